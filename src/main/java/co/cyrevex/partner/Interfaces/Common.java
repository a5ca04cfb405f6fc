/*
 * The outer interface only groups the nested OTPListener, which receives an OTP string.
 */
package co.cyrevex.partner.Interfaces;

public interface Common {
    public interface OTPListener {
        void onOTPReceived(String otp);
    }
}
