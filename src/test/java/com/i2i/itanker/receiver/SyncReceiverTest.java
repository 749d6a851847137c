/*
 * Tests the upload of pending tanker entries and exits that starts when Home resumes for a
 * logged-in user who is online. Each test points the API base URL at a system property and seeds
 * records through the DAO. It then opens Home and pumps the main looper until the upload
 * notifications settle. Last, it checks what the local server recorded, the notification texts and
 * the DAO's pending count. One StubServer serves the whole class, and tearDown resets the URL
 * property and the database singleton between tests.
 */
package com.i2i.itanker.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import apiclient.StubServer;

import app.bluetooth.PreferenceStore;
import app.db.dao.TankerInOutDao;

import com.i2i.itanker.database.AppDatabase;
import com.i2i.itanker.fragment.Screens;
import com.i2i.itanker.model.TankerInOut;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The upload of pending entries and exits (SyncReceiver), started by Home, against the stand-in server stubs/ApiStub.java. */
@RunWith(RobolectricTestRunner.class)
public class SyncReceiverTest {

  static StubServer stub;

  final Application app = RuntimeEnvironment.getApplication();

  @BeforeClass
  public static void startStub() throws Exception {
    stub = new StubServer();
  }

  @AfterClass
  public static void stopStub() {
    stub.stop();
  }

  @After
  public void tearDown() {
    // Without this, a later test that sets no URL would still reach the server chosen by an
    // earlier one.
    System.clearProperty("itanker.api.url");
    // The static instance is closed and nulled together, so no test's database state carries into
    // the next through the singleton.
    if (AppDatabase.instance != null) {
      AppDatabase.instance.close();
      AppDatabase.instance = null;
    }
  }

  /**
   * An exitUser of -1 means the tanker has not left: exit date and time become empty strings. Any
   * other value fills a fixed exit date and 12:30:00. For example, record("OT", 1, "in-B",
   * "out-B", true) is an exit whose entry side is already synced.
   */
  static TankerInOut record(String type, int exitUser, String inGuid, String outGuid, boolean inSync) {
    return new TankerInOut(0, 7, 1, "KA01AB1234", "12000", 1, "Clearwater Supplies", "Drinking Water", 1, "DC9", type,
        1, "Tower A", 1, 1, "01/02/2024", "10:00:00", 1, exitUser == -1 ? "" : "01/02/2024",
        exitUser == -1 ? "" : "12:30:00", exitUser, inGuid, outGuid, "2.7", "14", false, 100L, inSync, false);
  }

  /** A logged-in user online opens the app: Home's resume registers SyncReceiver and sends it the broadcast. */
  static void openHome() {
    PreferenceStore prefs = Screens.prefs();
    prefs.writeBoolean("isLogin", true);
    prefs.writeInt("userId", 1);
    prefs.writeString("userCompanyLogo", "");
    Screens.grant(true);
    Screens.online();
    Screens.start();
  }

  /** Runs the main looper (where the upload callbacks arrive) until done holds, for at most 20 s. */
  static void runUntil(BooleanSupplier done) throws InterruptedException {
    // Each pass idles the main looper, where upload callbacks land, then sleeps 20 ms so
    // background network work can progress. The loop stops early once done holds.
    for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    // Checked once more after the loop, so reaching the deadline fails with "timed out" instead of
    // passing silently.
    assertTrue("timed out", done.getAsBoolean());
  }

  String notificationText(int id) {
    // getNotification gives null for an id never posted, so the wait lambdas can call this before
    // the first notification appears.
    Notification notification = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(id);
    return notification == null ? null : notification.extras.getString(Notification.EXTRA_TEXT);
  }

  @Test
  public void uploadsTheEntryThenTheExitAndMarksThemSynced() throws Exception {
    System.setProperty("itanker.api.url", stub.host);
    TankerInOutDao dao = AppDatabase.Companion.getInstance(app).tankerInOutDao();
    // One unsynced entry (inSync false) and one exit whose entry is synced both count toward
    // pendingUploadCount, giving 2.
    dao.insert(record("IT", -1, "in-A", "", false));
    dao.insert(record("OT", 1, "in-B", "out-B", true));
    assertEquals(2, dao.pendingUploadCount());

    openHome();
    // Waits on the exit notification (988); the entry notification (987) is asserted only
    // afterward, once both uploads have run.
    runUntil(() -> "Tanker exit Data Successfully Uploaded".equals(notificationText(988)));

    // The stub's output is read on another thread, so its lines may come in after the reply.
    List<String> records = new ArrayList<>();
    // Each poll waits up to 5 s; the loop ends after two records or at the first timeout, when
    // poll returns null.
    for (String record; records.size() < 2 && (record = stub.stored.poll(5, TimeUnit.SECONDS)) != null; ) {
      records.add(record);
    }
    assertEquals(records.toString(), 2, records.size());
    // Order matters: the entry goes first with its own guid and type IT. The exit follows and is
    // sent with outGuid as its InGuid and with exit date and time joined by one space in
    // strsystemtime.
    assertTrue(records.get(0), records.get(0).contains("\"InGuid\":\"in-A\"") && records.get(0).contains("\"Type\":\"IT\""));
    assertTrue(records.get(1), records.get(1).contains("\"InGuid\":\"out-B\"")
        && records.get(1).contains("\"strsystemtime\":\"01/02/2024 12:30:00\""));
    assertEquals("Tanker entry Data Successfully Uploaded", notificationText(987));
    // Zero here shows both records were marked synced after the server accepted them.
    assertEquals(0, dao.pendingUploadCount());
  }

  @Test
  public void failedUploadLeavesTheEntryPendingAndSaysSo() throws Exception {
    // freePort gives a port with nothing listening, so every upload attempt fails to connect.
    System.setProperty("itanker.api.url", "http://127.0.0.1:" + StubServer.freePort() + "/");
    TankerInOutDao dao = AppDatabase.Companion.getInstance(app).tankerInOutDao();
    dao.insert(record("IT", -1, "in-C", "", false));

    openHome();
    // The entry notification first reads "Uploading…"; the wait ends once that text is replaced by
    // the final result.
    runUntil(() -> notificationText(987) != null && !notificationText(987).startsWith("Uploading"));

    assertEquals("Some of your tanker entry data failed to upload", notificationText(987));
    assertEquals("Tanker entry data upload failed", ShadowToast.getTextOfLatestToast());
    // Not marked, and no longer flagged as syncing: the next run sends it again.
    assertEquals(1, dao.pendingUploadCount());
    assertEquals("in-C", dao.pendingEntries().get(0).getInGuid());
    // No record reached the shared server, since the connection never succeeded.
    assertTrue(stub.stored.isEmpty());
  }
}
