/*
 * Robolectric tests walk the sign-in and registration flows from the launcher, from mailed links
 * and across a device turn, then check Prefs, the next started activity and what the API reports.
 * The field screen holds the current activity; signedOut, AppHost.launch, AppHost.follow, openLink
 * and recreate replace it, and click, type, text and shown all read it, so each step must follow
 * one of those. Dialogs are reached through AppHost.dialog: pick and press wait for one before
 * acting. nextScreen reads and consumes the application's started-activity queue, and api with
 * login call Orig3nApiService directly to check what the server stored after the steps in the UI.
 */
package com.torrara.lifeprofile.features.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.Prefs;

import com.torrara.lifeprofile.AppHost;
import com.torrara.lifeprofile.DeviceKeyStore;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.db.dao.ProductDao;
import com.torrara.lifeprofile.features.onboarding.activity.OnBoardingActivity;
import com.torrara.lifeprofile.features.onboarding.fragment.AcceptTermsFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.FingerPrintDialogFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.LoginFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.RegistrationFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.ResetPasswordFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.UpdateCountryFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.UserCredentialVerificationFragment;
import com.torrara.lifeprofile.features.splash.activity.WalkThroughActivity;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.request.login.LoginRequest;
import com.torrara.lifeprofile.network.request.updatecountry.UpdateCountryRequest;
import com.torrara.lifeprofile.network.response.dashboard.Product;
import com.torrara.lifeprofile.network.response.profile.Profile;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import standin.rest.RestStandIn;

