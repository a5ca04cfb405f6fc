/*
 * Stores, changes, deletes and reads rows of the `variant` table and reads one row of the
 * `returnitems` table, all through a shared RoomDatabase. The constructor builds three statement
 * adapters once, each pairing fixed SQL with a bind routine that copies a VariantTable into
 * numbered parameters. Each write method runs one adapter inside its own transaction. Each read
 * method binds its arguments into a pooled query, maps cursor columns back into objects and
 * releases both cursor and query in a finally block. List and object fields go through converter
 * instances, which turn them into strings on the way in and back again on the way out.
 */
package co.cyrevex.partner.Dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.cyrevex.partner.Database.typeConverter.AddonsConverter;
import co.cyrevex.partner.Database.typeConverter.KeyIngredientsConverter;
import co.cyrevex.partner.Database.typeConverter.ModifierListConverter;
import co.cyrevex.partner.Database.typeConverter.ReturnedItemConverter;
import co.cyrevex.partner.Entities.VariantTable;
import co.cyrevex.partner.models.Addons;
import co.cyrevex.partner.models.NoOptions;
import co.cyrevex.partner.models.ReturnItems;
import co.cyrevex.partner.models.SelectedModifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements VariantDao by running each operation against the one database handed to the
 * constructor; it keeps no state of its own beyond the adapters and converters built at
 * construction.
 */
public final class VariantDao_Impl implements VariantDao {
    /**
     * Every method goes through this handle, for transactions as well as for queries, so all of
     * them act on the same database.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused on every insert; its bind routine decides how each
     * VariantTable field maps to the fifteen insert parameters.
     */
    private final EntityInsertionAdapter<VariantTable> __insertionAdapterOfVariantTable;

    /**
     * Each converter is a single instance shared by the insert adapter, the update adapter and the
     * readers, so a field written with one of its methods is read back by the matching method of
     * the same instance.
     */
    private final ModifierListConverter __modifierListConverter = new ModifierListConverter();

    private final AddonsConverter __addonsConverter = new AddonsConverter();

    private final KeyIngredientsConverter __keyIngredientsConverter = new KeyIngredientsConverter();

    /**
     * Deletes by primary key alone; no other field of the entity passed in is consulted.
     */
    private final EntityDeletionOrUpdateAdapter<VariantTable> __deletionAdapterOfVariantTable;

    /**
     * Rewrites every column of the row whose id matches the entity's id, using the same column
     * order as the insert adapter.
     */
    private final EntityDeletionOrUpdateAdapter<VariantTable> __updateAdapterOfVariantTable;

    /**
     * Used only when reading `returnitems`, to rebuild the returned-product field from its stored
     * string.
     */
    private final ReturnedItemConverter __returnedItemConverter = new ReturnedItemConverter();

