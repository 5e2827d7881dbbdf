package core.base.app.utils;

import app.util.Prefs;

/**
 * The settings screen's name for the app's preferences; reads and writes go to {@link Prefs}.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static boolean getBoolean(String key) {
        // Forwards unchanged, so Prefs decides the value for a missing key.
        return Prefs.getBoolean(key);
    }

    public static void putBoolean(String key, boolean value) {
        Prefs.putBoolean(key, value);
    }
}
