/*
 * One callback that takes a boolean response first and a message string second.
 */
package co.cyrevex.partner.Interfaces;

public interface VerifyPhoneNumberInterface {
    void getStatus(boolean response, String message);
}
