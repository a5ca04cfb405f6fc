/*
 * Parameterless callback; as a single-method interface it can be implemented by a lambda.
 */
package co.cyrevex.partner.Interfaces.DatabaseInterfaces;

public interface OnDbEmptyFinish {
    void onDbEmptyFinish();
}
