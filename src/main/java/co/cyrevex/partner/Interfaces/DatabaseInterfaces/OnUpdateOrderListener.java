/*
 * Parameterless callback onUpdateOrder, with no arguments and no return value.
 */
package co.cyrevex.partner.Interfaces.DatabaseInterfaces;

public interface OnUpdateOrderListener {
    void onUpdateOrder();
}
