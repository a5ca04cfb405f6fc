package co.cyrevex.partner.Interfaces;

/**
 * The String parameter named Status comes first and the boolean second.
 */
public interface DocsInterface {
    void getDocStatus(String Status, boolean responseMessage);
}
