/*
 * Stores and reads Reprint records through a Room database, one row of the Reprint table per
 * object, with 24 columns. The constructor prepares an insert adapter and a shared delete
 * statement once. insert and deleteAll run them inside a transaction that rolls back if the
 * statement throws. Each of the four queries takes a pooled query object, binds its arguments,
 * resolves all 24 column positions, rebuilds Reprint objects through the 24-argument constructor,
 * then closes the cursor and releases the query in a finally block. The insert column list, the
 * bind indices and the constructor argument order must stay in step.
 */
package app.db.dao;

import android.database.Cursor;

import com.i2i.itanker.model.Reprint;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ReprintDaoImpl implements ReprintDao {

    /**
     * Database handle shared by the insert adapter, the delete statement and all four queries, so
     * reads and writes go through the same connection and see the same transactions.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every insert. Each insert takes the adapter's
     * compiled statement, calls bind with the given Reprint and runs it.
     */
    public final EntityInsertionAdapter<Reprint> __insertionAdapterOfReprint;


    public ReprintDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReprint = new EntityInsertionAdapter<Reprint>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any existing row that conflicts on a primary or unique key
                // and writes the new one in its place. Inserting a record whose id already exists
                // therefore overwrites it instead of throwing. nullif maps an id of 0 to NULL, and
                // when id is an integer primary key SQLite then assigns a fresh key, so new
                // records can be created with id 0.
                return "INSERT OR REPLACE INTO `Reprint` (`id`,`token`,`vehicleId`,`vehicleRegNo`,`capacity`,`tankerId`,`vendorName`,`commodityType`,`vendorId`,`dcNo`,`type`,`buildingId`,`buildingName`,`companyId`,`locationId`,`entryDate`,`entryTime`,`entryUserId`,`exitDate`,`exitTime`,`exitUserId`,`isEntry`,`guid`,`createdOn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @SuppressWarnings( "deprecation" )
            @Override
            public void bind(SupportSQLiteStatement stmt, Reprint value) {
                // Bind index n fills the n-th column of the list above: 1 is id, 2 is token, and
                // so on up to 24 for createdOn. Adding or moving a column means changing the query
                // text, this method and every cursor read in the four queries together, or values
                // land in the wrong columns.
                stmt.bindLong(1, (long)value.getId());
                stmt.bindLong(2, value.getToken());
                stmt.bindLong(3, value.getVehicleId());
                // Every string field follows the same pattern: null is bound as SQL NULL and any
                // other value as text. The queries reverse this by checking isNull before they
                // read.
                if (value.getVehicleRegNo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVehicleRegNo());
                }
                // capacity is bound as text, not as a number, so the row holds exactly the string
                // the Reprint carries.
                if (value.getCapacity() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCapacity());
                }
                // Integer fields such as tankerId are bound directly with no null branch, so they
                // are always written as numbers.
                stmt.bindLong(6, value.getTankerId());
                if (value.getVendorName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getVendorName());
                }
                if (value.getCommodityType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCommodityType());
                }
                stmt.bindLong(9, value.getVendorId());
                if (value.getDcNo() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDcNo());
                }
                if (value.getType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getType());
                }
                // buildingId and buildingName are both copied from the Reprint itself into the
                // row. No lookup against the Building table happens here.
                stmt.bindLong(12, value.getBuildingId());
                if (value.getBuildingName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getBuildingName());
                }
                stmt.bindLong(14, value.getCompanyId());
                stmt.bindLong(15, value.getLocationId());
                if (value.getEntryDate() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getEntryDate());
                }
                if (value.getEntryTime() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getEntryTime());
                }
                stmt.bindLong(18, value.getEntryUserId());
                if (value.getExitDate() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getExitDate());
                }
                if (value.getExitTime() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getExitTime());
                }
                stmt.bindLong(21, value.getExitUserId());
                final int _tmp;
                // SQLite has no separate boolean type, so true is bound as 1 and false as 0. The
                // queries read any nonzero value back as true, and getByEntry converts its
                // argument the same way so that the two match.
                _tmp = value.isEntry() ? 1 : 0;
                stmt.bindLong(22, _tmp);
                if (value.getGuid() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getGuid());
                }
                // createdOn is bound with bindLong and read back with getLong, so the full 64-bit
                // value survives the round trip. getAll and getByEntry sort on this value.
                stmt.bindLong(24, value.getCreatedOn());
            }
        };
        // Assigns the final field that is declared further down, after insert. Java only requires
        // a final field to be set exactly once in every constructor, so where it is declared does
        // not matter.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Reprint";
            }
        };
    }

    @SuppressWarnings( "deprecation" )
    @Override
    public void insert(Reprint reprint) {
        // Room check that throws if this blocking call is made while a suspending transaction is
        // in progress.
        __db.assertNotSuspendingTransaction();
        // Throws on the main thread unless the database was built to allow main-thread queries, so
        // callers must run insert on a background thread.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // A single Reprint is written in its own transaction. setTransactionSuccessful is
            // reached only if the insert returns normally; otherwise endTransaction rolls the
            // write back and the exception reaches the caller.
            __insertionAdapterOfReprint.insert(reprint);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Compiled DELETE statement shared across calls. acquire hands out the cached instance when it
     * is free and release returns it, so every acquire must be paired with a release.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Taken before the transaction begins and returned in the finally after endTransaction, so
        // a failing delete still hands the statement back for the next call.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Removes every Reprint row at once. The count of deleted rows is not used, and on an
            // empty table the call simply deletes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<Reprint> getByExitDate(final String exitDate) {
        // REPRINT refers to the Reprint table because SQLite matches identifiers without regard to
        // case. The match is exact text equality, so an exit date stored in any other format
        // matches nothing. With no ORDER BY, rows come back in whatever order SQLite scans them.
        final String _sql = "SELECT * FROM REPRINT WHERE exitDate=? ";
        final int _argCount = 1 ;
        // acquire takes a query object from Room's shared pool with room for one argument. It must
        // be released after use, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Placeholder indices are 1-based, so the single exitDate argument goes to index 1.
        _statement.bindString(_argIndex, exitDate);
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor, and null passes no cancellation signal. Rows
        // are therefore read straight from the live cursor until it is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All 24 positions are looked up by name once, before the loop. If the table lacks any
            // of these columns, getColumnIndexOrThrow throws before any row is read instead of
            // failing partway through.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
            final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
            final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
            final int _cursorIndexOfTankerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tankerId");
            final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorName");
            final int _cursorIndexOfCommodityType = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityType");
            final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
            final int _cursorIndexOfDcNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dcNo");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
            final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingName");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
            final int _cursorIndexOfEntryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "entryDate");
            final int _cursorIndexOfEntryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entryTime");
            final int _cursorIndexOfEntryUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryUserId");
            final int _cursorIndexOfExitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exitDate");
            final int _cursorIndexOfExitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exitTime");
            final int _cursorIndexOfExitUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "exitUserId");
            final int _cursorIndexOfIsEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "isEntry");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
            // Sized from the number of matching rows so adding never makes the list grow. When
            // nothing matches, the result is an empty list, not null.
            final List<Reprint> _result = new ArrayList<Reprint>(_cursor.getCount());
            // moveToNext starts from before the first row, so every matching row is visited
            // exactly once, and the loop ends when it returns false.
            while(_cursor.moveToNext()) {
                final Reprint _item;

                final int _tmpId;
                // Integer columns are read with getInt and no isNull check, unlike the string
                // columns below.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpToken;
                _tmpToken = _cursor.getInt(_cursorIndexOfToken);
                final int _tmpVehicleId;
                _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
                final String _tmpVehicleRegNo;
                // Checking isNull first maps an SQL NULL to a Java null instead of depending on
                // what getString returns for NULL.
                if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
                    _tmpVehicleRegNo = null;
                } else {
                    _tmpVehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
                }
                final String _tmpCapacity;
                if (_cursor.isNull(_cursorIndexOfCapacity)) {
                    _tmpCapacity = null;
                } else {
                    _tmpCapacity = _cursor.getString(_cursorIndexOfCapacity);
                }
                final int _tmpTankerId;
                _tmpTankerId = _cursor.getInt(_cursorIndexOfTankerId);
                final String _tmpVendorName;
                if (_cursor.isNull(_cursorIndexOfVendorName)) {
                    _tmpVendorName = null;
                } else {
                    _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
                }
                final String _tmpCommodityType;
                if (_cursor.isNull(_cursorIndexOfCommodityType)) {
                    _tmpCommodityType = null;
                } else {
                    _tmpCommodityType = _cursor.getString(_cursorIndexOfCommodityType);
                }
                final int _tmpVendorId;
                _tmpVendorId = _cursor.getInt(_cursorIndexOfVendorId);
                final String _tmpDcNo;
                if (_cursor.isNull(_cursorIndexOfDcNo)) {
                    _tmpDcNo = null;
                } else {
                    _tmpDcNo = _cursor.getString(_cursorIndexOfDcNo);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final int _tmpBuildingId;
                _tmpBuildingId = _cursor.getInt(_cursorIndexOfBuildingId);
                final String _tmpBuildingName;
                if (_cursor.isNull(_cursorIndexOfBuildingName)) {
                    _tmpBuildingName = null;
                } else {
                    _tmpBuildingName = _cursor.getString(_cursorIndexOfBuildingName);
                }
                final int _tmpCompanyId;
                _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                final int _tmpLocationId;
                _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
                final String _tmpEntryDate;
                if (_cursor.isNull(_cursorIndexOfEntryDate)) {
                    _tmpEntryDate = null;
                } else {
                    _tmpEntryDate = _cursor.getString(_cursorIndexOfEntryDate);
                }
                final String _tmpEntryTime;
                if (_cursor.isNull(_cursorIndexOfEntryTime)) {
                    _tmpEntryTime = null;
                } else {
                    _tmpEntryTime = _cursor.getString(_cursorIndexOfEntryTime);
                }
                final int _tmpEntryUserId;
                _tmpEntryUserId = _cursor.getInt(_cursorIndexOfEntryUserId);
                final String _tmpExitDate;
                // Every row reaching this point matched exitDate=? by equality, which is never
                // true for a NULL column. In this method the else branch is therefore the one
                // taken, and it yields the bound text.
                if (_cursor.isNull(_cursorIndexOfExitDate)) {
                    _tmpExitDate = null;
                } else {
                    _tmpExitDate = _cursor.getString(_cursorIndexOfExitDate);
                }
                final String _tmpExitTime;
                if (_cursor.isNull(_cursorIndexOfExitTime)) {
                    _tmpExitTime = null;
                } else {
                    _tmpExitTime = _cursor.getString(_cursorIndexOfExitTime);
                }
                final int _tmpExitUserId;
                _tmpExitUserId = _cursor.getInt(_cursorIndexOfExitUserId);
                final boolean _tmpIsEntry;
                final int _tmp;
                // The stored flag is read as an int: 0 becomes false, and any nonzero value
                // becomes true, whether it is the 1 that insert writes or anything else.
                _tmp = _cursor.getInt(_cursorIndexOfIsEntry);
                _tmpIsEntry = _tmp != 0;
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                final long _tmpCreatedOn;
                // getLong keeps values beyond the int range intact, matching the bindLong used by
                // insert.
                _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
                // Arguments follow the constructor's order, which matches the insert column list.
                // Swapping two int columns such as vehicleId and tankerId would still compile but
                // would silently exchange their values.
                _item = new Reprint(_tmpId,_tmpToken,_tmpVehicleId,_tmpVehicleRegNo,_tmpCapacity,_tmpTankerId,_tmpVendorName,_tmpCommodityType,_tmpVendorId,_tmpDcNo,_tmpType,_tmpBuildingId,_tmpBuildingName,_tmpCompanyId,_tmpLocationId,_tmpEntryDate,_tmpEntryTime,_tmpEntryUserId,_tmpExitDate,_tmpExitTime,_tmpExitUserId,_tmpIsEntry,_tmpGuid,_tmpCreatedOn);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed and released in finally, so a read failure on any row still closes the cursor
            // and returns the pooled query object. Neither may be used after this point.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Reprint getByTokenAndGuid(final int token,
            final String guid) {
        // Both token and guid must match. With no ORDER BY, if several rows share a token and
        // guid, which one comes first depends on SQLite's scan order, and only that one is
        // returned.
        final String _sql = "SELECT * FROM REPRINT WHERE token=? AND guid=? ";
        final int _argCount = 2;
        // The pooled query is taken with room for two arguments, one for each placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // token is bound at index 1 and guid at index 2, in the order the placeholders appear in
        // the SQL text.
        _statement.bindLong(_argIndex, token);
        _argIndex = 2;
        _statement.bindString(_argIndex, guid);
        // Like the other queries, this method does not call assertNotMainThread itself; only the
        // two writes do.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved even when no row matches, so a missing column throws
            // before the empty-result check below.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
            final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
            final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
            final int _cursorIndexOfTankerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tankerId");
            final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorName");
            final int _cursorIndexOfCommodityType = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityType");
            final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
            final int _cursorIndexOfDcNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dcNo");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
            final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingName");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
            final int _cursorIndexOfEntryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "entryDate");
            final int _cursorIndexOfEntryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entryTime");
            final int _cursorIndexOfEntryUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryUserId");
            final int _cursorIndexOfExitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exitDate");
            final int _cursorIndexOfExitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exitTime");
            final int _cursorIndexOfExitUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "exitUserId");
            final int _cursorIndexOfIsEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "isEntry");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
            final Reprint _result;
            // moveToFirst returns false for an empty result. Only the first row is mapped, and any
            // further matching rows are ignored.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpToken;
                _tmpToken = _cursor.getInt(_cursorIndexOfToken);
                final int _tmpVehicleId;
                _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
                final String _tmpVehicleRegNo;
                if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
                    _tmpVehicleRegNo = null;
                } else {
                    _tmpVehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
                }
                final String _tmpCapacity;
                if (_cursor.isNull(_cursorIndexOfCapacity)) {
                    _tmpCapacity = null;
                } else {
                    _tmpCapacity = _cursor.getString(_cursorIndexOfCapacity);
                }
                final int _tmpTankerId;
                _tmpTankerId = _cursor.getInt(_cursorIndexOfTankerId);
                final String _tmpVendorName;
                if (_cursor.isNull(_cursorIndexOfVendorName)) {
                    _tmpVendorName = null;
                } else {
                    _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
                }
                final String _tmpCommodityType;
                if (_cursor.isNull(_cursorIndexOfCommodityType)) {
                    _tmpCommodityType = null;
                } else {
                    _tmpCommodityType = _cursor.getString(_cursorIndexOfCommodityType);
                }
                final int _tmpVendorId;
                _tmpVendorId = _cursor.getInt(_cursorIndexOfVendorId);
                final String _tmpDcNo;
                if (_cursor.isNull(_cursorIndexOfDcNo)) {
                    _tmpDcNo = null;
                } else {
                    _tmpDcNo = _cursor.getString(_cursorIndexOfDcNo);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final int _tmpBuildingId;
                _tmpBuildingId = _cursor.getInt(_cursorIndexOfBuildingId);
                final String _tmpBuildingName;
                if (_cursor.isNull(_cursorIndexOfBuildingName)) {
                    _tmpBuildingName = null;
                } else {
                    _tmpBuildingName = _cursor.getString(_cursorIndexOfBuildingName);
                }
                final int _tmpCompanyId;
                _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                final int _tmpLocationId;
                _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
                final String _tmpEntryDate;
                if (_cursor.isNull(_cursorIndexOfEntryDate)) {
                    _tmpEntryDate = null;
                } else {
                    _tmpEntryDate = _cursor.getString(_cursorIndexOfEntryDate);
                }
                final String _tmpEntryTime;
                if (_cursor.isNull(_cursorIndexOfEntryTime)) {
                    _tmpEntryTime = null;
                } else {
                    _tmpEntryTime = _cursor.getString(_cursorIndexOfEntryTime);
                }
                final int _tmpEntryUserId;
                _tmpEntryUserId = _cursor.getInt(_cursorIndexOfEntryUserId);
                final String _tmpExitDate;
                if (_cursor.isNull(_cursorIndexOfExitDate)) {
                    _tmpExitDate = null;
                } else {
                    _tmpExitDate = _cursor.getString(_cursorIndexOfExitDate);
                }
                final String _tmpExitTime;
                if (_cursor.isNull(_cursorIndexOfExitTime)) {
                    _tmpExitTime = null;
                } else {
                    _tmpExitTime = _cursor.getString(_cursorIndexOfExitTime);
                }
                final int _tmpExitUserId;
                _tmpExitUserId = _cursor.getInt(_cursorIndexOfExitUserId);
                final boolean _tmpIsEntry;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEntry);
                // Same rule as in the list queries: a Reprint inserted with isEntry true is stored
                // as 1 and comes back as true here.
                _tmpIsEntry = _tmp != 0;
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                final long _tmpCreatedOn;
                _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
                // Same argument order as in the list queries. The result is a newly constructed
                // object, not one that was earlier passed to insert.
                _result = new Reprint(_tmpId,_tmpToken,_tmpVehicleId,_tmpVehicleRegNo,_tmpCapacity,_tmpTankerId,_tmpVendorName,_tmpCommodityType,_tmpVendorId,_tmpDcNo,_tmpType,_tmpBuildingId,_tmpBuildingName,_tmpCompanyId,_tmpLocationId,_tmpEntryDate,_tmpEntryTime,_tmpEntryUserId,_tmpExitDate,_tmpExitTime,_tmpExitUserId,_tmpIsEntry,_tmpGuid,_tmpCreatedOn);
            } else {
                // No matching row gives null rather than an exception, so callers must check the
                // result before using it.
                _result = null;
            }
            return _result;
        } finally {
            // Both cleanups run whether a row was found, none matched, or a read threw.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Reprint> getAll() {
        // Newest first: a row with createdOn 200 is returned before one with 100. Rows with equal
        // createdOn values have no defined order between them.
        final String _sql = "SELECT * FROM REPRINT ORDER BY createdOn DESC";
        final int _argCount = 0;
        // Zero arguments, so the pooled query needs no slots and nothing is bound before it runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The column lookups and row mapping repeat getByExitDate exactly, so a schema change
            // must be applied to all four queries.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
            final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
            final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
            final int _cursorIndexOfTankerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tankerId");
            final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorName");
            final int _cursorIndexOfCommodityType = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityType");
            final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
            final int _cursorIndexOfDcNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dcNo");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
            final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingName");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
            final int _cursorIndexOfEntryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "entryDate");
            final int _cursorIndexOfEntryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entryTime");
            final int _cursorIndexOfEntryUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryUserId");
            final int _cursorIndexOfExitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exitDate");
            final int _cursorIndexOfExitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exitTime");
            final int _cursorIndexOfExitUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "exitUserId");
            final int _cursorIndexOfIsEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "isEntry");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
            // Holds every Reprint row, so the whole table is loaded into memory at once. An empty
            // table gives an empty list.
            final List<Reprint> _result = new ArrayList<Reprint>(_cursor.getCount());
            // The cursor follows the ORDER BY, so rows are added newest first and the list keeps
            // that order.
            while(_cursor.moveToNext()) {
                final Reprint _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpToken;
                _tmpToken = _cursor.getInt(_cursorIndexOfToken);
                final int _tmpVehicleId;
                _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
                final String _tmpVehicleRegNo;
                if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
                    _tmpVehicleRegNo = null;
                } else {
                    _tmpVehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
                }
                final String _tmpCapacity;
                if (_cursor.isNull(_cursorIndexOfCapacity)) {
                    _tmpCapacity = null;
                } else {
                    _tmpCapacity = _cursor.getString(_cursorIndexOfCapacity);
                }
                final int _tmpTankerId;
                _tmpTankerId = _cursor.getInt(_cursorIndexOfTankerId);
                final String _tmpVendorName;
                if (_cursor.isNull(_cursorIndexOfVendorName)) {
                    _tmpVendorName = null;
                } else {
                    _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
                }
                final String _tmpCommodityType;
                if (_cursor.isNull(_cursorIndexOfCommodityType)) {
                    _tmpCommodityType = null;
                } else {
                    _tmpCommodityType = _cursor.getString(_cursorIndexOfCommodityType);
                }
                final int _tmpVendorId;
                _tmpVendorId = _cursor.getInt(_cursorIndexOfVendorId);
                final String _tmpDcNo;
                if (_cursor.isNull(_cursorIndexOfDcNo)) {
                    _tmpDcNo = null;
                } else {
                    _tmpDcNo = _cursor.getString(_cursorIndexOfDcNo);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final int _tmpBuildingId;
                _tmpBuildingId = _cursor.getInt(_cursorIndexOfBuildingId);
                final String _tmpBuildingName;
                if (_cursor.isNull(_cursorIndexOfBuildingName)) {
                    _tmpBuildingName = null;
                } else {
                    _tmpBuildingName = _cursor.getString(_cursorIndexOfBuildingName);
                }
                final int _tmpCompanyId;
                _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                final int _tmpLocationId;
                _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
                final String _tmpEntryDate;
                if (_cursor.isNull(_cursorIndexOfEntryDate)) {
                    _tmpEntryDate = null;
                } else {
                    _tmpEntryDate = _cursor.getString(_cursorIndexOfEntryDate);
                }
                final String _tmpEntryTime;
                if (_cursor.isNull(_cursorIndexOfEntryTime)) {
                    _tmpEntryTime = null;
                } else {
                    _tmpEntryTime = _cursor.getString(_cursorIndexOfEntryTime);
                }
                final int _tmpEntryUserId;
                _tmpEntryUserId = _cursor.getInt(_cursorIndexOfEntryUserId);
                final String _tmpExitDate;
                if (_cursor.isNull(_cursorIndexOfExitDate)) {
                    _tmpExitDate = null;
                } else {
                    _tmpExitDate = _cursor.getString(_cursorIndexOfExitDate);
                }
                final String _tmpExitTime;
                if (_cursor.isNull(_cursorIndexOfExitTime)) {
                    _tmpExitTime = null;
                } else {
                    _tmpExitTime = _cursor.getString(_cursorIndexOfExitTime);
                }
                final int _tmpExitUserId;
                _tmpExitUserId = _cursor.getInt(_cursorIndexOfExitUserId);
                final boolean _tmpIsEntry;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEntry);
                _tmpIsEntry = _tmp != 0;
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                final long _tmpCreatedOn;
                _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
                // Built from freshly read column values. Changing a field's type in Reprint means
                // changing the matching cursor getter here and in the other three queries.
                _item = new Reprint(_tmpId,_tmpToken,_tmpVehicleId,_tmpVehicleRegNo,_tmpCapacity,_tmpTankerId,_tmpVendorName,_tmpCommodityType,_tmpVendorId,_tmpDcNo,_tmpType,_tmpBuildingId,_tmpBuildingName,_tmpCompanyId,_tmpLocationId,_tmpEntryDate,_tmpEntryTime,_tmpEntryUserId,_tmpExitDate,_tmpExitTime,_tmpExitUserId,_tmpIsEntry,_tmpGuid,_tmpCreatedOn);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup runs after the list is complete, so the returned objects no longer depend on
            // the cursor.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Reprint> getByEntry(final boolean entry) {
        // Filters on the stored 0 or 1 flag and sorts newest first, like getAll.
        final String _sql = "SELECT * FROM REPRINT WHERE isEntry=? ORDER BY createdOn DESC ";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        final int _tmp;
        // Converts the boolean the same way bind does, true to 1 and false to 0, so
        // getByEntry(true) matches rows that insert wrote with isEntry true.
        _tmp = entry ? 1 : 0;
        // Bound with bindLong because the pooled query offers long, double, string, blob and null
        // bindings, with no boolean form.
        _statement.bindLong(_argIndex, (long) _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
            final int _cursorIndexOfVehicleRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegNo");
            final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
            final int _cursorIndexOfTankerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tankerId");
            final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorName");
            final int _cursorIndexOfCommodityType = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityType");
            final int _cursorIndexOfVendorId = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorId");
            final int _cursorIndexOfDcNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dcNo");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
            final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingName");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
            final int _cursorIndexOfEntryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "entryDate");
            final int _cursorIndexOfEntryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entryTime");
            final int _cursorIndexOfEntryUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryUserId");
            final int _cursorIndexOfExitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "exitDate");
            final int _cursorIndexOfExitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exitTime");
            final int _cursorIndexOfExitUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "exitUserId");
            final int _cursorIndexOfIsEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "isEntry");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
            // Sized from the count of rows carrying the requested flag. If none match, the list is
            // empty.
            final List<Reprint> _result = new ArrayList<Reprint>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Reprint _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpToken;
                _tmpToken = _cursor.getInt(_cursorIndexOfToken);
                final int _tmpVehicleId;
                _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
                final String _tmpVehicleRegNo;
                if (_cursor.isNull(_cursorIndexOfVehicleRegNo)) {
                    _tmpVehicleRegNo = null;
                } else {
                    _tmpVehicleRegNo = _cursor.getString(_cursorIndexOfVehicleRegNo);
                }
                final String _tmpCapacity;
                if (_cursor.isNull(_cursorIndexOfCapacity)) {
                    _tmpCapacity = null;
                } else {
                    _tmpCapacity = _cursor.getString(_cursorIndexOfCapacity);
                }
                final int _tmpTankerId;
                _tmpTankerId = _cursor.getInt(_cursorIndexOfTankerId);
                final String _tmpVendorName;
                if (_cursor.isNull(_cursorIndexOfVendorName)) {
                    _tmpVendorName = null;
                } else {
                    _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
                }
                final String _tmpCommodityType;
                if (_cursor.isNull(_cursorIndexOfCommodityType)) {
                    _tmpCommodityType = null;
                } else {
                    _tmpCommodityType = _cursor.getString(_cursorIndexOfCommodityType);
                }
                final int _tmpVendorId;
                _tmpVendorId = _cursor.getInt(_cursorIndexOfVendorId);
                final String _tmpDcNo;
                if (_cursor.isNull(_cursorIndexOfDcNo)) {
                    _tmpDcNo = null;
                } else {
                    _tmpDcNo = _cursor.getString(_cursorIndexOfDcNo);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final int _tmpBuildingId;
                _tmpBuildingId = _cursor.getInt(_cursorIndexOfBuildingId);
                final String _tmpBuildingName;
                if (_cursor.isNull(_cursorIndexOfBuildingName)) {
                    _tmpBuildingName = null;
                } else {
                    _tmpBuildingName = _cursor.getString(_cursorIndexOfBuildingName);
                }
                final int _tmpCompanyId;
                _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                final int _tmpLocationId;
                _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
                final String _tmpEntryDate;
                if (_cursor.isNull(_cursorIndexOfEntryDate)) {
                    _tmpEntryDate = null;
                } else {
                    _tmpEntryDate = _cursor.getString(_cursorIndexOfEntryDate);
                }
                final String _tmpEntryTime;
                if (_cursor.isNull(_cursorIndexOfEntryTime)) {
                    _tmpEntryTime = null;
                } else {
                    _tmpEntryTime = _cursor.getString(_cursorIndexOfEntryTime);
                }
                final int _tmpEntryUserId;
                _tmpEntryUserId = _cursor.getInt(_cursorIndexOfEntryUserId);
                final String _tmpExitDate;
                if (_cursor.isNull(_cursorIndexOfExitDate)) {
                    _tmpExitDate = null;
                } else {
                    _tmpExitDate = _cursor.getString(_cursorIndexOfExitDate);
                }
                final String _tmpExitTime;
                if (_cursor.isNull(_cursorIndexOfExitTime)) {
                    _tmpExitTime = null;
                } else {
                    _tmpExitTime = _cursor.getString(_cursorIndexOfExitTime);
                }
                final int _tmpExitUserId;
                _tmpExitUserId = _cursor.getInt(_cursorIndexOfExitUserId);
                final boolean _tmpIsEntry;
                // Named _tmp_1 because _tmp already holds the bound argument in this method's
                // scope, and Java forbids redeclaring a local inside a nested block.
                final int _tmp_1;
                // Every row here matched isEntry by value in the WHERE clause, so the flag read
                // back equals the requested one.
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsEntry);
                _tmpIsEntry = _tmp_1 != 0;
                final String _tmpGuid;
                if (_cursor.isNull(_cursorIndexOfGuid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                }
                final long _tmpCreatedOn;
                _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
                // Rows are added in createdOn DESC order, so index 0 holds the newest record with
                // the requested flag.
                _item = new Reprint(_tmpId,_tmpToken,_tmpVehicleId,_tmpVehicleRegNo,_tmpCapacity,_tmpTankerId,_tmpVendorName,_tmpCommodityType,_tmpVendorId,_tmpDcNo,_tmpType,_tmpBuildingId,_tmpBuildingName,_tmpCompanyId,_tmpLocationId,_tmpEntryDate,_tmpEntryTime,_tmpEntryUserId,_tmpExitDate,_tmpExitTime,_tmpExitUserId,_tmpIsEntry,_tmpGuid,_tmpCreatedOn);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if mapping any row throws.
            _cursor.close();
            _statement.release();
        }
    }

}
