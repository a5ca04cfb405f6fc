/*
 * Parameterless callback onSyncFinished, with no arguments and no return value.
 */
package co.cyrevex.partner.Interfaces.DatabaseInterfaces;

public interface OnSyncFinished {
    void onSyncFinished();
}
