package co.cyrevex.partner.Entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * No onDelete is set, so deleting a business that still has batches is refused while foreign keys
 * are enforced, unlike the cascading links on orders.
 */
@Entity(tableName = "batch",
        foreignKeys = @ForeignKey(entity = BusinessTable.class,
                                    parentColumns = "business_id",
                                    childColumns = "business_id"),
        indices = {@Index(value = "business_id")})
public class BatchTable {

    // The constructor leaves this at 0, which tells Room to assign a new value on insert.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "batch_id")
    private int batchId;

    @ColumnInfo(name = "business_id")
    private int business_id;

    public BatchTable(int business_id) {
        this.business_id = business_id;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public int getBatchId() {
        return batchId;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }
}
