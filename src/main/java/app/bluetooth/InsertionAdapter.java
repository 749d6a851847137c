/*
 * Opens this app's store listing by package name, trying the market: link first and falling back
 * to the web address when no activity can open it.
 */
package app.bluetooth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * The update button of the "New Version Available" dialog: opens this app's page in the Play Store
 * app, or on the Play Store web site when the store app is missing.
 */
public final class InsertionAdapter implements ClickAction {
    public final Activity activity;

    public InsertionAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
