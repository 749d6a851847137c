package com.i2i.itanker.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;
import java.util.Random;

import app.bluetooth.ImageLoader;

public final class MyFirebaseMessage extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (!remoteMessage.getData().isEmpty()) {
            Log.e("FCM", "Message data payload: " + remoteMessage.getData());
        }
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            Log.e("FCM", "Message Notification Body: " + notification.getBody());
            // A missing title or body is shown empty. A random id gives each message its own
            // notification instead of replacing the previous one.
            ImageLoader.input.showNotification(this, Objects.toString(notification.getTitle(), ""), Objects.toString(notification.getBody(), ""), new Random().nextInt(), false);
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token is only logged here.
        Log.e("New Token", "" + token);
    }
}
