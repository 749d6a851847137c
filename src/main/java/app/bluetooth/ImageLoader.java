/*
 * Holds static UI helpers: a Glide binding adapter that loads a URL into an ImageView, a shared
 * slot for the SyncReceiver that Home registers and unregisters, and one Input instance that posts
 * notifications and logs errors. Nothing needs initialising first; the only shared mutable state
 * is the syncReceiver field.
 */
package app.bluetooth;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.i2i.itanker.R;
import com.i2i.itanker.receiver.SyncReceiver;

/**
 * Static helpers shared by the screens, the sync receiver and the push service: the image binding
 * adapter, the receiver that Home registers, and the notifications.
 */
public final class ImageLoader {

    /** The receiver registered by Home on resume, kept so that Home can unregister it on pause. */
    public static SyncReceiver syncReceiver;

    /**
     * One instance shared by every caller; Input has no fields, so callers share no per-call state
     * through it.
     */
    public static final Input input = new Input();

    private ImageLoader() {
    }

    /** Binding adapter of the header and home logos: loads url into view with Glide. */
    public static void load(ImageView view, String url) {
        // Glide.with(view) scopes the request to the view's host, and into(view) replaces any
        // earlier request still pending on the same view.
        Glide.with(view).load(url).into(view);
    }

    /** Notifications and error messages. All notifications go to the "Data Upload" channel. */
    public static final class Input {
        public static final String CHANNEL_ID = "Data Upload";

        /** Receives the text submitted in an input dialog. */
        public interface InputResultListener {
            void onInput(String text);
        }

        /**
         * Shows (or replaces, for the same id) a notification. With progress set it is an ongoing
         * notification with an indeterminate progress bar.
         */
        public void showNotification(Context context, String title, String message, int id, boolean progress) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26. Creating a channel whose id already exists changes
            // nothing but its name, so repeating this on every notification is harmless.
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_update)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setOngoing(progress)
                    .setAutoCancel(!progress);
            // setProgress(0, 0, true) shows an indeterminate bar. With ongoing set and auto-cancel
            // off, the user cannot dismiss it, so it stays until the same id is posted again
            // without progress.
            if (progress) {
                builder.setProgress(0, 0, true);
            }
            manager.notify(id, builder.build());
        }

        /** Logs the error under tag (or "ImageLoader") and, when toast is set, shows message. */
        public void showError(Context context, String tag, Throwable error, boolean toast, String message) {
            Log.e(tag == null ? "ImageLoader" : tag, message, error);
            if (toast) {
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
