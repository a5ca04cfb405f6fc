/*
 * One callback that receives a List of BatchTable entities as its only argument.
 */
package co.cyrevex.partner.Interfaces.DatabaseInterfaces;

import co.cyrevex.partner.Entities.BatchTable;

import java.util.List;

public interface OnGetBatchListener {
    public void onGetBatch(List<BatchTable> batchTables);
}
