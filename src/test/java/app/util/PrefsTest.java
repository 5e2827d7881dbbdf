package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.torrara.lifeprofile.network.response.profile.Profile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Logout clears the session flags and the signed-in user's details, and keeps the last e-mail for
 * the next sign-in.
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
