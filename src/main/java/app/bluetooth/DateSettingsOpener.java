/*
 * Opens the system date and time settings screen when performed; if starting that activity throws,
 * the error is dropped and nothing happens.
 */
package app.bluetooth;

import android.app.Activity;
import android.content.Intent;

public final class DateSettingsOpener implements ClickAction {
    public final Activity activity;

    public DateSettingsOpener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        try {
            Intent intent = new Intent("android.settings.DATE_SETTINGS");
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
