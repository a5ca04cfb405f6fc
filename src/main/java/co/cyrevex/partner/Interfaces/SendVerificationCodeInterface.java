package co.cyrevex.partner.Interfaces;

/**
 * Result flag for sending the code, plus a String message argument.
 */
public interface SendVerificationCodeInterface {
    void codeSent(boolean response, String message);
}
