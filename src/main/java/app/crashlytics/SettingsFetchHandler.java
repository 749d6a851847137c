package app.crashlytics;

import android.util.Log;

import r3.h_2;

public class SettingsFetchHandler implements r3.a_2<Void, Object> {
    @Override
    public Object f(h_2<Void> task) {
        if (!task.l()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.g());
        }
        return null;
    }
}
