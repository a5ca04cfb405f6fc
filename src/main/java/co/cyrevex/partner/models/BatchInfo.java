/*
 * Bundles order detail, customer and business into a single object through one constructor. Each
 * part is held by reference, so getters return the same instances and edits made through them
 * change what this object holds.
 */
package co.cyrevex.partner.models;

public class BatchInfo {

    private BatchOrderDetail mBatchOrderDetail;
    private BatchCustomer mBatchCustomer;
    private BatchBusiness mBatchBusiness;

    /**
     * Any argument may be null; nothing here checks.
     */
    public BatchInfo(BatchOrderDetail batchOrderDetail, BatchCustomer batchCustomer, BatchBusiness batchBusiness) {
        mBatchOrderDetail = batchOrderDetail;
        mBatchCustomer = batchCustomer;
        mBatchBusiness = batchBusiness;
    }

    public BatchOrderDetail getBatchOrderDetail() {
        return mBatchOrderDetail;
    }

    public void setBatchOrderDetail(BatchOrderDetail batchOrderDetail) {
        mBatchOrderDetail = batchOrderDetail;
    }

    public BatchCustomer getBatchCustomer() {
        return mBatchCustomer;
    }

    public void setBatchCustomer(BatchCustomer batchCustomer) {
        mBatchCustomer = batchCustomer;
    }

    public BatchBusiness getBatchBusiness() {
        return mBatchBusiness;
    }

    public void setBatchBusiness(BatchBusiness batchBusiness) {
        mBatchBusiness = batchBusiness;
    }

}