/**
 * The sign-in jobs S2-S12, each from the screen where the user begins it, the app started from its
 * launcher activity with the REST stand-in (seed accounts) behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    /**
     * Current activity, replaced whenever a step opens a new one; every view helper reads it.
     */
    private Activity screen;

    @Before
    public void serve() {
        // Runs before each test, so every test meets the seed accounts as they start.
        AppHost.serve();
    }

    /** S2: the walkthrough's pages, then "get started" opens sign-in. */
    @Test
    public void walkthroughLeadsToSignIn() {
        // A fresh start with no flags set shows the walkthrough pager.
        screen = AppHost.launch();
        ViewPager pager = screen.findViewById(R.id.pager_walkthrough);
        // The walkthrough has three pages; jumping to index 2 shows the get-started button.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        AppHost.idle();
        click(R.id.tv_get_started);
        // follow swaps screen for the activity that the click started.
        screen = AppHost.follow(screen);
        assertEquals(UserCredentialVerificationFragment.class, shown().getClass());
        // Finishing the walkthrough sets splash_screen_required, which signedOut also sets to skip
        // it.
        assertTrue(Prefs.getBoolean("splash_screen_required"));
    }

    /** S3: a verified address asks for the password, an unverified one offers a new mail, an unknown one registration. */
    @Test
    public void emailCheckByAccountState() {
        signedOut();
        // A verified account moves to the password screen with its address filled in and locked.
        enterEmail("ana@example.com");
        AppHost.waitFor(() -> shown() instanceof LoginFragment);
        assertEquals("ana@example.com", text(R.id.et_email));
        assertFalse(screen.findViewById(R.id.et_email).isEnabled());

        // Back returns to the e-mail step so the next address can be entered.
        screen.onBackPressed();
        AppHost.idle();
        enterEmail("cara@example.com");
        // The current link is kept before Resend, so the wait below passes only once a newer one
        // is mailed.
        String firstMail = RestStandIn.lastLink("cara@example.com");
        press(AlertDialog.BUTTON_NEGATIVE, "Resend");
        AppHost.waitFor(() -> !firstMail.equals(RestStandIn.lastLink("cara@example.com")));
        press(AlertDialog.BUTTON_POSITIVE, "OK");

        // An unknown address gets a dialog whose positive button reads Register and opens the form
        // with the address copied.
        enterEmail("new.user@example.com");
        press(AlertDialog.BUTTON_POSITIVE, "Register");
        AppHost.waitFor(() -> shown() instanceof RegistrationFragment);
        assertEquals("new.user@example.com", text(R.id.et_email));
    }

    /** S4: after the password, home for a complete account; the country step for one without a country. */
    @Test
    public void passwordSignInRoutesByAccountState() {
        // A leftover product is cached and another account is recorded as the last one, so signing
        // in as a different user must empty the cache.
        Product leftOver = new Product();
        leftOver.setId(101);
        Completable.fromAction(() -> products().insert(leftOver)).subscribeOn(Schedulers.io()).blockingAwait();
        Prefs.putString("last_user_email", "ben@example.com");
        signedOut();
        signIn("ana@example.com", "wrong-pass1");
        // A wrong password keeps the login screen with a message containing "incorrect", and the
        // correct one is typed on that same screen.
        AppHost.waitFor(() -> AppHost.describe(screen).contains("incorrect"));
        type(R.id.et_password, "Passw0rd1");
        click(R.id.btn_login);
        assertEquals("com.torrara.lifeprofile.features.dashboard.activity.HomeActivity", nextScreen());
        assertTrue(Prefs.getBoolean("user_logged_in"));
        // another user than the one who signed out last: that one's cache goes
        AppHost.waitFor(() -> products().loadAll().subscribeOn(Schedulers.io()).blockingGet().isEmpty());

        signedOut();
        // An account with no country goes to the country step, and its address is stored as
        // verified_email_id.
        signIn("ben@example.com", "Passw0rd2");
        AppHost.waitFor(() -> shown() instanceof UpdateCountryFragment);
        assertEquals("ben@example.com", Prefs.getString("verified_email_id"));
    }

    /**
     * S5: the opt-in on the first e-mail screen, a password sign-in that stores the account, then a
     * fingerprint sign-in on Robolectric's sensor, and the lock-out after too many failures.
     */
    @Test
    public void fingerprintSignIn() {
        // The key store is installed before anything else in this test.
        DeviceKeyStore.install();
        Application app = RuntimeEnvironment.getApplication();
        // Detected hardware, one enrolled print, a secure keyguard and the permission together
        // meet every condition the rest of this test relies on.
        sensor().setIsHardwareDetected(true);
        sensor().setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        signedOut();
        // The first e-mail screen offers fingerprint sign-in; accepting sets
        // finger_print_unlock_available.
        AppHost.waitFor(() -> AppHost.describe(screen).contains("Use fingerprint sign-in?"));
        fingerprintDialog().findViewById(R.id.tv_accept).performClick();
        AppHost.idle();
        assertTrue(Prefs.getBoolean("finger_print_unlock_available"));
        signIn("ana@example.com", "Passw0rd1");
        // The result is not asserted; the call only consumes the home start so the queue is empty
        // for the next check.
        nextScreen();
        assertEquals("ana@example.com", Prefs.getString("verified_email_id"));

        signedOut();
        // The next launch asks for the sensor at once, and a match reaches home without a
        // password.
        AppHost.waitFor(() -> AppHost.describe(screen).contains("Touch the fingerprint sensor"));
        sensor().authenticationSucceeds();
        assertEquals("com.torrara.lifeprofile.features.dashboard.activity.HomeActivity", nextScreen());

        signedOut();
        AppHost.waitFor(() -> fingerprintDialog() != null);
        // Four failures in a row end with "Too many attempts" and the fingerprint dialog closing.
        for (int i = 0; i < 4; i++) {
            sensor().authenticationFails();
        }
        AppHost.waitFor(() -> AppHost.describe(screen).contains("Too many attempts"));
        AppHost.waitFor(() -> fingerprintDialog() == null);
    }

    /** S6: a new account from the form, then the "check your mail" dialog and back to the e-mail step; the mail's link leads to sign-in. */
    @Test
    public void registerNewAccount() {
        signedOut();
        enterEmail("new.user@example.com");
        press(AlertDialog.BUTTON_POSITIVE, "Register");
        AppHost.waitFor(() -> shown() instanceof RegistrationFragment);
        // A non-null first name makes fillForm also pick the date of birth.
        fillForm("Nia", "Vale", "Female", "United States", "California", "94105");
        type(R.id.et_confirm_email, "new.user@example.com");
        type(R.id.et_new_password, "Secret123");
        type(R.id.et_confirm_password, "Secret123");
        click(R.id.btn_next);
        // The confirmation names the address, and the mailed link carries type=register.
        AppHost.waitFor(() -> AppHost.describe(screen).contains("We sent a verification link to new.user@example.com"));
        assertTrue(RestStandIn.lastLink("new.user@example.com").contains("type=register"));
        press(AlertDialog.BUTTON_POSITIVE, "OK");
        // OK on that dialog returns to the e-mail step.
        AppHost.waitFor(() -> shown() instanceof UserCredentialVerificationFragment);

        // S8: the mailed link of an account with a password opens its sign-in
        openLink(RestStandIn.lastLink("new.user@example.com"));
        AppHost.waitFor(() -> shown() instanceof LoginFragment);
        assertEquals("new.user@example.com", text(R.id.et_email));
    }

    /** S7 and S10: the NY consent after sign-in, then the missing profile fields, then home. */
    @Test
    public void nyConsentThenMissingFieldsThenHome() {
        signedOut();
        signIn("dan@example.com", "Passw0rd4");
        // The consent dialog comes first after the password, with its accept button disabled until
        // cb_ny_terms is ticked.
        AppHost.waitFor(() -> AppHost.dialog() != null);
        Dialog consent = AppHost.dialog();
        Button accept = ((AlertDialog) consent).getButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(accept.isEnabled());
        consent.findViewById(R.id.cb_ny_terms).performClick();
        accept.performClick();
        AppHost.waitFor(() -> shown() instanceof RegistrationFragment);
        // After acceptance, the server no longer requires NY compliance for this account.
        assertFalse(AppHost.value(api().getNyCompliance(null)).isRequiresNYCompliance());
        // Missing-fields mode hides the name fields and shows the phone field.
        assertTrue(((RegistrationFragment) shown()).isMissingFieldsMode());
        AppHost.waitFor(() -> screen.findViewById(R.id.til_phone).isShown());
        assertFalse(screen.findViewById(R.id.til_firstname).isShown());
        click(R.id.et_state);
        pick("New York");
        type(R.id.et_street, "5 Pier Rd");
        type(R.id.et_city, "Buffalo");
        type(R.id.et_zip_code, "14201");
        type(R.id.et_phone, "7165550104");
        click(R.id.btn_next);
        // Finishing the form goes home, and the saved profile holds the city and phone typed here.
        assertEquals("com.torrara.lifeprofile.features.dashboard.activity.HomeActivity", nextScreen());
        Profile saved = AppHost.value(api().getProfile());
        assertEquals("Buffalo", saved.getCity());
        assertEquals("7165550104", saved.getPhoneNumber());
    }

    /** S8: the verification link of a half-made account opens its registration form; finishing it signs in. */
    @Test
    public void verificationLinkCompletesRegistration() {
        // The link is opened with no sign-in before it; its token alone brings up the registration
        // form with the account's first name.
        openLink("https://app.service.example/verify/?type=register&access_token=welcome-eve");
        AppHost.waitFor(() -> shown() instanceof RegistrationFragment);
        assertEquals("Eve", text(R.id.et_firstname));
        // Null name and zip keep what the form already holds, so only sex, country, state, street,
        // city and phone are filled.
        fillForm(null, null, "Female", "Canada", "Quebec", null);
        type(R.id.et_new_password, "Secret123");
        type(R.id.et_confirm_password, "Secret123");
        click(R.id.btn_next);
        AppHost.waitFor(() -> shown() instanceof UpdateCountryFragment);
        assertEquals("eve@example.com", Prefs.getString("verified_email_id"));
        Profile saved = AppHost.value(api().getProfile());
        assertEquals("Montreal", saved.getCity());
        // the date of birth on file, shown in the form, is the one sent back
        assertEquals("1987-09-12", saved.getDateOfBirth());
    }

    /** S8: a turn of the device re-creates the link's screen as it was, without checking the link again. */
    @Test
    public void aTurnOfTheDeviceKeepsTheLinksFormAsTyped() throws InterruptedException {
        // The activity is built through a controller so it can be recreated later in the test.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.service.example/verify/?type=register&access_token=welcome-eve"))
                .setClass(RuntimeEnvironment.getApplication(), OnBoardingActivity.class);
        ActivityController<OnBoardingActivity> link = Robolectric.buildActivity(OnBoardingActivity.class, view).setup();
        screen = link.get();
        AppHost.waitFor(() -> shown() instanceof RegistrationFragment);
        type(R.id.et_city, "Montreal");
        // recreate destroys and rebuilds the activity, so screen must be taken from the controller
        // again.
        screen = link.recreate().get();
        // time for an answer to a second check of the link
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of ten milliseconds give a late answer to a second link check time to
            // arrive before the city is read.
            Thread.sleep(10);
            AppHost.idle();
        }
        assertEquals("Montreal", text(R.id.et_city));
    }

    /** S9: "forgot password" mails a link; the link's screen sets a new password and signs in. */
    @Test
    public void forgotPasswordThenNewPasswordFromLink() {
        signedOut();
        // A null password stops on the login screen, where the forgot-password link is shown.
        signIn("ana@example.com", null);
        click(R.id.tv_forgot_password);
        AppHost.waitFor(() -> AppHost.describe(screen).contains("reset your password"));
        String link = RestStandIn.lastLink("ana@example.com");
        // The reset mail's link carries type=forgot.
        assertTrue(link.contains("type=forgot"));
        press(AlertDialog.BUTTON_POSITIVE, "OK");

        openLink(link);
        AppHost.waitFor(() -> shown() instanceof ResetPasswordFragment);
        // Coming from the link, the temporary password field stays hidden, so only the new
        // password and its confirmation are needed.
        assertFalse(screen.findViewById(R.id.til_temp_password).isShown());
        type(R.id.et_new_password, "Fresh2024");
        type(R.id.et_confirm_password, "Fresh2024");
        click(R.id.btn_next);
        assertEquals("com.torrara.lifeprofile.features.dashboard.activity.HomeActivity", nextScreen());
        // Logging in with the new password works, and the answer reports the privacy policy
        // accepted.
        assertTrue(AppHost.value(api().login(login("ana@example.com", "Fresh2024"))).isPrivacyPolicyAccepted());
    }

    /** S12: the country list from the server; the choice is confirmed and saved, then the terms step. */
    @Test
    public void pickAndSaveCountry() {
        signedOut();
        signIn("ben@example.com", "Passw0rd2");
        AppHost.waitFor(() -> shown() instanceof UpdateCountryFragment);
        click(R.id.et_country);
        RecyclerView list = screen.findViewById(R.id.rv_country);
        // The server's country list has two entries; tapping the first fills "Canada".
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2);
        AppHost.layout(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.idle();
        assertEquals("Canada", text(R.id.et_country));
        click(R.id.btn_next);
        // Next asks for confirmation, and only Yes saves the country and moves on to the terms
        // step.
        AppHost.waitFor(() -> AppHost.dialog() != null);
        press(AlertDialog.BUTTON_POSITIVE, "Yes");
        AppHost.waitFor(() -> shown() instanceof AcceptTermsFragment);
        assertTrue(Prefs.getBoolean("user_country_selected"));
        // The saved country reads back from the server as "CA".
        assertEquals("CA", AppHost.value(api().getUserCountry()).getCountryCode());
    }

    /** S11: the terms page and its box; accepting leads home. */
    @Test
    public void acceptTermsThenHome() {
        // The country is set through the API first, so sign-in skips the country step and lands on
        // the terms page.
        AppHost.value(api().login(login("ben@example.com", "Passw0rd2")));
        UpdateCountryRequest country = new UpdateCountryRequest();
        country.setCountryCode("CA");
        AppHost.value(api().updateCountry(country));
        signedOut();
        signIn("ben@example.com", "Passw0rd2");
        AppHost.waitFor(() -> shown() instanceof AcceptTermsFragment);
        Button next = screen.findViewById(R.id.btn_next);
        // Next stays disabled until the terms box is ticked.
        assertFalse(next.isEnabled());
        click(R.id.cb_terms);
        next.performClick();
        assertEquals("com.torrara.lifeprofile.features.dashboard.activity.HomeActivity", nextScreen());
        assertTrue(AppHost.value(api().login(login("ben@example.com", "Passw0rd2"))).isPrivacyPolicyAccepted());
    }

    // ------------------------------------------------------------------ the user's steps

    private static ProductDao products() {
        return Orig3nDatabase.getInstance(RuntimeEnvironment.getApplication()).productDao();
    }

    private void signedOut() {
        // These flags make the launch skip the walkthrough and start signed out, which the
        // assertion confirms.
        Prefs.putBoolean("splash_screen_required", true);
        Prefs.putBoolean("user_logged_in", false);
        screen = AppHost.launch();
        assertEquals(UserCredentialVerificationFragment.class, shown().getClass());
    }

    private void enterEmail(String email) {
        type(R.id.et_email, email);
        click(R.id.btn_next);
        // Either a dialog (unverified or unknown address) or the login screen ends the wait.
        AppHost.waitFor(() -> AppHost.dialog() != null || shown() instanceof LoginFragment);
    }

    private void signIn(String email, String password) {
        enterEmail(email);
        AppHost.waitFor(() -> shown() instanceof LoginFragment);
        // A null password leaves the user on the login screen for the caller's next step.
        if (password != null) {
            type(R.id.et_password, password);
            click(R.id.btn_login);
        }
    }

    /** Fills the registration form's other fields; a null name keeps the name and date of birth given. */
    private void fillForm(String first, String last, String sex, String country, String state, String zip) {
        // Without a first name, last name and date of birth are skipped as well.
        if (first != null) {
            type(R.id.et_firstname, first);
            type(R.id.et_lastname, last);
            click(R.id.et_dob);
            // The date picker is the dialog opened by the click on et_dob; its positive button
            // confirms the date.
            DatePickerDialog date = (DatePickerDialog) AppHost.dialog();
            date.updateDate(1991, 2, 7);
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.idle();
        }
        click(R.id.et_sex);
        pick(sex);
        click(R.id.et_country);
        pick(country);
        click(R.id.et_state);
        pick(state);
        type(R.id.et_street, "9 Quay St");
        type(R.id.et_city, "Montreal");
        // A null zip keeps whatever the form already shows.
        if (zip != null) {
            type(R.id.et_zip_code, zip);
        }
        type(R.id.et_phone, "5145550199");
    }

    private static ShadowFingerprintManager sensor() {
        // Shadow.extract returns Robolectric's shadow of the system fingerprint manager, through
        // which the test drives the sensor.
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
    }

    private Dialog fingerprintDialog() {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // Only a fragment whose dialog exists counts, so null means no fingerprint dialog is
            // showing.
            if (f instanceof FingerPrintDialogFragment && ((FingerPrintDialogFragment) f).getDialog() != null) {
                return ((FingerPrintDialogFragment) f).getDialog();
            }
        }
        return null;
    }

    private void openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), OnBoardingActivity.class);
        // start replaces screen with the activity opened for the link.
        screen = AppHost.start(view);
    }

    private void pick(String item) {
        // Waits for a list dialog, not just any dialog, before reading its items.
        AppHost.waitFor(() -> AppHost.dialog() instanceof AlertDialog && ((AlertDialog) AppHost.dialog()).getListView() != null);
        ListView list = ((AlertDialog) AppHost.dialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by their string form; with no match the test fails with the
            // choice's name.
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // Clicks the item by position only, passing no row view.
                list.performItemClick(null, i, i);
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no choice " + item);
    }

    private void press(int which, String label) {
        // The button's label is checked first, so a press on the wrong dialog fails rather than
        // going on.
        AppHost.waitFor(() -> AppHost.dialog() instanceof AlertDialog);
        Button button = ((AlertDialog) AppHost.dialog()).getButton(which);
        assertEquals(label, button.getText().toString());
        button.performClick();
        AppHost.idle();
    }

    private void click(int id) {
        // idle after the click lets the handlers it posted run before the next step.
        screen.findViewById(id).performClick();
        AppHost.idle();
    }

    private String nextScreen() {
        // peek waits without consuming; the following get removes the intent, so the same start is
        // never read twice.
        AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private Fragment shown() {
        // The fragment in the onboarding container, looked up on the current screen.
        return AppHost.shown(screen, R.id.fl_on_boarding_container);
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ what the server holds

    private static Orig3nApiService api() {
        // A new service for each call; the API checks run outside the UI flow.
        return new Orig3nApiService();
    }

    private static LoginRequest login(String email, String password) {
        // Builds the request that api().login sends to check an account's password.
        LoginRequest request = new LoginRequest();
        request.setEmail(email);
        request.setPassword(password);
        return request;
    }
}
