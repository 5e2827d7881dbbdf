/*
 * Tests the cheek-swab registration fragment inside its hosting activity. open() must run first in
 * each test: it starts the server, signs in the given account, fetches that account's profile,
 * passes it as the "profileResponse" extra and stores the activity and its container fragment in
 * the fields. The tests cover how a sample code is checked on the device and by the server, the
 * terms dialog that comes first for an account that needs it, and the camera permission
 * explanation.
 */
package com.torrara.lifeprofile.features.profile.fragments;

import static com.torrara.lifeprofile.AppHost.alert;
import static com.torrara.lifeprofile.AppHost.idle;
import static com.torrara.lifeprofile.AppHost.message;
import static com.torrara.lifeprofile.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torrara.lifeprofile.AppHost;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.profile.activity.RegisterCheekSwapActivity;
import com.torrara.lifeprofile.network.api.Orig3nApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * The sample code and the compliance branch of the cheek-swab screen: a product's 12-digit bar
 * code is refused, a typed code is upper case, an empty one asks for the code, an unknown one gets
 * the server's answer; an account under the NY rule accepts it first, and its held-back report then
 * comes out with the registration, which hands the code back; a refused camera is asked for again
 * from the explanation's OK.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterCheekSwapFragmentTest {

    /**
     * Both fields are set by open(), so they are null until a test calls it.
     */
    private RegisterCheekSwapActivity screen;
    private RegisterCheekSwapFragment fragment;

    @Test
    public void sampleCodesAreCheckedBeforeAndByTheServer() {
        open("ana@example.com", "Passw0rd1");
        EditText code = screen.findViewById(R.id.et_barcode);
        // Calls the handler the scanner result goes through; a 12-digit numeric product code is
        // refused with an alert and the field is left empty.
        fragment.handleBarcodeInput("012345678905");
        assertEquals(screen.getString(R.string.invalid_barcode), message(alert()));
        assertEquals("", code.getText().toString());
        alert().dismiss();

        screen.findViewById(R.id.btn_done).performClick();
        // With an empty field no request is made, and the error appears as the field's hint rather
        // than as a dialog.
        assertEquals(screen.getString(R.string.err_sample_id_cant_be_null), code.getHint().toString());

        code.setText("lpaaaaaaaa");
        // Lower-case input reads back in upper case at once, so the conversion happens as text is
        // entered, not on submit.
        assertEquals("LPAAAAAAAA", code.getText().toString());
        // Lets pending posted work run so the button click is handled in a settled state.
        idle();
        screen.findViewById(R.id.btn_done).performClick();
        // The server's refusal arrives asynchronously and is shown as a snackbar with its own
        // message text.
        waitFor(() -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView snackbar = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("We could not find this sample ID.", snackbar.getText().toString());
    }

    @Test
    public void newYorkConsentComesFirstAndThePublishedReportHandsTheCodeBack() {
        // This account must accept extra terms before a sample can be registered, so a terms
        // dialog comes before the success dialog.
        open("dan@example.com", "Passw0rd4");
        ((EditText) screen.findViewById(R.id.et_barcode)).setText("LPZ9Y8X7W6");
        screen.findViewById(R.id.btn_done).performClick();
        AlertDialog terms = alert();
        ((CheckBox) terms.findViewById(R.id.cb_ny_terms)).setChecked(true);
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for a new AlertDialog other than the terms dialog, the success dialog that follows
        // registration.
        waitFor(() -> ShadowDialog.getLatestDialog() != terms && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = alert();
        assertEquals(screen.getString(R.string.txt_reg_sample_success), message(done));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The registered code is handed back inside a bundle stored under "result", keyed
        // "register_cheek_swab".
        Bundle result = shadowOf(screen).getResultIntent().getBundleExtra("result");
        assertEquals("LPZ9Y8X7W6", result.getString("register_cheek_swab"));
    }

    @Test
    public void aRefusedCameraIsAskedForAgainFromItsExplanation() {
        open("ana@example.com", "Passw0rd1");
        // Telling the platform to show a rationale makes the fragment explain the camera need in a
        // dialog instead of requesting straight away.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        screen.findViewById(R.id.iv_more_option_1).performClick();
        AlertDialog why = alert();
        assertEquals(screen.getString(R.string.no_camera_permission), message(why));
        why.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // OK on the explanation makes a new permission request, and the camera is the first
        // permission it asks for.
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }

    private void open(String email, String password) {
        AppHost.serve();
        AppHost.signIn(email, password);
        Bundle extras = new Bundle();
        // The activity reads the profile from this extra, so the profile must be fetched after
        // signing in.
        extras.putParcelable("profileResponse", AppHost.value(new Orig3nApiService().getProfile()));
        screen = Robolectric.buildActivity(RegisterCheekSwapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterCheekSwapActivity.class).putExtras(extras)).setup().get();
        idle();
        // The fragment is taken from the activity's container, so it exists only once setup() and
        // idle() have run.
        fragment = (RegisterCheekSwapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }
}
