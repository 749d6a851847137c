/*
 * Room database implementation that builds most of its schema work from the TABLES array: the
 * CREATE statements, the expected layout checked after a migration, the identity hash stored in
 * room_master_table, the drops and the table-wide deletes. The delegate made in createOpenHelper
 * drives creation, destructive drop, validation and the open callbacks; onOpen keeps the database
 * and starts invalidation tracking. DAO implementations are made lazily, one each, and shared. Any
 * change in TABLES changes the identity hash Room compares with the one stored in the file.
 */
package com.i2i.itanker.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.BuildingDao;
import app.db.dao.BuildingDaoImpl;
import app.db.dao.ReprintDao;
import app.db.dao.ReprintDaoImpl;
import app.db.dao.TankerDao;
import app.db.dao.TankerDaoImpl;
import app.db.dao.TankerInOutDao;
import app.db.dao.TankerInOutDaoImpl;
import app.db.dao.UserDao;
import app.db.dao.UserDaoImpl;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The Room implementation of AppDatabase, schema version 2. Every table has the autoincrement key
 * `id` followed by the NOT NULL columns of its entity, in the order the DAO INSERT texts name them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  /** Table name, then "column TYPE" for each column after `id`. */
  private static final String[][] TABLES = {
      {"Building", "buildingId INTEGER", "buildingName TEXT", "buildingSName TEXT"},
      {"Reprint", "token INTEGER", "vehicleId INTEGER", "vehicleRegNo TEXT", "capacity TEXT", "tankerId INTEGER",
          "vendorName TEXT", "commodityType TEXT", "vendorId INTEGER", "dcNo TEXT", "type TEXT", "buildingId INTEGER",
          "buildingName TEXT", "companyId INTEGER", "locationId INTEGER", "entryDate TEXT", "entryTime TEXT",
          "entryUserId INTEGER", "exitDate TEXT", "exitTime TEXT", "exitUserId INTEGER", "isEntry INTEGER", "guid TEXT",
          "createdOn INTEGER"},
      {"Tanker", "vehicleId INTEGER", "vehicleRegNo TEXT", "capacity TEXT", "vendorId INTEGER", "tankerId INTEGER",
          "defaultBuildingId INTEGER", "vendorName TEXT", "commodityType TEXT", "companyId INTEGER", "locationId INTEGER"},
      {"TankerInOut", "tokenId INTEGER", "vehicleId INTEGER", "vehicleRegNo TEXT", "capacity TEXT", "tankerId INTEGER",
          "vendorName TEXT", "commodityType TEXT", "vendorId INTEGER", "dcNo TEXT", "type TEXT", "buildingId INTEGER",
          "buildingName TEXT", "companyId INTEGER", "locationId INTEGER", "entryDate TEXT", "entryTime TEXT",
          "entryUserId INTEGER", "exitDate TEXT", "exitTime TEXT", "exitUserId INTEGER", "inGuid TEXT", "outGuid TEXT",
          "version TEXT", "os TEXT", "isSyncing INTEGER", "createdOn INTEGER", "isInSync INTEGER", "isOutSync INTEGER"},
      {"User", "userId INTEGER", "userName TEXT", "password TEXT", "companyId INTEGER", "companyName TEXT",
          "companySName TEXT", "companyImage TEXT", "locationId INTEGER", "locationName TEXT", "locationSName TEXT"},
  };

  // MD5 over all CREATE statements joined in TABLES order, as 32 lowercase hex digits; changing a
  // table, column, type or column order gives a new hash.
  private static final String IDENTITY_HASH = identityHash();

  // Each DAO field is volatile so the getter's unlocked read sees an instance published under the
  // lock.
  private volatile BuildingDao _buildingDao;

  private volatile ReprintDao _reprintDao;

  private volatile TankerDao _tankerDao;

  private volatile TankerInOutDao _tankerInOutDao;

  private volatile UserDao _userDao;

  // For {"Building", "buildingId INTEGER", ...} this yields CREATE TABLE IF NOT EXISTS `Building`
  // (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `buildingId` INTEGER NOT NULL, ...).
  static String createTableSql(String[] table) {
    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table[0])
        .append("` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
    for (int i = 1; i < table.length; i++) {
      // Split on one space: element 0 is the column name, element 1 its type; an entry with no
      // space throws ArrayIndexOutOfBoundsException.
      String[] column = table[i].split(" ");
      sql.append(", `").append(column[0]).append("` ").append(column[1]).append(" NOT NULL");
    }
    return sql.append(")").toString();
  }

  private static TableInfo expectedTableInfo(String[] table) {
    Map<String, TableInfo.Column> columns = new HashMap<>();
    // id is the only primary-key column, at position 1; every other column gets position 0 and NOT
    // NULL, matching createTableSql.
    columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    for (int i = 1; i < table.length; i++) {
      String[] column = table[i].split(" ");
      columns.put(column[0], new TableInfo.Column(column[0], column[1], true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    }
    // Empty foreign-key and index sets, so the table found on disk must have none of either to
    // compare equal.
    return new TableInfo(table[0], columns, new HashSet<TableInfo.ForeignKey>(), new HashSet<TableInfo.Index>());
  }

  private static String identityHash() {
    try {
      StringBuilder schema = new StringBuilder();
      for (String[] table : TABLES) {
        schema.append(createTableSql(table));
      }
      // Java requires every platform to support MD5 and UTF-8, so the catch only wraps checked
      // exceptions; a failure here aborts class initialisation.
      byte[] digest = MessageDigest.getInstance("MD5").digest(schema.toString().getBytes("UTF-8"));
      // Signum 1 keeps the number non-negative, and %032x pads with leading zeros, so a digest
      // starting with zero bytes still gives 32 digits.
      return String.format("%032x", new BigInteger(1, digest));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 2 is the schema version Room compares with the file's stored version to decide whether to
    // migrate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        for (String[] table : TABLES) {
          db.execSQL(createTableSql(table));
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is the one Room checks against IDENTITY_HASH when the file is opened
        // again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        for (String[] table : TABLES) {
          // Drops only the tables in TABLES; afterwards each registered callback hears of the
          // destructive migration.
          db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
        }
        // Read once into a local; null means no callbacks are registered, hence the same check in
        // onCreate and onOpen.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database is stored and invalidation tracking set up on it before any user callback
        // receives onOpen.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before a migration runs; TABLES declares no such
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // After a migration the tables must match the entities, or Room refuses the file.
        for (String[] table : TABLES) {
          final TableInfo _info = expectedTableInfo(table);
          final TableInfo _existing = TableInfo.read(db, table[0]);
          // TableInfo equality covers names, types, not-null flags, primary-key positions, foreign
          // keys and indexes; the first table that differs fails validation.
          if (!_info.equals(_existing)) {
            // The message names the table, the model class com.i2i.itanker.model plus the table
            // name, and both layouts.
            return new RoomOpenHelper.ValidationResult(false, table[0] + "(com.i2i.itanker.model." + table[0] + ").\n"
                + " Expected:\n" + _info + "\n Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    // The file name comes from the builder's configuration; a null name gives an in-memory
    // database.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    // These names decide which tables' writes notify observers; they are kept in step with TABLES
    // by hand.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Building", "Reprint", "Tanker", "TankerInOut", "User");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      for (String[] table : TABLES) {
        // DELETE keeps SQLite's AUTOINCREMENT counters, so ids after clearing continue past the
        // old highest id.
        _db.execSQL("DELETE FROM `" + table[0] + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the WAL is checkpointed into the main file and the file
      // vacuumed; VACUUM cannot run inside a transaction, hence the check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BuildingDao buildingDao() {
    // Double-checked: the unlocked read serves every call after the first, and the lock on the
    // database ensures one instance when threads race; the other four getters repeat this.
    if (_buildingDao != null) {
      return _buildingDao;
    }
    synchronized (this) {
      if (_buildingDao == null) {
        _buildingDao = new BuildingDaoImpl(this);
      }
      return _buildingDao;
    }
  }

  @Override
  public ReprintDao reprintDao() {
    if (_reprintDao != null) {
      return _reprintDao;
    }
    synchronized (this) {
      if (_reprintDao == null) {
        _reprintDao = new ReprintDaoImpl(this);
      }
      return _reprintDao;
    }
  }

  @Override
  public TankerDao tankerDao() {
    if (_tankerDao != null) {
      return _tankerDao;
    }
    synchronized (this) {
      if (_tankerDao == null) {
        _tankerDao = new TankerDaoImpl(this);
      }
      return _tankerDao;
    }
  }

  @Override
  public TankerInOutDao tankerInOutDao() {
    if (_tankerInOutDao != null) {
      return _tankerInOutDao;
    }
    synchronized (this) {
      if (_tankerInOutDao == null) {
        _tankerInOutDao = new TankerInOutDaoImpl(this);
      }
      return _tankerInOutDao;
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    }
    synchronized (this) {
      if (_userDao == null) {
        _userDao = new UserDaoImpl(this);
      }
      return _userDao;
    }
  }
}
