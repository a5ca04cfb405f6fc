package co.cyrevex.partner.Interfaces;

/**
 * The String parameter named docUrl comes first and the boolean second.
 */
public interface DocsInterface {
    void getDocStatus(String docUrl, boolean success);
}
