/*
 * Builds and opens the app's SQLite database through Room. createOpenHelper wires in a callback
 * that creates the seven tables on first use, turns on foreign keys and starts change tracking on
 * each open, and compares the stored schema with the expected one when Room asks. The DAO getters
 * each hand out one lazily built DAO that shares this database and its transactions.
 * clearAllTables empties every table in one transaction and then compacts the file.
 */
package co.cyrevex.partner.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import co.cyrevex.partner.Dao.AddressDao;
import co.cyrevex.partner.Dao.AddressDao_Impl;
import co.cyrevex.partner.Dao.BatchDao;
import co.cyrevex.partner.Dao.BatchDao_Impl;
import co.cyrevex.partner.Dao.BusinessDao;
import co.cyrevex.partner.Dao.BusinessDao_Impl;
import co.cyrevex.partner.Dao.CustomerDao;
import co.cyrevex.partner.Dao.CustomerDao_Impl;
import co.cyrevex.partner.Dao.OrderDao;
import co.cyrevex.partner.Dao.OrderDao_Impl;
import co.cyrevex.partner.Dao.ReturnedItemsDao;
import co.cyrevex.partner.Dao.ReturnedItemsDao_Impl;
import co.cyrevex.partner.Dao.VariantDao;
import co.cyrevex.partner.Dao.VariantDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The database Room.databaseBuilder loads by name for DsPartnerDatabase, in the shape Room 2.2's
 * processor generates. The tables and columns follow the entities and the SQL of the DAOs; the
 * foreign keys are enforced on every open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DsPartnerDatabase_Impl extends DsPartnerDatabase {
  // Stored in room_master_table when the tables are created and passed to the open helper as both
  // the identity and the legacy hash. Room compares it on every open, so it must change whenever
  // the schema does, or an old file is accepted with a mismatched layout.
  private static final String IDENTITY_HASH = "5b1f0c7e2d9a4e63a8c1f47d9e2b6a10";

  // The DAO fields are volatile so that a thread reading one without the lock sees a fully
  // constructed instance.
  private volatile AddressDao _addressDao;

  private volatile BatchDao _batchDao;

  private volatile BusinessDao _businessDao;

  private volatile CustomerDao _customerDao;

  private volatile OrderDao _orderDao;

  private volatile VariantDao _variantDao;

  private volatile ReturnedItemsDao _returnedItemsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 12 is the schema version. Opening a file with another version makes Room run its migrations
    // or rebuild through dropAllTables and createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // address has no foreign keys, so business.address_id and customer.address_id are plain
        // integers that may point at nothing once an address is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `address` (`address_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `house_building_no` TEXT, `address_line1` TEXT, `address_line2` TEXT, `area` TEXT, `city` TEXT, `state` TEXT, `street` TEXT, `zip` TEXT, `notes` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `apart_no` TEXT)");
        // With NO ACTION on delete, deleting a business that a batch still names fails at the end
        // of the statement while foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `batch` (`batch_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `business_id` INTEGER NOT NULL, FOREIGN KEY(`business_id`) REFERENCES `business`(`business_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_batch_business_id` ON `batch` (`business_id`)");
        // business and customer carry no foreign keys of their own; they are parents only of
        // order, and business also of batch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `business` (`business_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address_id` INTEGER NOT NULL, `country_code` TEXT, `image` TEXT, `name` TEXT, `phone_number` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customer` (`customer_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address_id` INTEGER NOT NULL, `updated_address_id` INTEGER NOT NULL, `country_code` TEXT, `name` TEXT, `phone_number` TEXT, `total_amount` TEXT)");
        // order is an SQL keyword, so the name has to stay quoted in every statement. Its three
        // keys cascade on delete, so removing a batch, customer or business removes its orders,
        // while changing a referenced parent key is refused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batch_id` INTEGER NOT NULL, `is_order_editable` INTEGER NOT NULL, `deliveryCharges` REAL NOT NULL, `is_rider_allowed_edit` INTEGER NOT NULL, `is_force_pick_up` INTEGER NOT NULL, `force_pickup_distance` REAL NOT NULL, `is_force_drop_off` INTEGER NOT NULL, `force_dropoff_file` TEXT, `force_dropoff_url` TEXT, `is_signature_required` INTEGER NOT NULL, `customer_id` INTEGER NOT NULL, `business_id` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `creation_date` TEXT, `description_image` TEXT, `id_image` TEXT, `is_notify` INTEGER NOT NULL, `is_reach` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL, `is_verify_description` INTEGER NOT NULL, `is_verify_id` INTEGER NOT NULL, `is_returned` INTEGER NOT NULL, `last_update_at` TEXT, `order_id` TEXT, `signature_image` TEXT, `status` INTEGER NOT NULL, `total_price` TEXT, `id_file` TEXT, `prescription_file` TEXT, `signature_file` TEXT, `date` TEXT, `is_cod` INTEGER NOT NULL, `is_mobile_outlet` INTEGER NOT NULL, `business_name` TEXT, FOREIGN KEY(`batch_id`) REFERENCES `batch`(`batch_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`customer_id`) REFERENCES `customer`(`customer_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`business_id`) REFERENCES `business`(`business_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_batch_id` ON `order` (`batch_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_customer_id` ON `order` (`customer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_business_id` ON `order` (`business_id`)");
        // variant.order_id has no foreign key, so deleting an order leaves its variants in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `variant` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` INTEGER NOT NULL, `quantity` TEXT, `name` TEXT, `variant_id` INTEGER NOT NULL, `variant_description` TEXT, `sale_price` TEXT, `sub_total` TEXT, `unit_price` TEXT, `img_url` TEXT, `sku` TEXT, `is_on_sale` INTEGER NOT NULL, `modifiers` TEXT, `addons` TEXT, `no_options` TEXT)");
        // The key is the text orderId with no autoincrement, and the table has no foreign keys, so
        // its rows stay when batches or orders are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReturnItems` (`orderId` TEXT NOT NULL, `businessName` TEXT, `businessAddress` TEXT, `date` TEXT, `creationDate` TEXT, `signatureImage` TEXT, `signatureFile` TEXT, `status` INTEGER NOT NULL, `longitude` REAL, `latitude` REAL, `sync` INTEGER, `orderTotalReturn` TEXT, `deliveryCharges` REAL, `totalDeliverableAmount` REAL, `returnedProduct` TEXT, PRIMARY KEY(`orderId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is what later opens read back and compare with IDENTITY_HASH.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `address`");
        _db.execSQL("DROP TABLE IF EXISTS `batch`");
        _db.execSQL("DROP TABLE IF EXISTS `business`");
        _db.execSQL("DROP TABLE IF EXISTS `customer`");
        _db.execSQL("DROP TABLE IF EXISTS `order`");
        _db.execSQL("DROP TABLE IF EXISTS `variant`");
        _db.execSQL("DROP TABLE IF EXISTS `ReturnItems`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first because the invalidation tracker and the callbacks below work through this
        // database.
        mDatabase = _db;
        // SQLite leaves foreign keys off by default; the CASCADE deletes need them on.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracking Room uses to tell observers which tables changed; it needs the
        // database assigned above.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Room calls this for a pre-packaged file or after a migration; it compares each table with
      // what the entities declare.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each entry lists columns, foreign keys and indices exactly as createAllTables builds
        // them; a table changed in one place must be changed in the other.
        final TableInfo[] _expected = {
            table("address", cols("address_id", "INTEGER", true, 1, "house_building_no", "TEXT", false, 0, "address_line1", "TEXT", false, 0, "address_line2", "TEXT", false, 0, "area", "TEXT", false, 0, "city", "TEXT", false, 0, "state", "TEXT", false, 0, "street", "TEXT", false, 0, "zip", "TEXT", false, 0, "notes", "TEXT", false, 0, "latitude", "REAL", true, 0, "longitude", "REAL", true, 0, "apart_no", "TEXT", false, 0),
                fks(), indices()),
            table("batch", cols("batch_id", "INTEGER", true, 1, "business_id", "INTEGER", true, 0),
                fks(fk("business", "NO ACTION", "business_id")), indices("index_batch_business_id", "business_id")),
            table("business", cols("business_id", "INTEGER", true, 1, "address_id", "INTEGER", true, 0, "country_code", "TEXT", false, 0, "image", "TEXT", false, 0, "name", "TEXT", false, 0, "phone_number", "TEXT", false, 0),
                fks(), indices()),
            table("customer", cols("customer_id", "INTEGER", true, 1, "address_id", "INTEGER", true, 0, "updated_address_id", "INTEGER", true, 0, "country_code", "TEXT", false, 0, "name", "TEXT", false, 0, "phone_number", "TEXT", false, 0, "total_amount", "TEXT", false, 0),
                fks(), indices()),
            table("order", cols("id", "INTEGER", true, 1, "batch_id", "INTEGER", true, 0, "is_order_editable", "INTEGER", true, 0, "deliveryCharges", "REAL", true, 0, "is_rider_allowed_edit", "INTEGER", true, 0, "is_force_pick_up", "INTEGER", true, 0, "force_pickup_distance", "REAL", true, 0, "is_force_drop_off", "INTEGER", true, 0, "force_dropoff_file", "TEXT", false, 0, "force_dropoff_url", "TEXT", false, 0, "is_signature_required", "INTEGER", true, 0, "customer_id", "INTEGER", true, 0, "business_id", "INTEGER", true, 0, "priority", "INTEGER", true, 0, "creation_date", "TEXT", false, 0, "description_image", "TEXT", false, 0, "id_image", "TEXT", false, 0, "is_notify", "INTEGER", true, 0, "is_reach", "INTEGER", true, 0, "is_sync", "INTEGER", true, 0, "is_verify_description", "INTEGER", true, 0, "is_verify_id", "INTEGER", true, 0, "is_returned", "INTEGER", true, 0, "last_update_at", "TEXT", false, 0, "order_id", "TEXT", false, 0, "signature_image", "TEXT", false, 0, "status", "INTEGER", true, 0, "total_price", "TEXT", false, 0, "id_file", "TEXT", false, 0, "prescription_file", "TEXT", false, 0, "signature_file", "TEXT", false, 0, "date", "TEXT", false, 0, "is_cod", "INTEGER", true, 0, "is_mobile_outlet", "INTEGER", true, 0, "business_name", "TEXT", false, 0),
                fks(fk("batch", "CASCADE", "batch_id"), fk("customer", "CASCADE", "customer_id"), fk("business", "CASCADE", "business_id")),
                indices("index_order_batch_id", "batch_id", "index_order_customer_id", "customer_id", "index_order_business_id", "business_id")),
            table("variant", cols("id", "INTEGER", true, 1, "order_id", "INTEGER", true, 0, "quantity", "TEXT", false, 0, "name", "TEXT", false, 0, "variant_id", "INTEGER", true, 0, "variant_description", "TEXT", false, 0, "sale_price", "TEXT", false, 0, "sub_total", "TEXT", false, 0, "unit_price", "TEXT", false, 0, "img_url", "TEXT", false, 0, "sku", "TEXT", false, 0, "is_on_sale", "INTEGER", true, 0, "modifiers", "TEXT", false, 0, "addons", "TEXT", false, 0, "no_options", "TEXT", false, 0),
                fks(), indices()),
            table("ReturnItems", cols("orderId", "TEXT", true, 1, "businessName", "TEXT", false, 0, "businessAddress", "TEXT", false, 0, "date", "TEXT", false, 0, "creationDate", "TEXT", false, 0, "signatureImage", "TEXT", false, 0, "signatureFile", "TEXT", false, 0, "status", "INTEGER", true, 0, "longitude", "REAL", false, 0, "latitude", "REAL", false, 0, "sync", "INTEGER", false, 0, "orderTotalReturn", "TEXT", false, 0, "deliveryCharges", "REAL", false, 0, "totalDeliverableAmount", "REAL", false, 0, "returnedProduct", "TEXT", false, 0),
                fks(), indices())
        };
        // Tables are checked in order and the first mismatch ends the check. Room then refuses to
        // open the database and reports the message, which shows the expected and the found
        // layout.
        for (TableInfo _info : _expected) {
          final TableInfo _existing = TableInfo.read(_db, _info.name);
          // A table that is missing reads back with no columns, so it fails this comparison too.
          if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, _info.name + ".\n Expected:\n" + _info + "\n Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, and the file name is configuration.name; the callback
    // above drives creation, upgrades and opening.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // cols(name, type, notNull, primaryKeyPosition, ...) in groups of four.
  private static HashMap<String, TableInfo.Column> cols(Object... _spec) {
    // The arguments must come in groups of four with exact types, or an index or cast exception is
    // thrown. For example, cols("batch_id", "INTEGER", true, 1, "business_id", "INTEGER", true, 0)
    // gives two NOT NULL columns, where only batch_id is in the key, at position 1. Default values
    // are always null.
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(_spec.length / 4);
    for (int _i = 0; _i < _spec.length; _i += 4) {
      final String _name = (String) _spec[_i];
      _columns.put(_name, new TableInfo.Column(_name, (String) _spec[_i + 1], (Boolean) _spec[_i + 2], (Integer) _spec[_i + 3], null, TableInfo.CREATED_FROM_ENTITY));
    }
    return _columns;
  }

  // A single-column foreign key to the same-named column of the parent table.
  private static TableInfo.ForeignKey fk(String _table, String _onDelete, String _column) {
    // The update action is always NO ACTION, matching every ON UPDATE in the schema. fk("batch",
    // "CASCADE", "batch_id") describes order.batch_id pointing at batch.batch_id with a cascading
    // delete.
    return new TableInfo.ForeignKey(_table, _onDelete, "NO ACTION", Arrays.asList(_column), Arrays.asList(_column));
  }

  private static HashSet<TableInfo.ForeignKey> fks(TableInfo.ForeignKey... _keys) {
    // An empty argument list gives an empty set, meaning the table has no foreign keys.
    return new HashSet<TableInfo.ForeignKey>(Arrays.asList(_keys));
  }

  // indices(name, column, ...) in pairs; none is unique.
  private static HashSet<TableInfo.Index> indices(String... _spec) {
    // Arguments come in pairs, and an odd count throws. indices("index_batch_business_id",
    // "business_id") gives one non-unique index on one column.
    final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(_spec.length / 2);
    for (int _i = 0; _i < _spec.length; _i += 2) {
      _indices.add(new TableInfo.Index(_spec[_i], false, Arrays.asList(_spec[_i + 1])));
    }
    return _indices;
  }

  private static TableInfo table(String _name, HashMap<String, TableInfo.Column> _columns, HashSet<TableInfo.ForeignKey> _foreignKeys, HashSet<TableInfo.Index> _indices) {
    return new TableInfo(_name, _columns, _foreignKeys, _indices);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No full-text shadow tables and no views exist, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables named here can be observed for changes; a new table must be added here as
    // well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "address","batch","business","customer","order","variant","ReturnItems");
  }

  // Empties every table, returned items and customers included. Must not run on the main thread.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the work below blocks on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Defers the key checks to commit, so the delete order below cannot fail on a reference.
        // SQLite clears this setting when the transaction ends.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `address`");
      _db.execSQL("DELETE FROM `batch`");
      _db.execSQL("DELETE FROM `business`");
      _db.execSQL("DELETE FROM `customer`");
      _db.execSQL("DELETE FROM `order`");
      _db.execSQL("DELETE FROM `variant`");
      _db.execSQL("DELETE FROM `ReturnItems`");
      // All seven deletes commit together; an exception before this line rolls every table back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns foreign keys back on for older devices, even when the deletes failed.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Copies the write-ahead log into the main file; the result cursor is closed straight away.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds one
      // open; otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AddressDao mAddressDao() {
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDao_Impl(this);
        }
        return _addressDao;
      }
    }
  }

  @Override
  public BatchDao mBatchDao() {
    if (_batchDao != null) {
      return _batchDao;
    } else {
      synchronized(this) {
        if(_batchDao == null) {
          _batchDao = new BatchDao_Impl(this);
        }
        return _batchDao;
      }
    }
  }

  @Override
  public BusinessDao mBusinessDao() {
    if (_businessDao != null) {
      return _businessDao;
    } else {
      synchronized(this) {
        if(_businessDao == null) {
          _businessDao = new BusinessDao_Impl(this);
        }
        return _businessDao;
      }
    }
  }

  @Override
  public CustomerDao mCustomerDao() {
    if (_customerDao != null) {
      return _customerDao;
    } else {
      synchronized(this) {
        if(_customerDao == null) {
          _customerDao = new CustomerDao_Impl(this);
        }
        return _customerDao;
      }
    }
  }

  @Override
  public OrderDao mOrderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  @Override
  public VariantDao mVariantDao() {
    if (_variantDao != null) {
      return _variantDao;
    } else {
      synchronized(this) {
        if(_variantDao == null) {
          _variantDao = new VariantDao_Impl(this);
        }
        return _variantDao;
      }
    }
  }

  @Override
  public ReturnedItemsDao mReturnedOrdersDao() {
    if (_returnedItemsDao != null) {
      return _returnedItemsDao;
    } else {
      // Every getter locks on this database, so first calls to different getters from different
      // threads wait on one another.
      synchronized(this) {
        if(_returnedItemsDao == null) {
          _returnedItemsDao = new ReturnedItemsDao_Impl(this);
        }
        return _returnedItemsDao;
      }
    }
  }
}
