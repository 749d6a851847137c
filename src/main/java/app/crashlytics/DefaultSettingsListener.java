package app.crashlytics;

public class DefaultSettingsListener implements v4.a_2.b_2 {
}
