/*
 * Room database that ties together seven entity tables, the six JSON type converters that let
 * nested model objects sit in single text columns, and seven DAO accessors. getDatabase lazily
 * builds one process-wide instance with double-checked locking and returns that same object on
 * every later call.
 */
package co.cyrevex.partner.Database;

import ConfigFiles.Config;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import co.cyrevex.partner.Dao.AddressDao;
import co.cyrevex.partner.Dao.BatchDao;
import co.cyrevex.partner.Dao.BusinessDao;
import co.cyrevex.partner.Dao.CustomerDao;
import co.cyrevex.partner.Dao.OrderDao;
import co.cyrevex.partner.Dao.ReturnedItemsDao;
import co.cyrevex.partner.Dao.VariantDao;
import co.cyrevex.partner.Database.typeConverter.AddonsConverter;
import co.cyrevex.partner.Database.typeConverter.AddonsOptionsConverter;
import co.cyrevex.partner.Database.typeConverter.KeyIngredientsConverter;
import co.cyrevex.partner.Database.typeConverter.ModifierListConverter;
import co.cyrevex.partner.Database.typeConverter.NoOptionsConverter;
import co.cyrevex.partner.Database.typeConverter.ReturnedItemConverter;
import co.cyrevex.partner.Entities.AddressTable;
import co.cyrevex.partner.Entities.BatchTable;
import co.cyrevex.partner.Entities.BusinessTable;
import co.cyrevex.partner.Entities.CustomerTable;
import co.cyrevex.partner.Entities.OrderTable;
import co.cyrevex.partner.Entities.VariantTable;
import co.cyrevex.partner.models.ReturnItems;

@Database(entities = {AddressTable.class,
                        BatchTable.class,
                        BusinessTable.class,
                        CustomerTable.class,
                        OrderTable.class,
                        VariantTable.class,
                        ReturnItems.class},
        version = 12, exportSchema = false)
@TypeConverters(value = {ReturnedItemConverter.class, AddonsOptionsConverter.class,
                            NoOptionsConverter.class, ModifierListConverter.class,
                            AddonsConverter.class, KeyIngredientsConverter.class})
public abstract class DsPartnerDatabase extends RoomDatabase {

    public abstract AddressDao mAddressDao();
    public abstract BatchDao mBatchDao();
    public abstract BusinessDao mBusinessDao();
    public abstract CustomerDao mCustomerDao();
    public abstract OrderDao mOrderDao();
    public abstract VariantDao mVariantDao();
    public abstract ReturnedItemsDao mReturnedOrdersDao();

    // volatile makes the fully built instance visible to other threads once assigned, which the
    // unlocked first null check in getDatabase relies on.
    private static volatile DsPartnerDatabase INSTANCE;

    public static DsPartnerDatabase getDatabase(final Context context){
        if (INSTANCE == null){
            synchronized (DsPartnerDatabase.class){
                // Checked again inside the lock because another thread may have built the instance
                // while this one waited; without it two databases could be created.
                if (INSTANCE == null){

                    // The application context keeps the singleton from holding an Activity;
                    // fallbackToDestructiveMigration drops and recreates every table, losing local
                    // rows, whenever version 12 differs from the stored schema and no migration is
                    // supplied.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            DsPartnerDatabase.class, Config.DB)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

}
