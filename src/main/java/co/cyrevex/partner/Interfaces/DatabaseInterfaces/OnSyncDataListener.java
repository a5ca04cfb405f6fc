/*
 * Parameterless callback onSyncData, which carries no data beyond the fact of the call.
 */
package co.cyrevex.partner.Interfaces.DatabaseInterfaces;

public interface OnSyncDataListener {
    void onSyncData();
}
