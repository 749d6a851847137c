/*
 * Implements the User DAO with Room, following the Tanker DAO's pattern: a prepared INSERT with
 * eleven bind positions, a shared DELETE statement, and a credentials query whose first row, if
 * there is one, is rebuilt into a User. Two private helpers hold the null handling for text,
 * bindText when writing and text when reading.
 */
package app.db.dao;

import android.database.Cursor;

import com.i2i.itanker.model.User;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Maps User objects to the User table and back. Status and Message are not stored.
 */
@SuppressWarnings( "unchecked" )
public final class UserDaoImpl implements UserDao {

    public final RoomDatabase __db;

    public final EntityInsertionAdapter<User> __insertionAdapterOfUser;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // As with Tanker, nullif(?, 0) lets an id of 0 take a fresh rowid, and OR ABORT
                // makes a duplicate id throw.
                return "INSERT OR ABORT INTO `User` (`id`,`userId`,`userName`,`password`,`companyId`,`companyName`,`companySName`,`companyImage`,`locationId`,`locationName`,`locationSName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getUserId());
                // Positions 3, 4, 6 to 8, 10 and 11 are text and go through bindText; the rest are
                // bound as numbers.
                bindText(stmt, 3, value.getUserName());
                bindText(stmt, 4, value.getPassword());
                stmt.bindLong(5, value.getCompanyId());
                bindText(stmt, 6, value.getCompanyName());
                bindText(stmt, 7, value.getCompanySName());
                bindText(stmt, 8, value.getCompanyImage());
                stmt.bindLong(9, value.getLocationId());
                bindText(stmt, 10, value.getLocationName());
                bindText(stmt, 11, value.getLocationSName());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM User";
            }
        };
    }

    /**
     * Binds NULL for a null string, because bindString does not accept null.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(User user) {
        // The single-row insert runs in its own transaction and is rolled back if it throws.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUser.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it, so the shared
        // statement is always returned.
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
    public User findUser(final String userName, final String password) {
        // In SQL, '=' never matches NULL, so a null user name or password binds NULL, finds no
        // row, and the method returns null.
        final String _sql = "SELECT * FROM User WHERE userName=? AND password=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (userName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userName);
        }
        if (password == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, password);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // An empty result returns null; with LIMIT 1 only the first match is read, even if
            // duplicates exist.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // Each column index is looked up by name as the row is read; a missing column throws
            // instead of misreading a field.
            return new User(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")),
                    text(_cursor, "userName"), text(_cursor, "password"),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "companyId")),
                    text(_cursor, "companyName"), text(_cursor, "companySName"), text(_cursor, "companyImage"),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "locationId")),
                    text(_cursor, "locationName"), text(_cursor, "locationSName"));
        } finally {
            // Runs on both the null return and the User return, freeing the cursor and the pooled
            // query.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds the column by name and maps SQL NULL to Java null.
     */
    private static String text(Cursor cursor, String column) {
        final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
