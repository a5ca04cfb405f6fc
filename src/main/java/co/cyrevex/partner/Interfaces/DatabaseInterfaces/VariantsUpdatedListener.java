/*
 * One callback that passes a single int named updated to the implementer.
 */
package co.cyrevex.partner.Interfaces.DatabaseInterfaces;

public interface VariantsUpdatedListener {
    void variantsUpdated(int updated);
}
