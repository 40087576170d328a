package com.jalrivo.appv1.utils;

import com.jalrivo.appv1.model.SettingsModel;

/** What the app holds while it runs, loaded from the server's settings by SplashActivity. */
public class Variables {
    public static boolean is_subscribed = false;
    /**
     * Starts as an empty SettingsModel, not null, so fields read their defaults until settings
     * arrive.
     */
    public static SettingsModel settingsModel = new SettingsModel();

    public static boolean is_subscribed() {
        return is_subscribed;
    }
}
