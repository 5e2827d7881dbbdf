/*
 * Checks the sign-in host's routing and the checks its screens apply. startWith writes the stored
 * sign-in state to Prefs and then builds a fresh OnBoardingActivity, so the first fragment in its
 * container shows which step that state leads to. The later tests navigate from there with
 * navigateToStep, type into fields and press next, then inspect the shown fragment, the field
 * errors or the dialogs. The server's availability and minimum app version are switched inside the
 * test that needs them.
 */
package com.torrara.lifeprofile.features.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.util.Prefs;

import com.google.android.material.textfield.TextInputLayout;
import com.torrara.lifeprofile.AppHost;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.onboarding.activity.OnBoardingActivity;
import com.torrara.lifeprofile.features.onboarding.fragment.AcceptTermsFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.LoginFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.RegistrationFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.ResetPasswordFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.UpdateCountryFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.UserCredentialVerificationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.rest.RestStandIn;

/**
 * The rules the sign-in jobs rest on: which step the sign-in host opens for the stored state and
 * for each action code, the registration form's checks and the password rule, and the session
 * rules every call follows (S16).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest {

    private OnBoardingActivity host;

    @Before
    public void serve() {
        // Runs before every test, before any host is built.
        AppHost.serve();
    }

    /** A signed-in user without a country starts at the e-mail step, with one and no terms at the terms, else at the missing fields. */
    @Test
    public void firstStepFollowsStoredState() {
        // With no country and terms state 1 the host opens the e-mail verification step.
        assertEquals(UserCredentialVerificationFragment.class, startWith(false, 1).getClass());
        // Country selected but terms state 0 opens the terms step.
        assertEquals(AcceptTermsFragment.class, startWith(true, 0).getClass());
        Fragment missing = startWith(true, 1);
        // Country selected and terms state 1 opens the registration form in its missing-fields
        // mode.
        assertTrue(((RegistrationFragment) missing).isMissingFieldsMode());
    }

    /** Each action code a step sends opens its screen. */
    @Test
    public void actionCodesOpenTheirScreens() {
        // The host built here only needs to exist; each route below replaces whatever step it
        // opens first.
        startWith(false, -1);
        Bundle email = new Bundle();
        email.putString("email_id", "ana@example.com");
        // Each pair is an action code and the fragment class expected after it; codes 1 and 48
        // both open RegistrationFragment, and every step gets the same e-mail bundle.
        Object[][] routes = {{0, LoginFragment.class}, {1, RegistrationFragment.class}, {3, ResetPasswordFragment.class},
                {4, UpdateCountryFragment.class}, {41, AcceptTermsFragment.class}, {48, RegistrationFragment.class},
                {56, UserCredentialVerificationFragment.class}};
        for (Object[] route : routes) {
            host.navigateToStep((Integer) route[0], email);
            // Navigation commits a fragment transaction, so the looper is idled before the shown
            // fragment is read.
            AppHost.idle();
            assertEquals(route[1], shown().getClass());
        }
        // Code 2 leaves the sign-in host: it starts the home activity and marks the user as logged
        // in, with no arguments.
        host.navigateToStep(2, null);
        assertEquals("com.torrara.lifeprofile.features.dashboard.activity.HomeActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Prefs.getBoolean("user_logged_in"));
    }

    /** Each missing or wrong field of the registration form gets its own error; a ZIP code only in the United States. */
    @Test
    public void registrationFormChecksEachField() {
        startWith(false, -1);
        Bundle email = new Bundle();
        email.putString("email_id", "new.user@example.com");
        host.navigateToStep(1, email);
        AppHost.idle();
        // Only country, confirm e-mail and both passwords are filled, so every other required
        // field must report an error; with the United States as country the ZIP code is required
        // too.
        type(R.id.et_country, "United States");
        type(R.id.et_confirm_email, "other@example.com");
        type(R.id.et_new_password, "Secret123");
        type(R.id.et_confirm_password, "Secret124");
        host.findViewById(R.id.btn_next).performClick();
        AppHost.idle();
        int[] flagged = {R.id.til_firstname, R.id.til_lastname, R.id.til_dob, R.id.til_sex, R.id.til_state, R.id.til_street,
                R.id.til_city, R.id.til_zip_code, R.id.til_phone, R.id.til_confirm_email, R.id.til_confirm_password};
        for (int til : flagged) {
            // The resource entry name is the failure message, so a missing error names its field.
            assertTrue(host.getResources().getResourceEntryName(til), error(til) != null);
        }
        // The e-mail came in through the step's arguments and the country was typed, so neither is
        // flagged.
        assertNull(error(R.id.til_email));
        assertNull(error(R.id.til_country));
        // Passwords that differ by one character get the mismatch message on the confirm field.
        assertEquals(host.getString(R.string.password_mismatch), error(R.id.til_confirm_password));

        // Outside the United States the ZIP code must stay clear, so its earlier error is removed
        // by hand before the next attempt.
        type(R.id.et_country, "Canada");
        type(R.id.et_new_password, "secretsecret");
        type(R.id.et_confirm_password, "secretsecret");
        ((TextInputLayout) host.findViewById(R.id.til_zip_code)).setError(null);
        // dismiss returns true, so one pass closes any dialog left from the first attempt and ends
        // the wait.
        AppHost.waitFor(() -> AppHost.dialog() == null || dismiss());
        host.findViewById(R.id.btn_next).performClick();
        AppHost.idle();
        assertNull(error(R.id.til_zip_code));
        // Matching passwords that break the password rule get the rule error on the new-password
        // field, and the rule text appears on the screen.
        assertEquals(host.getString(R.string.password_error), error(R.id.til_new_password));
        assertTrue(AppHost.describe(host).contains(host.getString(R.string.password_terms)));
    }

    /** S16: a server error is shown as such; an outdated app version gets the update prompt on the next sign-in start. */
    @Test
    public void serverErrorsAndVersionPrompt() {
        startWith(false, -1);
        // With the server unavailable, the next button leads to the server error message.
        RestStandIn.setUnavailable(true);
        type(R.id.et_email, "ana@example.com");
        host.findViewById(R.id.btn_next).performClick();
        AppHost.waitFor(() -> AppHost.describe(host).contains(host.getString(R.string.server_error_message)));

        RestStandIn.setUnavailable(false);
        // With a minimum app version set, the e-mail step still goes on to the login screen; the
        // prompt comes only when a new host starts.
        RestStandIn.setMinAppVersion("9.0");
        type(R.id.et_email, "ana@example.com");
        AppHost.idle();
        host.findViewById(R.id.btn_next).performClick();
        AppHost.waitFor(() -> shown() instanceof LoginFragment);
        // A fresh host shows the version dialog when it starts.
        startWith(false, -1);
        AppHost.waitFor(() -> AppHost.dialog() != null);
        assertTrue(AppHost.describe(host).contains("This version is no longer supported. Please update the app."));
    }

    /**
     * Writes the country flag, terms state and verified e-mail before building the activity, since
     * the host reads them when it starts; host is replaced, so earlier references point at the old
     * activity.
     */
    private Fragment startWith(boolean countrySelected, int termsState) {
        Prefs.putBoolean("user_country_selected", countrySelected);
        Prefs.putInt("user_accepted_tos", termsState);
        Prefs.putString("verified_email_id", "ana@example.com");
        host = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        AppHost.idle();
        return shown();
    }

    private Fragment shown() {
        return AppHost.shown(host, R.id.fl_on_boarding_container);
    }

    private boolean dismiss() {
        AppHost.dialog().dismiss();
        return true;
    }

    private void type(int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    /**
     * Returns the layout's error text, or null when none is set.
     */
    private String error(int til) {
        CharSequence error = ((TextInputLayout) host.findViewById(til)).getError();
        return error == null ? null : error.toString();
    }
}
