/*
 * Declares orderVerified, which reports one boolean whose parameter is named initiated.
 */
package co.cyrevex.partner.Interfaces;

public interface VerifyPickUpOrderInterface {
    public void orderVerified(boolean initiated);
}
