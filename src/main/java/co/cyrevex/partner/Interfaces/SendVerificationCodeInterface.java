package co.cyrevex.partner.Interfaces;

/**
 * Result flag for sending the code, plus a String token argument.
 */
public interface SendVerificationCodeInterface {
    void codeSent(boolean response, String token);
}
