/*
 * Exercises the Room database through the same singleton the app uses. Each test opens it with
 * AppDatabase.Companion.getInstance, and closeDatabase closes and drops that instance afterwards.
 * Helpers build TankerInOut and Reprint rows that differ only in the fields a test looks at. The
 * tests cover storing and reading entries, the upload-flag queries behind syncing, reprint lookups
 * and local login. A last test opens a hand-built version-1 file to check the migration to version
 * 2.
 */
package com.i2i.itanker.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.dao.ReprintDao;
import app.db.dao.TankerInOutDao;
import app.db.dao.UserDao;

import com.i2i.itanker.model.Reprint;
import com.i2i.itanker.model.TankerInOut;
import com.i2i.itanker.model.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Room database "ITanker_DB" as the app builds it (AppDatabase.Companion.getInstance), its queries and its 1->2 migration. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

  final Context context = RuntimeEnvironment.getApplication();

  AppDatabase db() {
    return AppDatabase.Companion.getInstance(context);
  }

  @After
  public void closeDatabase() {
    // Closed and cleared after every test, so no test works on the database object of the one
    // before.
    if (AppDatabase.instance != null) {
      AppDatabase.instance.close();
      AppDatabase.instance = null;
    }
  }

  /**
   * Id 0 leaves the key to the database, as the first test's positive id shows; only type, user
   * ids, guids, upload flags and createdOn vary.
   */
  static TankerInOut record(String type, int entryUser, int exitUser, String inGuid, String outGuid,
      boolean inSync, boolean outSync, long createdOn) {
    return new TankerInOut(0, 7, 11, "KA01AB1234", "12000", 3, "Vendor", "Water", 5, "DC9", type, 2, "Tower A",
        1, 4, "01/02/2024", "10:00:00", entryUser, "", "", exitUser, inGuid, outGuid, "2.7", "14",
        false, createdOn, inSync, outSync);
  }

  /**
   * An entry copy gets type "IT", an empty exit time and exit user -1; an exit copy gets type
   * "OT", an exit time and exit user 8.
   */
  static Reprint reprint(int token, String guid, String exitDate, boolean isEntry, long createdOn) {
    return new Reprint(0, token, 11, "KA01AB1234", "12000", 3, "Vendor", "Water", 5, "DC9", isEntry ? "IT" : "OT",
        2, "Tower A", 1, 4, "01/02/2024", "10:00:00", 8, exitDate, isEntry ? "" : "12:00:00", isEntry ? -1 : 8,
        isEntry, guid, createdOn);
  }

  @Test
  public void entryIsStoredAndReadBackThroughTheAppDatabase() {
    assertTrue(AppDatabase.Companion.isDatabaseAvailable(context));
    // An entry of user 8 with exit user -1 and neither upload flag set.
    db().tankerInOutDao().insert(record("IT", 8, -1, "g-1", "g-1", false, false, 100));

    // getTankerInOuts(8) finds that open entry; a second getInstance call returns a database that
    // sees the row just written.
    List<TankerInOut> open = AppDatabase.Companion.getInstance(context).tankerInOutDao().getTankerInOuts(8);
    assertEquals(1, open.size());
    assertEquals("KA01AB1234", open.get(0).getVehicleRegNo());
    assertEquals("g-1", open.get(0).getInGuid());
    assertTrue(open.get(0).getId() > 0);
  }

  @Test
  public void syncQueriesFollowTheUploadFlags() {
    TankerInOutDao dao = db().tankerInOutDao();
    // Three rows: in-1 is an entry not yet uploaded; in-2 is an exit whose entry is uploaded but
    // whose exit is not; in-3 is an entry already uploaded.
    dao.insert(record("IT", 8, -1, "in-1", "in-1", false, false, 100));
    dao.insert(record("OT", 8, 8, "in-2", "out-2", true, false, 200));
    dao.insert(record("IT", 8, -1, "in-3", "in-3", true, false, 300));
    // Two rows still need an upload (in-1 and in-2), and only in-1 is an entry; in-3 counts in
    // neither.
    assertEquals(2, dao.pendingUploadCount());
    assertEquals(1, dao.unsyncedEntryCount());

    List<TankerInOut> entries = dao.pendingEntries();
    assertEquals(1, entries.size());
    assertEquals("in-1", entries.get(0).getInGuid());
    // in-3 is not listed even though its out flag is false: it has type IT and exit user -1.
    List<TankerInOut> exits = dao.pendingExits();
    assertEquals(1, exits.size());
    assertEquals("out-2", exits.get(0).getOutGuid());

    // Flagged as syncing, a row is no longer pending until its flag is cleared.
    entries.get(0).setSyncing(true);
    dao.updateAll(entries);
    assertTrue(dao.pendingEntries().isEmpty());
    // clearSyncing clears one row by id and clearAllSyncing clears every row; either makes the row
    // pending again.
    dao.clearSyncing(entries.get(0).getId());
    assertEquals(1, dao.pendingEntries().size());
    exits.get(0).setSyncing(true);
    dao.updateAll(exits);
    assertTrue(dao.pendingExits().isEmpty());
    dao.clearAllSyncing();
    assertEquals(1, dao.pendingExits().size());

    // Marking by guid sets the upload flags: after the entry only in-2's exit is left, and after
    // the exit nothing is.
    dao.markEntryUploaded("in-1");
    assertTrue(dao.pendingEntries().isEmpty());
    assertEquals(0, dao.unsyncedEntryCount());
    assertEquals(1, dao.pendingUploadCount());
    dao.markExitUploaded("out-2");
    assertTrue(dao.pendingExits().isEmpty());
    assertEquals(0, dao.pendingUploadCount());
  }

  @Test
  public void reprintsByExitDateEntryFlagAndTokenGuid() {
    ReprintDao dao = db().reprintDao();
    dao.insert(reprint(1, "g1", "", true, 100));
    dao.insert(reprint(2, "g2", "02/02/2024", false, 200));
    dao.insert(reprint(3, "g3", "03/02/2024", false, 300));

    List<Reprint> all = dao.getAll();
    assertEquals(3, all.size());
    // The row inserted last (token 3, createdOn 300) comes first.
    assertEquals(3, all.get(0).getToken());
    List<Reprint> out = dao.getByEntry(false);
    assertEquals(2, out.size());
    assertEquals(3, out.get(0).getToken());
    // Only token 2 has the queried exit date; token 1's entry copy has an empty one.
    List<Reprint> report = dao.getByExitDate("02/02/2024");
    assertEquals(1, report.size());
    assertEquals("g2", report.get(0).getGuid());

    // The exit of token 1 replaces its entry copy: same row, now out.
    Reprint first = dao.getByTokenAndGuid(1, "g1");
    assertNull(dao.getByTokenAndGuid(1, "g2"));
    first.setExitDate("02/02/2024");
    first.setEntry(false);
    // The fetched row keeps its id, so inserting it again replaces it: there are still 3 rows, and
    // now 2 with that exit date.
    dao.insert(first);
    assertEquals(3, dao.getAll().size());
    assertEquals(2, dao.getByExitDate("02/02/2024").size());
    dao.deleteAll();
    assertTrue(dao.getAll().isEmpty());
  }

  @Test
  public void localLoginNeedsNameAndPassword() {
    UserDao dao = db().userDao();
    dao.insert(new User(0, 8, "gate1", "secret", 1, "Contoso", "CT", "https://logo", 4, "Site", "ST"));

    // A match needs both name and password; a wrong value in either gives null.
    User user = dao.findUser("gate1", "secret");
    assertEquals(8, user.getUserId());
    assertEquals("Contoso", user.getCompanyName());
    assertNull(dao.findUser("gate1", "wrong"));
    assertNull(dao.findUser("gate2", "secret"));
    dao.deleteAll();
    assertNull(dao.findUser("gate1", "secret"));
  }

  @Test
  public void versionOneFileMigratesAndGainsIsSyncing() {
    // Column pieces for writing the version-1 schema by hand. Names, types and NOT NULL must be
    // what Room expects for these tables, because Room checks the schema after migrating.
    String text = " TEXT NOT NULL, ";
    String num = " INTEGER NOT NULL, ";
    String common = "`tankerId`" + num + "`vendorName`" + text + "`commodityType`" + text + "`vendorId`" + num
        + "`dcNo`" + text + "`type`" + text + "`buildingId`" + num + "`buildingName`" + text + "`companyId`" + num
        + "`locationId`" + num + "`entryDate`" + text + "`entryTime`" + text + "`entryUserId`" + num
        + "`exitDate`" + text + "`exitTime`" + text + "`exitUserId`" + num;
    String id = "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ";
    // The databases directory may not exist yet in a fresh test app, and the file could not be
    // created without it.
    context.getDatabasePath("ITanker_DB").getParentFile().mkdirs();
    SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("ITanker_DB"), null);
    v1.execSQL("CREATE TABLE `Building` " + id + "`buildingId`" + num + "`buildingName`" + text
        + "`buildingSName` TEXT NOT NULL)");
    v1.execSQL("CREATE TABLE `Reprint` " + id + "`token`" + num + "`vehicleId`" + num + "`vehicleRegNo`" + text
        + "`capacity`" + text + common + "`isEntry`" + num + "`guid`" + text + "`createdOn` INTEGER NOT NULL)");
    v1.execSQL("CREATE TABLE `Tanker` " + id + "`vehicleId`" + num + "`vehicleRegNo`" + text + "`capacity`" + text
        + "`vendorId`" + num + "`tankerId`" + num + "`defaultBuildingId`" + num + "`vendorName`" + text
        + "`commodityType`" + text + "`companyId`" + num + "`locationId` INTEGER NOT NULL)");
    v1.execSQL("CREATE TABLE `TankerInOut` " + id + "`tokenId`" + num + "`vehicleId`" + num + "`vehicleRegNo`" + text
        + "`capacity`" + text + common + "`inGuid`" + text + "`outGuid`" + text + "`version`" + text + "`os`" + text
        + "`createdOn`" + num + "`isInSync`" + num + "`isOutSync` INTEGER NOT NULL)");
    v1.execSQL("CREATE TABLE `User` " + id + "`userId`" + num + "`userName`" + text + "`password`" + text
        + "`companyId`" + num + "`companyName`" + text + "`companySName`" + text + "`companyImage`" + text
        + "`locationId`" + num + "`locationName`" + text + "`locationSName` TEXT NOT NULL)");
    // One version-1 entry with both upload flags 0, so after migration it must come back as a
    // pending entry.
    v1.execSQL("INSERT INTO TankerInOut (tokenId, vehicleId, vehicleRegNo, capacity, tankerId, vendorName,"
        + " commodityType, vendorId, dcNo, type, buildingId, buildingName, companyId, locationId, entryDate,"
        + " entryTime, entryUserId, exitDate, exitTime, exitUserId, inGuid, outGuid, version, os, createdOn,"
        + " isInSync, isOutSync) VALUES (7, 11, 'KA01', '12000', 3, 'V', 'W', 5, 'DC', 'IT', 2, 'B', 1, 4,"
        + " '01/02/2024', '10:00:00', 8, '', '', -1, 'old', 'old', '2.6', '10', 50, 0, 0)");
    // Stamping the file as version 1 makes Room run the 1 to 2 migration when getInstance opens
    // it.
    v1.setVersion(1);
    v1.close();

    AppDatabase db = db();
    List<TankerInOut> pending = db.tankerInOutDao().pendingEntries();
    assertEquals(1, pending.size());
    assertFalse(pending.get(0).isSyncing());
    assertEquals("old", pending.get(0).getInGuid());
    assertEquals(2, db.getOpenHelper().getReadableDatabase().getVersion());
    List<String> columns = new ArrayList<>();
    try (Cursor c = db.query("PRAGMA table_info(TankerInOut)", null)) {
      while (c.moveToNext()) {
        columns.add(c.getString(c.getColumnIndexOrThrow("name")));
      }
    }
    assertTrue(columns.contains("isSyncing"));
  }
}
