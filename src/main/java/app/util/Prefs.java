package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.network.response.profile.Profile;

/**
 * The app's one SharedPreferences file, set up by the Application before anything reads it.
 * Missing keys read as "", false, 0 or 0L.
 */
public final class Prefs {

    private static final String FILE_NAME = "lifeprofile_prefs";
    /**
     * Null until init runs; any read or write before that throws NullPointerException.
     */
    private static SharedPreferences preferences;

    private Prefs() {
    }

    public static void init(Context context) {
        // The application context, so the static field holds no activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        preferences.edit().putString(key, value).apply();
    }

    public static void setString(String key, String value) {
        // Alias of putString; setBoolean likewise only calls putBoolean.
        putString(key, value);
    }

    public static boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Keeps the signed-in user's name, e-mail and id, which the menu, the crash reports and the
     * logout read back.
     */
    public static void saveProfile(Context context, Profile profile) {
        // A null profile leaves the stored values as they were.
        if (profile == null) {
            return;
        }
        putString("selected_user_name", profile.getFirstName() + " " + profile.getLastName());
        putString("selected_user_email", profile.getEmail());
        putString("selected_user_UUID", profile.getId());
        // Another user than the one who signed out last: that user's cached data goes.
        String lastUserEmail = getString("last_user_email");
        // An empty last user, or the same e-mail, keeps the cache. The e-mails are compared
        // exactly, including case.
        if (!TextUtils.isEmpty(lastUserEmail) && !lastUserEmail.equals(profile.getEmail())) {
            Orig3nDatabase.getInstance(context).prepareTablesInBackground();
        }
    }
}
