/*
 * Stores and reads Building records through a Room database, one row of the Building table per
 * object. The constructor builds an insertion adapter and a shared delete statement once, and
 * every later call reuses them on the same database handle. Both writes run inside a begin,
 * mark-successful, end transaction, so a statement that throws leaves no partial change. getAll
 * turns each cursor row back into a new Building. Both writes check that they are not on the main
 * thread before they start.
 */
package app.db.dao;

import android.database.Cursor;

import com.i2i.itanker.model.Building;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings( "unchecked" )
public final class BuildingDaoImpl implements BuildingDao {

    /**
     * Database handle shared by the adapter, the delete statement and the query, so all of them
     * work on the same connection and the same transactions.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Building> __insertionAdapterOfBuilding;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BuildingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Adapter whose insert methods take the query text below and call bind once for each
        // Building in the list.
        this.__insertionAdapterOfBuilding = new EntityInsertionAdapter<Building>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns a new key when id is an
                // integer primary key. OR ABORT makes a key conflict throw instead of overwriting
                // the existing row.
                return "INSERT OR ABORT INTO `Building` (`id`,`buildingId`,`buildingName`,`buildingSName`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Building value) {
                // Placeholder indices start at 1 and follow the column list in the query: 1 is id,
                // 2 buildingId, 3 buildingName, 4 buildingSName. Changing the order on either side
                // puts values into the wrong columns.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getBuildingId());
                // A null name is bound as SQL NULL, and getAll turns it back into null.
                if (value.getBuildingName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBuildingName());
                }
                if (value.getBuildingSName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBuildingSName());
                }
            }

        };
        // Compiled once and lent out by acquire, then handed back with release, so repeated
        // deletes reuse the same statement.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Building";
            }
        };
    }

    @Override
    public void insertAll(List<Building> buildings) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        // The whole list goes in under one transaction. If the third of five buildings hits a key
        // conflict, the exception skips setTransactionSuccessful and endTransaction rolls back the
        // first two as well.
        __db.beginTransaction();
        try {
            __insertionAdapterOfBuilding.insert(buildings);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the finally after endTransaction, so a
        // failing delete still returns the statement.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.assertNotMainThread();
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
    public List<Building> getAll() {
        final String _sql = "SELECT * FROM Building";
        // The query has no placeholders, so nothing is bound before it runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so a missing column
            // throws here rather than partway through the rows.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
            final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingName");
            final int _cursorIndexOfBuildingSName = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingSName");
            // Sized from the row count so adding rows never makes the list grow. An empty table
            // gives an empty list, not null.
            final List<Building> _result = new ArrayList<Building>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Building _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpBuildingId;
                _tmpBuildingId = _cursor.getInt(_cursorIndexOfBuildingId);
                final String _tmpBuildingName;
                if (_cursor.isNull(_cursorIndexOfBuildingName)) {
                    _tmpBuildingName = null;
                } else {
                    _tmpBuildingName = _cursor.getString(_cursorIndexOfBuildingName);
                }
                final String _tmpBuildingSName;
                if (_cursor.isNull(_cursorIndexOfBuildingSName)) {
                    _tmpBuildingSName = null;
                } else {
                    _tmpBuildingSName = _cursor.getString(_cursorIndexOfBuildingSName);
                }
                _item = new Building(_tmpId,_tmpBuildingId,_tmpBuildingName,_tmpBuildingSName);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both steps run even if
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
