/*
 * Defines the Room database that exposes five DAOs and hands out one shared instance through
 * DatabaseHolder. getInstance builds the database lazily with double-checked locking, picks the
 * file name by API level and registers the version 1 to 2 migration. isDatabaseAvailable wraps
 * getInstance so callers get false instead of an exception. databaseName and migration1To2 are set
 * in the static block, which runs when the class is initialized.
 */
package com.i2i.itanker.database;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.db.dao.BuildingDao;
import app.db.dao.ReprintDao;
import app.db.dao.TankerDao;
import app.db.dao.TankerInOutDao;
import app.db.dao.UserDao;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.bluetooth.StorageHelper;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends RoomDatabase {
  public static final DatabaseHolder Companion = new DatabaseHolder(null);
  /**
   * volatile so that a thread reading a non-null instance outside the lock sees a fully built
   * database.
   */
  public static volatile AppDatabase instance;
  public static final String databaseName;
  public static final Migration migration1To2;

  public abstract UserDao userDao();

  public abstract TankerDao tankerDao();

  public abstract ReprintDao reprintDao();

  public abstract TankerInOutDao tankerInOutDao();

  public abstract BuildingDao buildingDao();

  public static final class DatabaseHolder {
    public DatabaseHolder(DefaultConstructorMarker marker) {
    }

    public final AppDatabase getInstance(Context context) {
      AppDatabase database = AppDatabase.instance;
      if (database == null) {
        synchronized (this) {
          // Re-read inside the lock so that two threads that both saw null build only one
          // database.
          if ((database = AppDatabase.instance) != null) return database;
          // The application context keeps the shared instance from holding on to a short-lived
          // caller context such as an Activity.
          Context applicationContext = context.getApplicationContext();
          // From API 30 the bare name is handed to Room, which places it in its default location.
          // Below 30 the path is StorageHelper.databaseDir followed directly by ITanker_DB, with
          // no separator added.
          String name = Build.VERSION.SDK_INT >= 30 ? "ITanker_DB" : AppDatabase.databaseName;
          if (name == null || name.trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
          }

          RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(applicationContext, AppDatabase.class, name);
          // Room rejects queries on the main thread by default; this allows DAO calls there.
          builder.allowMainThreadQueries();
          // Without a migration for the 1 to 2 step, Room fails to open an existing version 1
          // database.
          builder.addMigrations(new Migration[]{AppDatabase.migration1To2});
          database = builder.build();
          AppDatabase.instance = database;
        }
      }

      return database;
    }

    public final boolean isDatabaseAvailable(Context context) {
      boolean response;
      try {
        AppDatabase db = null;
        // Below API 30 the database file has to exist already.
        if(Build.VERSION.SDK_INT < 30) {
          // Probes the same path getInstance uses below API 30. If the file is missing or is a
          // directory, db stays null and false is returned without a database being created.
          File file = new File(AppDatabase.databaseName);
          if(file.exists() && !file.isDirectory()) {
            db = getInstance(context);
          }
        }
        else {
          db = getInstance(context);
        }
        response = db != null;
      } catch (Exception e) {
        Log.e("exe db", " file not exists");
        response = false;
      }
      return response;
    }
  }

  static {

    databaseName = Intrinsics.stringPlus(StorageHelper.databaseDir, "ITanker_DB");
    // Version 1 to 2 adds the isSyncing column to TankerInOut.
    migration1To2 = new Migration(1, 2) {
      @Override
      public void migrate(SupportSQLiteDatabase database) {
        // NOT NULL requires the DEFAULT 0 so that rows already in the table get a value when the
        // column is added.
        database.execSQL("ALTER TABLE TankerInOut ADD COLUMN isSyncing INTEGER NOT NULL DEFAULT 0");
      }
    };
  }
}
