/*
 * Drives the settings screen through the running app under Robolectric. Before each test, signIn
 * serves and signs in the seed account. openSettings then launches home, runs the drawer's
 * settings item and keeps the SettingsFragment view. Each test clicks views there, follows the
 * activities home starts and waits on them through AppHost. Results are read from Prefs, from
 * recorded intents and from Orig3nApiService calls, so server-side effects are checked too, not
 * only local state.
 */
package com.torrara.lifeprofile.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.hardware.fingerprint.FingerprintManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.Prefs;

import com.google.android.material.navigation.NavigationView;
import com.torrara.lifeprofile.AppHost;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.onboarding.activity.OnBoardingActivity;
import com.torrara.lifeprofile.features.settings.activities.ResetPasswordActivity;
import com.torrara.lifeprofile.features.settings.activities.WebActivity;
import com.torrara.lifeprofile.features.settings.fragment.SettingsFragment;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.request.login.LoginRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import standin.rest.RestStandIn;

/**
 * Settings and log-out (S13, S14) from the settings screen the home drawer opens, signed in as a
 * seed account of the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Home activity from the latest openSettings call; started pages are followed from it, and
     * sign-outs are detected by waiting for it to finish.
     */
    private Activity home;
    private View settings;

    /**
     * Launching is left to openSettings, so a test can set device and preference state first, as
     * the fingerprint test does.
     */
    @Before
    public void signIn() {
        AppHost.serve();
        AppHost.signIn("ana@example.com", "Passw0rd1");
        Prefs.putBoolean("splash_screen_required", true);
    }

    private void openSettings() {
        home = AppHost.launch();
        NavigationView drawer = home.findViewById(R.id.nav_view2);
        // performIdentifierAction runs the settings item's action as a tap would, without opening
        // the drawer.
        drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // Idling first lets work the menu action queued, such as a fragment commit, finish before
        // the container is read.
        AppHost.idle();
        Fragment shown = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(shown instanceof SettingsFragment);
        settings = shown.getView();
    }

    /** S13: the terms page, the address link and a password change. */
    @Test
    public void pagesAddressAndPasswordChange() {
        openSettings();
        // This is the same version RetrofitProviderTest expects in the User-Agent and Accept
        // headers.
        assertEquals("3.0.1", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        settings.findViewById(R.id.tv_terms_of_services).performClick();
        Activity page = AppHost.follow(home);
        assertEquals(WebActivity.class, page.getClass());
        assertEquals("Terms of Service", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());

        String url = "https://app.vendor.example/laboratory-address/";
        // Robolectric resolves no activity for an intent by default, so a browser is registered
        // for this exact ACTION_VIEW URL before the link runs.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        TextView address = settings.findViewById(R.id.tv_address);
        ((Spanned) address.getText()).getSpans(0, address.length(), ClickableSpan.class)[0].onClick(address);
        // The address's first ClickableSpan is run directly rather than by a touch on the text,
        // and the next intent the application recorded as started must carry the laboratory URL.
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(url, map.getDataString());

        AppHost.idle();
        settings.findViewById(R.id.cv_resetpassword).performClick();
        Activity change = AppHost.follow(home);
        assertEquals(ResetPasswordActivity.class, change.getClass());
        ((EditText) change.findViewById(R.id.et_temp_password)).setText("Passw0rd1");
        ((EditText) change.findViewById(R.id.et_new_password)).setText("Newer2024");
        ((EditText) change.findViewById(R.id.et_confirm_password)).setText("Newer2024");
        change.findViewById(R.id.btn_next).performClick();
        // After the change screen finishes, signing in with the new password through the API shows
        // the server took the change, not only the form.
        AppHost.waitFor(change::isFinishing);
        LoginRequest login = new LoginRequest();
        login.setEmail("ana@example.com");
        login.setPassword("Newer2024");
        AppHost.call(new Orig3nApiService().login(login)).assertNoErrors();
    }

    /** S13: turning fingerprint sign-in on asks first, then signs out so the next password sign-in stores it. */
    @Test
    public void fingerprintSwitchAsksThenSignsOut() {
        // Detected hardware, one enrolled fingerprint and a secure keyguard, plus verified_user,
        // are set before launch, and the fingerprint card is then expected to show.
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        Prefs.putBoolean("verified_user", true);
        openSettings();
        SwitchCompat toggle = settings.findViewById(R.id.sc_enable_fingerprint);
        assertTrue(settings.findViewById(R.id.cv_fingerprint).isShown());
        toggle.setChecked(true);
        // Checking the switch must raise a dialog, and its negative button has to leave the switch
        // unchecked.
        AppHost.waitFor(() -> AppHost.dialog() != null);
        ((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertFalse(toggle.isChecked());
        // The second attempt is confirmed. Home then finishes, the fingerprint flag is stored, and
        // verified_user and user_logged_in are both cleared.
        toggle.setChecked(true);
        AppHost.waitFor(() -> AppHost.dialog() != null);
        ((AlertDialog) AppHost.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(home::isFinishing);
        assertTrue(Prefs.getBoolean("finger_print_unlock_available"));
        assertFalse(Prefs.getBoolean("verified_user"));
        assertFalse(Prefs.getBoolean("user_logged_in"));
    }

    /** S14: log-out ends the session on the server and here, keeps the e-mail for the next sign-in, and opens sign-in. */
    @Test
    public void logOutFromSettings() {
        openSettings();
        // The session id is kept before log-out so that it can be sent again at the end.
        String session = Prefs.getString("sessionid");
        settings.findViewById(R.id.tv_logout).performClick();
        AppHost.waitFor(home::isFinishing);
        assertFalse(Prefs.getBoolean("user_logged_in"));
        // Terms acceptance resets to -1. The selected e-mail is emptied, while the same address
        // stays as last_user_email.
        assertEquals(-1, Prefs.getInt("user_accepted_tos"));
        assertEquals("", Prefs.getString("selected_user_email"));
        assertEquals("ana@example.com", Prefs.getString("last_user_email"));
        assertEquals(OnBoardingActivity.class, AppHost.follow(home).getClass());
        // Putting the old session back must make getProfile fail, which shows log-out ended the
        // session on the server and did not merely forget it locally.
        Prefs.putString("sessionid", session);
        AppHost.call(new Orig3nApiService().getProfile()).assertError(Throwable.class);
    }
}