    /**
     * Builds all three statement adapters up front, so calling the DAO methods needs no further
     * setup.
     */
    public VariantDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The bind routine below must fill parameters in exactly the column order listed in the
        // SQL; shifting one index would write a field into the wrong column.
        this.__insertionAdapterOfVariantTable = new EntityInsertionAdapter<VariantTable>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes an id of 0 as NULL, so an entity that has never been saved
                // gets a fresh rowid from SQLite when id is an INTEGER PRIMARY KEY. OR REPLACE
                // means a nonzero id that already exists deletes the old row and inserts this one
                // in its place.
                return "INSERT OR REPLACE INTO `variant` (`id`,`order_id`,`quantity`,`name`,`variant_id`,`variant_description`,`sale_price`,`sub_total`,`unit_price`,`img_url`,`sku`,`is_on_sale`,`modifiers`,`addons`,`no_options`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VariantTable value) {
                // The id is bound as-is; the SQL's nullif, not this code, is what turns a 0 into
                // NULL.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getOrderId());
                // Nullable string fields are bound as SQL NULL when absent, since bindString does
                // not take a null value; the same pattern repeats for each string column.
                if (value.getQuantity() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getQuantity());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                // Order id and variant id are primitives here, so they are always bound as numbers
                // and never as NULL.
                stmt.bindLong(5, value.getVariantId());
                if (value.getVariantDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getVariantDescription());
                }
                if (value.getSalePrice() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSalePrice());
                }
                if (value.getSubTotal() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSubTotal());
                }
                if (value.getUnitPrice() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUnitPrice());
                }
                if (value.getImgUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getImgUrl());
                }
                if (value.getSku() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSku());
                }
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                _tmp = value.isOnSale() ? 1 : 0;
                stmt.bindLong(12, _tmp);
                // The modifier list is written as the string returned by the converter; if the
                // converter returns null, the column is written as NULL.
                final String _tmp_1 = __modifierListConverter.fromModifierList(value.getModifiers());
                if (_tmp_1 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_1);
                }
                // The addons object is serialised the same way, with a null result becoming a NULL
                // column.
                final String _tmp_2 = __addonsConverter.fromAddons(value.getAddons());
                if (_tmp_2 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_2);
                }
                // The no-options value goes through KeyIngredientsConverter; the readers use the
                // same converter's toNoOptions to rebuild it.
                final String _tmp_3 = __keyIngredientsConverter.fromNoOptions(value.getNoOptions());
                if (_tmp_3 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_3);
                }
            }
        };
        // The entity serves only as a carrier for its id here.
        this.__deletionAdapterOfVariantTable = new EntityDeletionOrUpdateAdapter<VariantTable>(__db) {
            @Override
            public String createQuery() {
                // Deleting an id that matches no row changes nothing and raises no error.
                return "DELETE FROM `variant` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VariantTable value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Shares the insert adapter's column order for parameters 1 to 15 and adds a sixteenth for
        // the WHERE clause.
        this.__updateAdapterOfVariantTable = new EntityDeletionOrUpdateAdapter<VariantTable>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation stop this statement and throw instead of
                // replacing rows. If no row has the given id, the statement matches nothing and
                // nothing is written.
                return "UPDATE OR ABORT `variant` SET `id` = ?,`order_id` = ?,`quantity` = ?,`name` = ?,`variant_id` = ?,`variant_description` = ?,`sale_price` = ?,`sub_total` = ?,`unit_price` = ?,`img_url` = ?,`sku` = ?,`is_on_sale` = ?,`modifiers` = ?,`addons` = ?,`no_options` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VariantTable value) {
                // The id is bound both as the new value here and as the lookup key at index 16, so
                // an update never moves a row to a different id.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getOrderId());
                if (value.getQuantity() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getQuantity());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                stmt.bindLong(5, value.getVariantId());
                if (value.getVariantDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getVariantDescription());
                }
                if (value.getSalePrice() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSalePrice());
                }
                if (value.getSubTotal() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSubTotal());
                }
                if (value.getUnitPrice() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUnitPrice());
                }
                if (value.getImgUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getImgUrl());
                }
                if (value.getSku() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSku());
                }
                final int _tmp;
                _tmp = value.isOnSale() ? 1 : 0;
                stmt.bindLong(12, _tmp);
                final String _tmp_1 = __modifierListConverter.fromModifierList(value.getModifiers());
                if (_tmp_1 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_1);
                }
                final String _tmp_2 = __addonsConverter.fromAddons(value.getAddons());
                if (_tmp_2 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_2);
                }
                final String _tmp_3 = __keyIngredientsConverter.fromNoOptions(value.getNoOptions());
                if (_tmp_3 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_3);
                }
                // Index 16 feeds the WHERE clause; because it is the same id as index 1, the row
                // keeps its key.
                stmt.bindLong(16, value.getId());
            }
        };
    }

    /**
     * Inserts or replaces one variant and returns the rowid reported by SQLite for that row.
     * Example: an unsaved entity with id 0 gets a new rowid, which the caller needs if it is to
     * update or delete that row later.
     */
    @Override
    public long insertVariant(final VariantTable variant) {
        // Fails fast when called inside a suspending transaction on this thread, where this
        // blocking call would clash with it.
        __db.assertNotSuspendingTransaction();
        // The transaction means a failure in binding or in the statement leaves the table as it
        // was.
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfVariantTable.insertAndReturnId(variant);
            // Marked successful only after the insert returns; if it throws, this line is skipped
            // and endTransaction below rolls the work back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on success and on failure alike, so the transaction is always closed; it
            // commits only if it was marked successful.
            __db.endTransaction();
        }
    }

    /**
     * Removes the row whose id equals variant.getId() inside its own transaction; a failure rolls
     * back and the exception propagates to the caller.
     */
    @Override
    public void deleteVariant(final VariantTable variant) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfVariantTable.handle(variant);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites the stored row that has this variant's id with every current field, inside its
     * own transaction. An unsaved entity with id 0 normally matches no row, so the call has no
     * effect.
     */
    @Override
    public void updateVariant(final VariantTable variant) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfVariantTable.handle(variant);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every variant belonging to one order. The list is never null: if no row matches, it
     * is empty.
     */
    @Override
    public List<VariantTable> getVariantsOfOrder(final int orderId) {
        final String _sql = "SELECT * FROM variant WHERE order_id = ?";
        // The acquired query comes from a shared pool and must be released, which the finally
        // block does even when reading fails.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orderId);
        __db.assertNotSuspendingTransaction();
        // The query runs on the calling thread and the cursor must be closed; the finally block
        // below takes care of that.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once before the loop, not once per row. Each lookup
            // throws if the table no longer has that column, so renaming a column breaks this read
            // right away.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id");
            final int _cursorIndexOfVariantDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_description");
            final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
            final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
            final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_price");
            final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
            final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
            final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "is_on_sale");
            final int _cursorIndexOfModifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiers");
            final int _cursorIndexOfAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "addons");
            final int _cursorIndexOfNoOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "no_options");
            // The list is presized to the row count, so adding rows does not grow it again.
            final List<VariantTable> _result = new ArrayList<VariantTable>(_cursor.getCount());
            // Each pass maps one row in cursor order; the SQL has no ORDER BY, so callers should
            // not rely on any ordering.
            while(_cursor.moveToNext()) {
                final VariantTable _item;
                final int _tmpOrderId;
                _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
                final String _tmpQuantity;
                _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final int _tmpVariantId;
                _tmpVariantId = _cursor.getInt(_cursorIndexOfVariantId);
                final String _tmpVariantDescription;
                _tmpVariantDescription = _cursor.getString(_cursorIndexOfVariantDescription);
                final String _tmpSalePrice;
                _tmpSalePrice = _cursor.getString(_cursorIndexOfSalePrice);
                final String _tmpSubTotal;
                _tmpSubTotal = _cursor.getString(_cursorIndexOfSubTotal);
                final String _tmpUnitPrice;
                _tmpUnitPrice = _cursor.getString(_cursorIndexOfUnitPrice);
                final String _tmpImgUrl;
                _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                final String _tmpSku;
                _tmpSku = _cursor.getString(_cursorIndexOfSku);
                final boolean _tmpIsOnSale;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsOnSale);
                // Any nonzero stored value reads back as true, matching the 1/0 written by the
                // adapters.
                _tmpIsOnSale = _tmp != 0;
                final List<SelectedModifier> _tmpModifiers;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfModifiers);
                // The modifiers string is handed to the same converter that produced it on write,
                // to rebuild the list of SelectedModifier.
                _tmpModifiers = __modifierListConverter.toModifierList(_tmp_1);
                final Addons _tmpAddons;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfAddons);
                _tmpAddons = __addonsConverter.toAddons(_tmp_2);
                final NoOptions _tmpNoOptions;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfNoOptions);
                _tmpNoOptions = __keyIngredientsConverter.toNoOptions(_tmp_3);
                // The constructor takes every column except id, so id is set afterwards; leaving
                // it out would yield entities with the default id, and updates or deletes on them
                // would miss the stored row.
                _item = new VariantTable(_tmpOrderId,_tmpQuantity,_tmpName,_tmpVariantId,_tmpVariantDescription,_tmpSalePrice,_tmpSubTotal,_tmpUnitPrice,_tmpImgUrl,_tmpSku,_tmpIsOnSale,_tmpModifiers,_tmpAddons,_tmpNoOptions);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // The id read back here is what later updates and deletes use to find this row
                // again.
                _item.setId(_tmpId);
                _result.add(_item);
            }
            // The cursor and pooled query are released in the finally block after this return, so
            // the returned objects hold no link to the cursor.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one variant by its variant id within one order. Returns null when no row matches;
     * if several match, LIMIT 1 keeps just one of them.
     */
    @Override
    public VariantTable getVariant(final int variantId, final int orderId) {
        // The two arguments are bound by position: variantId goes to the first placeholder and
        // orderId to the second.
        final String _sql = "SELECT * FROM variant where variant_id=? AND order_id=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, variantId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, orderId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id");
            final int _cursorIndexOfVariantDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_description");
            final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
            final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_total");
            final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_price");
            final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
            final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
            final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "is_on_sale");
            final int _cursorIndexOfModifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiers");
            final int _cursorIndexOfAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "addons");
            final int _cursorIndexOfNoOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "no_options");
            final VariantTable _result;
            // moveToFirst is false on an empty result, which leads to the null return below
            // instead of an exception.
            if(_cursor.moveToFirst()) {
                final int _tmpOrderId;
                _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
                final String _tmpQuantity;
                _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final int _tmpVariantId;
                _tmpVariantId = _cursor.getInt(_cursorIndexOfVariantId);
                final String _tmpVariantDescription;
                _tmpVariantDescription = _cursor.getString(_cursorIndexOfVariantDescription);
                final String _tmpSalePrice;
                _tmpSalePrice = _cursor.getString(_cursorIndexOfSalePrice);
                final String _tmpSubTotal;
                _tmpSubTotal = _cursor.getString(_cursorIndexOfSubTotal);
                final String _tmpUnitPrice;
                _tmpUnitPrice = _cursor.getString(_cursorIndexOfUnitPrice);
                final String _tmpImgUrl;
                _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                final String _tmpSku;
                _tmpSku = _cursor.getString(_cursorIndexOfSku);
                final boolean _tmpIsOnSale;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsOnSale);
                _tmpIsOnSale = _tmp != 0;
                final List<SelectedModifier> _tmpModifiers;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfModifiers);
                _tmpModifiers = __modifierListConverter.toModifierList(_tmp_1);
                final Addons _tmpAddons;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfAddons);
                _tmpAddons = __addonsConverter.toAddons(_tmp_2);
                final NoOptions _tmpNoOptions;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfNoOptions);
                _tmpNoOptions = __keyIngredientsConverter.toNoOptions(_tmp_3);
                _result = new VariantTable(_tmpOrderId,_tmpQuantity,_tmpName,_tmpVariantId,_tmpVariantDescription,_tmpSalePrice,_tmpSubTotal,_tmpUnitPrice,_tmpImgUrl,_tmpSku,_tmpIsOnSale,_tmpModifiers,_tmpAddons,_tmpNoOptions);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
            } else {
                // Callers must be ready for null here, since a missing variant is reported this
                // way and not by throwing.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads one row from `returnitems` and copies it into a ReturnItems through setters, returning
     * null when there is no row.
     */
    @Override
    public ReturnItems verifyOrderByQr(final String qrId, final String orderId) {
        // The first placeholder is filled with orderId and the second with qrId, in that order.
        final String _sql = "SELECT * FROM `returnitems` WHERE orderId = ? AND orderId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument is bound as SQL NULL, and a comparison with NULL is never true, so a
        // null argument yields no row and a null result.
        if (orderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orderId);
        }
        _argIndex = 2;
        if (qrId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, qrId);
        }
        __db.assertNotSuspendingTransaction();
        // As in the other readers, cursor and pooled query are both released in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // These column names come from the `returnitems` table and differ in style from the
            // snake_case names used for `variant`.
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessName");
            final int _cursorIndexOfBusinessAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAddress");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfSignatureImage = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureImage");
            final int _cursorIndexOfSignatureFile = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureFile");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
            final int _cursorIndexOfOrderTotalReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTotalReturn");
            final int _cursorIndexOfDeliveryCharges = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCharges");
            final int _cursorIndexOfTotalDeliverableAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDeliverableAmount");
            final int _cursorIndexOfReturnedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "returnedProduct");
            final ReturnItems _result;
            // ReturnItems is built with its no-argument constructor and filled field by field,
            // unlike VariantTable, which gets most fields through its constructor.
            if(_cursor.moveToFirst()) {
                _result = new ReturnItems();
                final String _tmpOrderId;
                _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                _result.setOrderId(_tmpOrderId);
                final String _tmpBusinessName;
                _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
                _result.setBusinessName(_tmpBusinessName);
                final String _tmpBusinessAddress;
                _tmpBusinessAddress = _cursor.getString(_cursorIndexOfBusinessAddress);
                _result.setBusinessAddress(_tmpBusinessAddress);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _result.setDate(_tmpDate);
                final String _tmpCreationDate;
                _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
                _result.setCreationDate(_tmpCreationDate);
                final String _tmpSignatureImage;
                _tmpSignatureImage = _cursor.getString(_cursorIndexOfSignatureImage);
                _result.setSignatureImage(_tmpSignatureImage);
                final String _tmpSignatureFile;
                _tmpSignatureFile = _cursor.getString(_cursorIndexOfSignatureFile);
                _result.setSignatureFile(_tmpSignatureFile);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final Double _tmpLongitude;
                // Nullable numeric columns are checked with isNull first, so a stored NULL becomes
                // a null Double and not 0.0; the same check is used for latitude, delivery charges
                // and the total deliverable amount.
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.setLongitude(_tmpLongitude);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _result.setLatitude(_tmpLatitude);
                final Boolean _tmpSync;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSync)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSync);
                }
                // Sync has three states: a NULL column stays null, 0 becomes false and any other
                // number becomes true.
                _tmpSync = _tmp == null ? null : _tmp != 0;
                _result.setSync(_tmpSync);
                final String _tmpOrderTotalReturn;
                _tmpOrderTotalReturn = _cursor.getString(_cursorIndexOfOrderTotalReturn);
                _result.setOrderTotalReturn(_tmpOrderTotalReturn);
                final Double _tmpDeliveryCharges;
                if (_cursor.isNull(_cursorIndexOfDeliveryCharges)) {
                    _tmpDeliveryCharges = null;
                } else {
                    _tmpDeliveryCharges = _cursor.getDouble(_cursorIndexOfDeliveryCharges);
                }
                _result.setDeliveryCharges(_tmpDeliveryCharges);
                final Double _tmpTotalDeliverableAmount;
                if (_cursor.isNull(_cursorIndexOfTotalDeliverableAmount)) {
                    _tmpTotalDeliverableAmount = null;
                } else {
                    _tmpTotalDeliverableAmount = _cursor.getDouble(_cursorIndexOfTotalDeliverableAmount);
                }
                _result.setTotalDeliverableAmount(_tmpTotalDeliverableAmount);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfReturnedProduct);
                // The returned products are stored as one string and rebuilt by
                // ReturnedItemConverter.toReturnedProducts.
                _result.setReturnedProduct(__returnedItemConverter.toReturnedProducts(_tmp_1));
            } else {
                // No matching row gives null, not an empty ReturnItems.
                _result = null;
            }
            return _result;
        } finally {
            // Closing and releasing here run on every path, including a missing column that throws
            // during the lookups above.
            _cursor.close();
            _statement.release();
        }
    }
}
