package co.cyrevex.partner.Interfaces;

/**
 * Reports an int existence code together with a message.
 */
public interface ExistingNumberInterface {
    public void NumbersExist(int code, String message);
}
