package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torrara.lifeprofile.network.response.profile.Profile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The session flags and the signed-in user's details live in Prefs; logout clears them and keeps
 * the last e-mail for the next sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Prefs.init(context);
    }

    @Test
    public void missingKeysReadAsEmptyAndValuesComeBackAsWritten() {
        assertEquals("", Prefs.getString("sessionid"));
        assertEquals("fallback", Prefs.getString("sessionid", "fallback"));
        assertFalse(Prefs.getBoolean("user_logged_in"));
        assertEquals(0, Prefs.getInt("user_accepted_tos"));
        assertEquals(0L, Prefs.getLong("versionErrorUpdatedTime"));

        Prefs.putString("sessionid", "abc");
        Prefs.setBoolean("user_logged_in", true);
        Prefs.putInt("user_accepted_tos", 2);
        Prefs.putLong("versionErrorUpdatedTime", 1234L);
        assertEquals("abc", Prefs.getString("sessionid", "fallback"));
        assertTrue(Prefs.getBoolean("user_logged_in"));
        assertEquals(2, Prefs.getInt("user_accepted_tos"));
        assertEquals(1234L, Prefs.getLong("versionErrorUpdatedTime"));

        Prefs.remove("sessionid");
        assertEquals("", Prefs.getString("sessionid"));
    }

    @Test
    public void logoutClearsTheSessionAndKeepsTheLastEmail() {
        Profile profile = new Profile();
        profile.setFirstName("Ana");
        profile.setLastName("Lima");
        profile.setEmail("ana@example.com");
        profile.setId("uuid-1");
        Prefs.saveProfile(context, profile);
        Prefs.putBoolean("user_logged_in", true);
        Prefs.putString("sessionid", "s");
        Prefs.putInt("user_accepted_tos", 1);
        assertEquals("Ana Lima", Prefs.getString("selected_user_name"));
        assertEquals("uuid-1", Prefs.getString("selected_user_UUID"));

        AppUtils.logout(context);

        assertFalse(Prefs.getBoolean("user_logged_in"));
        assertEquals("", Prefs.getString("sessionid"));
        assertEquals(-1, Prefs.getInt("user_accepted_tos"));
        assertEquals("", Prefs.getString("selected_user_email"));
        assertEquals("", Prefs.getString("selected_user_UUID"));
        assertEquals("ana@example.com", Prefs.getString("last_user_email"));
    }
}
