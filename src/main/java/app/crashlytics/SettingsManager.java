package app.crashlytics;

import java.util.ArrayList;
import java.util.List;

import w4.t_2;

public class SettingsManager {

    public final v5.a_2<v4.a_2> settingsProvider;
    public volatile a5.b_2 settings;
    public final List<a5.a_2> listeners;
    public volatile z4.a_2 cacheStrategy;

    public SettingsManager(v5.a_2<v4.a_2> settingsProvider) {
        a5.c_2 defaultSettings = new a5.c_2();
        o4.e_2 cacheStrategy = new o4.e_2(1);
        this.settingsProvider = settingsProvider;
        this.settings = defaultSettings;
        this.listeners = new ArrayList<>();
        this.cacheStrategy = cacheStrategy;

        // Registers for the provider once it becomes available.
        ((t_2) settingsProvider).a(new SettingsCallback(this, 2));
    }
}
