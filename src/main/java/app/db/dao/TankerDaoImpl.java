/*
 * Implements the Tanker DAO with Room. An insertion adapter binds a Tanker's eleven fields into a
 * prepared INSERT, a shared statement empties the table, and getAll reads every row and rebuilds
 * each Tanker from the cursor. Each write runs in its own transaction, which commits only when the
 * statement returns without throwing. Every call first asserts that it is not inside a suspending
 * transaction, which Room forbids for blocking calls.
 */
package app.db.dao;

import android.database.Cursor;

import com.i2i.itanker.model.Tanker;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps Tanker objects to the Tanker table and back. Bind positions 1 to 11 follow the column list
 * in the INSERT text; rows are read back by column name.
 */
@SuppressWarnings( "unchecked" )
public final class TankerDaoImpl implements TankerDao {

    public final RoomDatabase __db;

    /**
     * Built once and reused; Room compiles its INSERT on first use and shares the compiled
     * statement across calls.
     */
    public final EntityInsertionAdapter<Tanker> __insertionAdapterOfTanker;

    /**
     * The DELETE statement is acquired and released around each deleteAll.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TankerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTanker = new EntityInsertionAdapter<Tanker>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns the next rowid. A
                // Tanker with id 0 gets a fresh key, while id 7 is stored as 7 and, under OR
                // ABORT, throws if row 7 exists.
                return "INSERT OR ABORT INTO `Tanker` (`id`,`vehicleId`,`vehicleRegNo`,`capacity`,`vendorId`,`tankerId`,`defaultBuildingId`,`vendorName`,`commodityType`,`companyId`,`locationId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Tanker value) {
                // Positions follow the column list above; id is bound as a number even when it is
                // 0, and nullif does the translation.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getVehicleId());
                // Text fields bind NULL when the value is null, because bindString rejects null.
                if (value.getVehicleRegNo() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getVehicleRegNo());
                }
                if (value.getCapacity() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCapacity());
                }
                stmt.bindLong(5, value.getVendorId());
                stmt.bindLong(6, value.getTankerId());
                stmt.bindLong(7, value.getDefaultBuildingId());
                if (value.getVendorName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getVendorName());
                }
                if (value.getCommodityType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCommodityType());
                }
                stmt.bindLong(10, value.getCompanyId());
                stmt.bindLong(11, value.getLocationId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Tanker";
            }
        };
    }

    @Override
    public void insert(Tanker tanker) {
        // On an exception setTransactionSuccessful is skipped, so endTransaction rolls the insert
        // back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTanker.insert(tanker);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<Tanker> tankers) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows share one transaction: if the third of five rows aborts on a duplicate id,
            // none of the five are kept.
            __insertionAdapterOfTanker.insert(tankers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<Tanker> getAll() {
        final String _sql = "SELECT * FROM Tanker";
        // Takes a query with no bind arguments from Room's pool; release in finally gives it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // maybeCopy false reads straight from the database cursor instead of copying the rows into
        // memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // IllegalArgumentException rather than reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
            final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
            final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
            final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
            final int _cursorIndexOfTankerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tankerId");
            final int _cursorIndexOfDefaultBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultBuildingId");
            final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorName");
            final int _cursorIndexOfCommodityType = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityType");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
            // Sized from the row count so the list never has to grow; an empty table yields an
            // empty list, never null.
            final List<Tanker> _result = new ArrayList<Tanker>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                // isNull keeps a NULL text column as Java null instead of reading it as a value.
                final String _tmpVehicleRegNo = _cursor.isNull(_cursorIndexOfVehicleRegNo) ? null : _cursor.getString(_cursorIndexOfVehicleRegNo);
                final String _tmpCapacity = _cursor.isNull(_cursorIndexOfCapacity) ? null : _cursor.getString(_cursorIndexOfCapacity);
                final String _tmpVendorName = _cursor.isNull(_cursorIndexOfVendorName) ? null : _cursor.getString(_cursorIndexOfVendorName);
                final String _tmpCommodityType = _cursor.isNull(_cursorIndexOfCommodityType) ? null : _cursor.getString(_cursorIndexOfCommodityType);
                // Arguments follow the order of the Tanker constructor, not the order of the
                // cursor's columns.
                _result.add(new Tanker(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfVehicleId),
                        _tmpVehicleRegNo, _tmpCapacity, _cursor.getInt(_cursorIndexOfVendorId),
                        _cursor.getInt(_cursorIndexOfTankerId), _cursor.getInt(_cursorIndexOfDefaultBuildingId),
                        _tmpVendorName, _tmpCommodityType, _cursor.getInt(_cursorIndexOfCompanyId),
                        _cursor.getInt(_cursorIndexOfLocationId)));
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when building a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
