package co.cyrevex.partner.Interfaces;

/**
 * Reports an int store owner count together with a message.
 */
public interface ExistingNumberInterface {
    public void NumbersExist(int storeOwnerCount, String message);
}
