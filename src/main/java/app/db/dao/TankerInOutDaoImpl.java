/*
 * Persists TankerInOut records in a SQLite table through Room and reads them back for an upload
 * cycle. Rows enter through insert or updateAll, pendingEntries and pendingExits pick rows whose
 * entry or exit half still has its sync flag at 0 and whose isSyncing flag is 0, and
 * markEntryUploaded and markExitUploaded set those flags by guid. clearSyncing and clearAllSyncing
 * put isSyncing back to 0. unsyncedEntryCount and pendingUploadCount count outstanding work, and
 * getTankerInOuts lists one user's rows. All methods share one RoomDatabase and a fixed set of
 * reusable statement holders built in the constructor, and every write runs inside its own
 * transaction.
 */
package app.db.dao;

import android.database.Cursor;

import com.i2i.itanker.model.TankerInOut;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Room data access implementation for {@link TankerInOut} rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TankerInOutDaoImpl implements TankerInOutDao {
    // Every method runs against this database. The constructor builds all adapters and statement
    // holders on it, and each method calls its thread and transaction assertions before touching
    // SQL.
    public final RoomDatabase __db;

    // Backs insert. Its binder fills 29 indices, one for each column named in the INSERT text and
    // in the same order, so the column list and the binder must change together.
    public final EntityInsertionAdapter<TankerInOut> __insertionAdapterOfTankerInOut;

    // This adapter backs updateAll. Its binder fills 30 indices, the last one for the WHERE
    // clause.
    public final UpdateAdapter __updateAdapterOfTankerInOut;

    // This holder backs clearSyncing and clears isSyncing for a single id.
    public final SharedSQLiteStatement __preparedStmtOfClearSyncing;

    // This holder backs clearAllSyncing and clears isSyncing on all rows.
    public final SharedSQLiteStatement __preparedStmtOfClearAllSyncing;

    // This holder backs markEntryUploaded and sets isInSync for rows matching an inGuid.
    public final SharedSQLiteStatement __preparedStmtOfMarkInSync;

    // This holder backs markExitUploaded and sets isOutSync for rows matching an outGuid.
    public final SharedSQLiteStatement __preparedStmtOfMarkOutSync;

    // The SQL texts for all six statement users are set here through createQuery overrides. Each
    // bind method must number its placeholders exactly as its query lists the columns, so a column
    // moved in one place but not the other writes values into the wrong fields.
    public TankerInOutDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTankerInOut = new EntityInsertionAdapter<TankerInOut>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that collides on a unique key with an existing row
                // overwrites it instead of failing. nullif(?, 0) turns an id of 0 into NULL.
                // Example: an object with id 0 inserts with NULL in id, which SQLite fills with a
                // fresh key when id is the integer primary key, while an object with id 7 replaces
                // any existing row 7 in full, sync flags included.
                return "INSERT OR REPLACE INTO `TankerInOut` (`id`,`tokenId`,`vehicleId`,`vehicleRegNo`,`capacity`,`tankerId`,`vendorName`,`commodityType`,`vendorId`,`dcNo`,`type`,`buildingId`,`buildingName`,`companyId`,`locationId`,`entryDate`,`entryTime`,`entryUserId`,`exitDate`,`exitTime`,`exitUserId`,`inGuid`,`outGuid`,`version`,`os`,`isSyncing`,`createdOn`,`isInSync`,`isOutSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TankerInOut value) {
                // Index 1 is the value that nullif in the query tests against 0. The other int
                // fields are bound as longs, which holds every int value.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTokenId());
                stmt.bindLong(3, value.getVehicleId());
                // Each nullable string field is checked first so that bindString is never handed
                // null and the column gets SQL NULL instead. The same pattern covers every string
                // index up to 25.
                if (value.getVehicleRegNo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVehicleRegNo());
                }
                if (value.getCapacity() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCapacity());
                }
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
                if (value.getInGuid() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getInGuid());
                }
                if (value.getOutGuid() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getOutGuid());
                }
                if (value.getVersion() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getVersion());
                }
                if (value.getOs() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getOs());
                }
                // The three booleans are stored as 1 or 0. The readers below map any non-zero
                // value back to true, so the round trip keeps the value.
                final int _tmp;
                _tmp = value.isSyncing() ? 1 : 0;
                stmt.bindLong(26, _tmp);
                // createdOn is a long and is bound unchanged. getTankerInOuts orders by this
                // column, newest first.
                stmt.bindLong(27, value.getCreatedOn());
                final int _tmp_1;
                _tmp_1 = value.isInSync() ? 1 : 0;
                stmt.bindLong(28, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isOutSync() ? 1 : 0;
                stmt.bindLong(29, _tmp_2);
            }
        };
        // Backs updateAll. The anonymous subclass of the public UpdateAdapter is what lets
        // updateAll call bind directly on one shared statement for each element.
        this.__updateAdapterOfTankerInOut = new UpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // The same id is written in SET and matched in WHERE, so a matched row keeps its
                // key while every other column is overwritten. An object whose id has no row
                // changes nothing and inserts nothing. OR ABORT makes a constraint violation abort
                // this statement with an exception, which in updateAll ends the whole batch.
                return "UPDATE OR ABORT `TankerInOut` SET `id` = ?,`tokenId` = ?,`vehicleId` = ?,`vehicleRegNo` = ?,`capacity` = ?,`tankerId` = ?,`vendorName` = ?,`commodityType` = ?,`vendorId` = ?,`dcNo` = ?,`type` = ?,`buildingId` = ?,`buildingName` = ?,`companyId` = ?,`locationId` = ?,`entryDate` = ?,`entryTime` = ?,`entryUserId` = ?,`exitDate` = ?,`exitTime` = ?,`exitUserId` = ?,`inGuid` = ?,`outGuid` = ?,`version` = ?,`os` = ?,`isSyncing` = ?,`createdOn` = ?,`isInSync` = ?,`isOutSync` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TankerInOut value) {
                // Indices 1 to 29 repeat the insert binder one for one. A new column has to be
                // added to both queries, both binders and all three row readers in matching
                // positions.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTokenId());
                stmt.bindLong(3, value.getVehicleId());
                if (value.getVehicleRegNo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVehicleRegNo());
                }
                if (value.getCapacity() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCapacity());
                }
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
                if (value.getInGuid() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getInGuid());
                }
                if (value.getOutGuid() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getOutGuid());
                }
                if (value.getVersion() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getVersion());
                }
                if (value.getOs() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getOs());
                }
                final int _tmp;
                _tmp = value.isSyncing() ? 1 : 0;
                stmt.bindLong(26, _tmp);
                stmt.bindLong(27, value.getCreatedOn());
                final int _tmp_1;
                _tmp_1 = value.isInSync() ? 1 : 0;
                stmt.bindLong(28, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isOutSync() ? 1 : 0;
                stmt.bindLong(29, _tmp_2);
                // Index 30 feeds the WHERE clause, holding the same id as index 1. Example: an
                // object with id 12 updates only row 12 and writes 12 back into its id.
                stmt.bindLong(30, value.getId());
            }
        };
        // Each use of this holder is bracketed by acquire and release inside clearSyncing, so the
        // single bound argument belongs to one call at a time.
        this.__preparedStmtOfClearSyncing = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This clears isSyncing for one id. pendingExits and pendingEntries only return
                // rows with isSyncing=0, so clearing it makes the row eligible for those reads
                // again. An id with no row changes nothing.
                final String _query = "UPDATE TankerInOut SET isSyncing=0 WHERE id=?";
                return _query;
            }
        };
        // This query has no placeholder, so clearAllSyncing acquires and executes it without a
        // bind step.
        this.__preparedStmtOfClearAllSyncing = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One statement resets every row. Each row that still has isInSync=0 returns to
                // pendingEntries, and each row meeting the exit conditions returns to
                // pendingExits.
                final String _query = "UPDATE TankerInOut SET isSyncing=0";
                return _query;
            }
        };
        // The inGuid bound into this statement is the argument passed to markEntryUploaded.
        this.__preparedStmtOfMarkInSync = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Every row sharing the given inGuid is updated, not just the first. Rows whose
                // inGuid is NULL never match, because = NULL is never true in SQL. Once set, a row
                // drops out of unsyncedEntryCount, pendingEntries and the first half of
                // pendingUploadCount.
                final String _query = "UPDATE TankerInOut SET isInSync=1 WHERE inGuid=?";
                return _query;
            }
        };
        // The outGuid bound into this statement is the argument passed to markExitUploaded.
        this.__preparedStmtOfMarkOutSync = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Every row sharing the given outGuid is updated. Rows whose outGuid is NULL never
                // match. Once set, a row drops out of pendingExits and the second half of
                // pendingUploadCount.
                final String _query = "UPDATE TankerInOut SET isOutSync=1 WHERE outGuid=?";
                return _query;
            }
        };
    }

    // Writes one row in its own transaction. Because the statement is INSERT OR REPLACE, inserting
    // an object whose id already exists overwrites that whole row, including isSyncing, isInSync
    // and isOutSync, with whatever the object carries.
    @Override
    public void insert(final TankerInOut tankerInOut) {
        // The order assertNotSuspendingTransaction, assertNotMainThread, beginTransaction, then the
        // try with setTransactionSuccessful and endTransaction in finally, is the same in every
        // write method in this class.
        __db.assertNotSuspendingTransaction();
        // begin the transaction
        __db.assertNotMainThread();
        // Opening the transaction after both assertions means that a call on the main thread or
        // inside a suspending transaction fails before any write starts.
        __db.beginTransaction();
        try {
            // The adapter binds all 29 columns from tankerInOut and executes the INSERT OR REPLACE
            // on the statement it holds.
            __insertionAdapterOfTankerInOut.insert(tankerInOut);
            // This is reached only when insert returns normally. If it throws, this is skipped and
            // only endTransaction runs.
            __db.setTransactionSuccessful();
        } finally {
            // A transaction that ends without setTransactionSuccessful is rolled back, so a failed
            // insert leaves the table as it was.
            __db.endTransaction();
        }
    }

    // Sets isOutSync=1 on every row whose outGuid equals the argument, committing in one
    // transaction. A guid that matches no row leaves the table unchanged and raises no error.
    @Override
    public void markExitUploaded(final String outGuid) {
        __db.assertNotSuspendingTransaction();
        // The statement is bound before the calls on __db that follow. The finally block hands it
        // back whether or not executeUpdateDelete() throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkOutSync.acquire();
        // SQLite placeholders are numbered from 1, and this query has only one.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, outGuid);
        // In this method and the other three guid or id updates, the main-thread check follows
        // acquire and bind, while insert and updateAll check before any statement work.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The count of affected rows is returned by executeUpdateDelete but not used, so the
            // caller cannot tell whether the guid matched anything.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // This follows endTransaction in the same finally block, so it also runs if
            // executeUpdateDelete() or setTransactionSuccessful() throws.
            __preparedStmtOfMarkOutSync.release(_stmt);
        }
    }

    // Applies every element of tankers as a full-row UPDATE keyed by id inside one transaction, so
    // either all updates commit or none do. An empty list runs no statement and commits an empty
    // transaction. A null list throws NullPointerException at iterator(), and endTransaction then
    // rolls back.
    @Override
    public void updateAll(final List<TankerInOut> tankers) {
        // All rows go through the same sequence of calls on __db. A failure on any element skips
        // setTransactionSuccessful() for the whole batch.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // bind and execute each row with the shared update statement
            final SupportSQLiteStatement _stmt = __updateAdapterOfTankerInOut.acquire();
            try {
                // Elements are applied in list order. If two elements share an id, the later one's
                // values are what remain in the row.
                final Iterator<TankerInOut> _iterator = tankers.iterator();
                while (_iterator.hasNext()) {
                    // bind sets all 30 indices on every pass, each either to a value or to NULL,
                    // so no value from the previous element carries over into the next.
                    __updateAdapterOfTankerInOut.bind(_stmt, _iterator.next());
                    // An element whose id matches no row updates zero rows and the loop simply
                    // continues.
                    _stmt.executeUpdateDelete();
                }
            } finally {
                // This sits in its own finally so the statement is handed back even if a row fails
                // partway. In that case the exception leaves the outer try before
                // __db.setTransactionSuccessful() is reached.
                __updateAdapterOfTankerInOut.release(_stmt);
            }
            // Reached only after every element executed without throwing, so the whole batch
            // commits together.
            __db.setTransactionSuccessful();
        } finally {
            // When any element threw, setTransactionSuccessful was skipped and this call rolls
            // back the updates already applied to earlier elements.
            __db.endTransaction();
        }
    }

    // Works like markExitUploaded but sets isInSync=1 for every row whose inGuid equals the
    // argument. Afterwards those rows leave unsyncedEntryCount and pendingEntries, and they stay
    // in pendingUploadCount only while their exit half is still counted.
    @Override
    public void markEntryUploaded(final String inGuid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkInSync.acquire();
        int _argIndex = 1;
        // The single placeholder takes the inGuid. A guid matching no row commits a transaction
        // that changes nothing.
        _stmt.bindString(_argIndex, inGuid);
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Marking runs in its own transaction, separate from any earlier read of
            // pendingEntries, so a row read earlier may already be marked by the time the caller
            // acts on it.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkInSync.release(_stmt);
        }
    }

    // Resets isSyncing to 0 for the row with this id, committing in one transaction. The int id is
    // bound as a long, which holds every int value.
    @Override
    public void clearSyncing(final int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSyncing.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Zero affected rows, from an id with no row, is not treated as an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing after endTransaction in the same finally block hands the statement back
            // even if execution failed.
            __preparedStmtOfClearSyncing.release(_stmt);
        }
    }

    // Resets isSyncing on every row in one statement and one transaction. It has no argument, so
    // no bind step comes between acquire and the assertions.
    @Override
    public void clearAllSyncing() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllSyncing.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Rows whose isSyncing is already 0 are rewritten with the same value. The affected
            // count is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAllSyncing.release(_stmt);
        }
    }

    // Returns the rows whose exit half still needs upload: isOutSync=0, exitUserId not -1, and
    // isSyncing=0. Example: a row with exitUserId 5, isOutSync 0 and isSyncing 1 is left out until
    // clearSyncing or clearAllSyncing resets its flag, and any row with exitUserId -1 is left out
    // whatever its flags. There is no ORDER BY, so the order of the list is whatever SQLite
    // returns.
    @Override
    public List<TankerInOut> pendingExits() {
        final String _sql = "SELECT * FROM TankerInOut WHERE isOutSync=0 AND exitUserId!=-1 AND isSyncing=0";
        // The argument count is 0 because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The query runs outside any transaction opened here, and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up by name, so the SELECT * column order does not
            // matter. A missing column throws here before any row is read, and the finally block
            // still closes the cursor.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenId");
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
            final int _cursorIndexOfInGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "inGuid");
            final int _cursorIndexOfOutGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "outGuid");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
            final int _cursorIndexOfIsSyncing = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncing");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
            final int _cursorIndexOfIsInSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isInSync");
            final int _cursorIndexOfIsOutSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutSync");
            // getCount presizes the list to the number of rows, so adding items never grows it.
            final List<TankerInOut> _result = new ArrayList<TankerInOut>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TankerInOut _item;
                final int _tmpId;
                // Each row is read field by field in the order of the TankerInOut constructor
                // parameters used at the end of the loop.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpTokenId;
                _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
                final int _tmpVehicleId;
                _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
                final String _tmpVehicleRegNo;
                // Testing isNull first keeps SQL NULL as Java null for every nullable string
                // field. The same check repeats for each string column below.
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
                final String _tmpInGuid;
                if (_cursor.isNull(_cursorIndexOfInGuid)) {
                    _tmpInGuid = null;
                } else {
                    _tmpInGuid = _cursor.getString(_cursorIndexOfInGuid);
                }
                final String _tmpOutGuid;
                if (_cursor.isNull(_cursorIndexOfOutGuid)) {
                    _tmpOutGuid = null;
                } else {
                    _tmpOutGuid = _cursor.getString(_cursorIndexOfOutGuid);
                }
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final String _tmpOs;
                if (_cursor.isNull(_cursorIndexOfOs)) {
                    _tmpOs = null;
                } else {
                    _tmpOs = _cursor.getString(_cursorIndexOfOs);
                }
                final boolean _tmpIsSyncing;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSyncing);
                // Any non-zero stored value reads as true. Example: 2 gives true and 0 gives
                // false. The binders only ever write 1 or 0.
                _tmpIsSyncing = _tmp != 0;
                final long _tmpCreatedOn;
                // createdOn is read with getLong to keep the full range written by bindLong in the
                // binders.
                _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
                final boolean _tmpIsInSync;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsInSync);
                _tmpIsInSync = _tmp_1 != 0;
                final boolean _tmpIsOutSync;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOutSync);
                _tmpIsOutSync = _tmp_2 != 0;
                // The 29 arguments follow the column order of the INSERT. The TankerInOut
                // constructor must take them in exactly this order, or values land in the wrong
                // fields without any error.
                _item = new TankerInOut(_tmpId,_tmpTokenId,_tmpVehicleId,_tmpVehicleRegNo,_tmpCapacity,_tmpTankerId,_tmpVendorName,_tmpCommodityType,_tmpVendorId,_tmpDcNo,_tmpType,_tmpBuildingId,_tmpBuildingName,_tmpCompanyId,_tmpLocationId,_tmpEntryDate,_tmpEntryTime,_tmpEntryUserId,_tmpExitDate,_tmpExitTime,_tmpExitUserId,_tmpInGuid,_tmpOutGuid,_tmpVersion,_tmpOs,_tmpIsSyncing,_tmpCreatedOn,_tmpIsInSync,_tmpIsOutSync);
                _result.add(_item);
            }
            // An empty result gives an empty list, never null.
            return _result;
        } finally {
            // The cursor is closed and the query statement released in finally, so both happen
            // even when a column lookup or a read throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Counts rows whose entry half is unsynced: isInSync=0 and entryUserId not -1. The filter
    // differs from pendingEntries. Example: a row with isInSync 0, isSyncing 1 and entryUserId 4
    // is counted here but not listed there, while a row with entryUserId -1, isInSync 0 and
    // isSyncing 0 is listed there but not counted here.
    @Override
    public int unsyncedEntryCount() {
        // COUNT(id) counts only rows whose id is not NULL, and the count is read from column 0 of
        // the single result row.
        final String _sql = "SELECT COUNT(id) FROM TankerInOut WHERE isInSync=0 AND entryUserId!=-1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // A COUNT with no GROUP BY yields one row even on an empty table, holding 0, so the
            // else branch returns the same 0 for an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts each row once if either half is outstanding: entry unsynced with entryUserId not -1,
    // or exit unsynced with exitUserId not -1. Example: a row with both halves unsynced adds 1,
    // not 2. isSyncing is not tested, so rows being synced still count.
    @Override
    public int pendingUploadCount() {
        // The parentheses group each half's two conditions before OR joins them, so a row matches
        // as soon as either group is true.
        final String _sql = "SELECT COUNT(id) FROM TankerInOut WHERE (isInSync=0 AND entryUserId!=-1) OR (isOutSync=0 AND exitUserId!=-1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // This uses the same one-row rule as unsyncedEntryCount: the result is the COUNT value,
            // and 0 only for an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Lists the rows whose type is exactly 'IT' and whose entryUserId equals userId, newest
    // createdOn first. Sync flags are not filtered, so uploaded and pending rows both appear. Rows
    // with equal createdOn come back in no fixed order.
    @Override
    public List<TankerInOut> getTankerInOuts(final int userId) {
        // The = comparison on 'IT' uses SQLite's default binary collation, so it is case-sensitive
        // and a type of 'it' does not match. A row with NULL type never matches.
        final String _sql = "SELECT * FROM TankerInOut WHERE type='IT' AND entryUserId=? ORDER BY createdOn DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument fills the only placeholder, which RoomSQLiteQuery.acquire was told to expect
        // with the count 1.
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        // The query runs on the calling thread with no main-thread assertion in this method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The same name-based lookup as in pendingExits, so a missing column throws before the
            // loop starts and finally still cleans up.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenId");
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
            final int _cursorIndexOfInGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "inGuid");
            final int _cursorIndexOfOutGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "outGuid");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
            final int _cursorIndexOfIsSyncing = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncing");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
            final int _cursorIndexOfIsInSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isInSync");
            final int _cursorIndexOfIsOutSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutSync");
            // Presized from getCount, and the loop follows the cursor order, which is the ORDER BY
            // createdOn DESC.
            final List<TankerInOut> _result = new ArrayList<TankerInOut>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TankerInOut _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpTokenId;
                _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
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
                final String _tmpInGuid;
                if (_cursor.isNull(_cursorIndexOfInGuid)) {
                    _tmpInGuid = null;
                } else {
                    _tmpInGuid = _cursor.getString(_cursorIndexOfInGuid);
                }
                final String _tmpOutGuid;
                if (_cursor.isNull(_cursorIndexOfOutGuid)) {
                    _tmpOutGuid = null;
                } else {
                    _tmpOutGuid = _cursor.getString(_cursorIndexOfOutGuid);
                }
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final String _tmpOs;
                if (_cursor.isNull(_cursorIndexOfOs)) {
                    _tmpOs = null;
                } else {
                    _tmpOs = _cursor.getString(_cursorIndexOfOs);
                }
                final boolean _tmpIsSyncing;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSyncing);
                _tmpIsSyncing = _tmp != 0;
                final long _tmpCreatedOn;
                _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
                final boolean _tmpIsInSync;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsInSync);
                _tmpIsInSync = _tmp_1 != 0;
                final boolean _tmpIsOutSync;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOutSync);
                _tmpIsOutSync = _tmp_2 != 0;
                // Same 29-argument construction as in pendingExits. A reordered constructor must
                // be changed in all three readers.
                _item = new TankerInOut(_tmpId,_tmpTokenId,_tmpVehicleId,_tmpVehicleRegNo,_tmpCapacity,_tmpTankerId,_tmpVendorName,_tmpCommodityType,_tmpVendorId,_tmpDcNo,_tmpType,_tmpBuildingId,_tmpBuildingName,_tmpCompanyId,_tmpLocationId,_tmpEntryDate,_tmpEntryTime,_tmpEntryUserId,_tmpExitDate,_tmpExitTime,_tmpExitUserId,_tmpInGuid,_tmpOutGuid,_tmpVersion,_tmpOs,_tmpIsSyncing,_tmpCreatedOn,_tmpIsInSync,_tmpIsOutSync);
                _result.add(_item);
            }
            // A user with no matching rows gets an empty list.
            return _result;
        } finally {
            // Closing the cursor before releasing the statement, inside finally, matches the other
            // readers and runs even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns rows with isInSync=0 and isSyncing=0. Unlike unsyncedEntryCount, entryUserId is not
    // tested, so rows whose entryUserId is -1 are included. Rows stay in this list until
    // markEntryUploaded sets isInSync for their inGuid. There is no ORDER BY.
    @Override
    public List<TankerInOut> pendingEntries() {
        // After clearAllSyncing, every row with isInSync=0 meets this condition again.
        final String _sql = "SELECT * FROM TankerInOut WHERE isInSync=0 AND isSyncing=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The read is not wrapped in a transaction, so it sees whatever the last committed write
        // left.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenId");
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
            final int _cursorIndexOfInGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "inGuid");
            final int _cursorIndexOfOutGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "outGuid");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
            final int _cursorIndexOfIsSyncing = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncing");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
            final int _cursorIndexOfIsInSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isInSync");
            final int _cursorIndexOfIsOutSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutSync");
            // The list holds one TankerInOut for each cursor row, built with the same field
            // mapping as the other two readers.
            final List<TankerInOut> _result = new ArrayList<TankerInOut>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TankerInOut _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpTokenId;
                _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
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
                final String _tmpInGuid;
                if (_cursor.isNull(_cursorIndexOfInGuid)) {
                    _tmpInGuid = null;
                } else {
                    _tmpInGuid = _cursor.getString(_cursorIndexOfInGuid);
                }
                final String _tmpOutGuid;
                if (_cursor.isNull(_cursorIndexOfOutGuid)) {
                    _tmpOutGuid = null;
                } else {
                    _tmpOutGuid = _cursor.getString(_cursorIndexOfOutGuid);
                }
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final String _tmpOs;
                if (_cursor.isNull(_cursorIndexOfOs)) {
                    _tmpOs = null;
                } else {
                    _tmpOs = _cursor.getString(_cursorIndexOfOs);
                }
                final boolean _tmpIsSyncing;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSyncing);
                _tmpIsSyncing = _tmp != 0;
                final long _tmpCreatedOn;
                _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
                final boolean _tmpIsInSync;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsInSync);
                _tmpIsInSync = _tmp_1 != 0;
                final boolean _tmpIsOutSync;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsOutSync);
                _tmpIsOutSync = _tmp_2 != 0;
                // Argument order is the shared 29-column order. The mapping is repeated verbatim
                // in pendingExits and getTankerInOuts and has to be kept in step with them.
                _item = new TankerInOut(_tmpId,_tmpTokenId,_tmpVehicleId,_tmpVehicleRegNo,_tmpCapacity,_tmpTankerId,_tmpVendorName,_tmpCommodityType,_tmpVendorId,_tmpDcNo,_tmpType,_tmpBuildingId,_tmpBuildingName,_tmpCompanyId,_tmpLocationId,_tmpEntryDate,_tmpEntryTime,_tmpEntryUserId,_tmpExitDate,_tmpExitTime,_tmpExitUserId,_tmpInGuid,_tmpOutGuid,_tmpVersion,_tmpOs,_tmpIsSyncing,_tmpCreatedOn,_tmpIsInSync,_tmpIsOutSync);
                _result.add(_item);
            }
            // An empty result gives an empty list rather than null, so callers can iterate without
            // a check.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The update adapter with its binder open to this DAO (Room's keeps bind protected), so that
     * updateAll binds and executes every row on one shared statement.
     */
    public abstract static class UpdateAdapter extends EntityDeletionOrUpdateAdapter<TankerInOut> {
        /**
         * Passes the database to Room's adapter, which prepares the statement from the createQuery
         * that each subclass supplies.
         */
        public UpdateAdapter(RoomDatabase database) {
            super(database);
        }

        /**
         * Redeclaring bind as public and abstract makes each subclass provide the complete
         * binding, all 29 columns plus the WHERE id, and lets updateAll call it from outside the
         * adapter.
         */
        @Override
        public abstract void bind(SupportSQLiteStatement stmt, TankerInOut value);
    }
}
