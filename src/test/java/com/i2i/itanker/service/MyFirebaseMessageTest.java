/*
 * Checks that MyFirebaseMessage posts a system notification for a Firebase message that has a
 * notification part. Each test builds the message from a Bundle of gcm.n.* keys, the form
 * firebase-messaging hands to the service. It calls onMessageReceived on a service created through
 * Robolectric and reads what was posted from the shadow NotificationManager.
 */
package com.i2i.itanker.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Firebase message with a notification part, handed to the service as firebase-messaging does in the foreground. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessageTest {

  @Test
  public void notificationPartIsShownWithItsTitleAndBody() {
    Bundle message = new Bundle();
    // "gcm.n.e" set to "1" is the flag firebase-messaging reads to treat the bundle as a
    // notification message; without it, title and body would not form a notification part.
    message.putString("gcm.n.e", "1");
    message.putString("gcm.n.title", "Gate notice");
    message.putString("gcm.n.body", "Tanker KA01AB1234 is due at 10:00");
    // A data key alongside the notification keys, so the message carries both kinds of payload.
    message.putString("building", "Tower A");

    // Calling onMessageReceived directly mirrors foreground delivery, where the app's service, not
    // the system tray, must show the notification.
    Robolectric.buildService(MyFirebaseMessage.class).create().get().onMessageReceived(new RemoteMessage(message));

    NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    List<Notification> shown = shadowOf(manager).getAllNotifications();
    assertEquals(1, shown.size());
    assertEquals("Gate notice", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Tanker KA01AB1234 is due at 10:00", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    // The notification goes to the "Data Upload" channel, the same channel id checked here
    // whatever the message says.
    assertEquals("Data Upload", shown.get(0).getChannelId());
  }

  @Test
  public void notificationWithoutTitleIsStillShown() {
    Bundle message = new Bundle();
    message.putString("gcm.n.e", "1");
    message.putString("gcm.n.body", "Gate closes at 18:00");

    // Only the body is asserted: a missing title must neither drop the notification nor throw.
    Robolectric.buildService(MyFirebaseMessage.class).create().get().onMessageReceived(new RemoteMessage(message));

    NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    assertEquals("Gate closes at 18:00", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
  }
}
