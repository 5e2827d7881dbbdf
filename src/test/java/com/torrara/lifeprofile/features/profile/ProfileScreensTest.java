/*
 * Drives the profile screen end to end: each test starts on the home activity signed in, with the
 * profile fragment opened from the navigation drawer, then clicks through views and dialogs.
 * Robolectric only records the activities an app starts, so each started screen is built by hand
 * from the recorded intent and its result is passed back with receiveResult. The setup waits until
 * the profile fragment is on top and its name field is filled, so every test begins with server
 * data already bound. Saves are checked twice, on screen once the result returns and again by
 * reading back through the API service with AppHost.value.
 */
package com.torrara.lifeprofile.features.profile;

import static com.torrara.lifeprofile.AppHost.alert;
import static com.torrara.lifeprofile.AppHost.idle;
import static com.torrara.lifeprofile.AppHost.message;
import static com.torrara.lifeprofile.AppHost.value;
import static com.torrara.lifeprofile.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.torrara.lifeprofile.AppHost;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.dashboard.activity.HomeActivity;
import com.torrara.lifeprofile.features.profile.activity.BarCodeScannerActivity;
import com.torrara.lifeprofile.features.profile.activity.EditProfileActivity;
import com.torrara.lifeprofile.features.profile.activity.RegisterCheekSwapActivity;
import com.torrara.lifeprofile.features.profile.activity.WhiteLabelServiceManagementActivity;
import com.torrara.lifeprofile.features.profile.fragments.ProfileFragment;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.network.response.whitelabel.Organization;
import com.torrara.lifeprofile.support.ImagePickerActivity;
import com.torrara.lifeprofile.support.picker.PickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


/**
 * Jobs R1-R4 from the profile screen, which the drawer of the home screen opens, against the REST
 * stand-in: view the profile, edit it (with a new photo), register a cheek swab, share with partner
 * organisations.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * Built again before every test; text() and top() read their views and fragments from this
     * activity.
     */
    private HomeActivity home;

    @Before
    public void openProfileOfAna() {
        AppHost.serve();
        AppHost.signIn("ana@example.com", "Passw0rd1");
        // setup() runs create, start and resume, and idle() then lets the work posted during
        // startup run before the drawer is used.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        ((NavigationView) home.findViewById(R.id.nav_view2)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        // The fragment appears before its profile response arrives, so the wait also needs the
        // name field to be filled.
        waitFor(() -> top() instanceof ProfileFragment && "Ana Lima".equals(text(R.id.et_name)));
    }

    @Test
    public void profileShowsTheAccountItsPayPalAndTheSharingLink() {
        assertEquals("ana@example.com", text(R.id.et_emailid));
        assertEquals("6175550101", text(R.id.et_contact_no));
        // Compared with entry 1 of the app's gender_texts array rather than a literal, so the
        // check follows the resource text.
        assertEquals(home.getResources().getStringArray(R.array.gender_texts)[1], text(R.id.et_sex));
        // The date of birth is shown month-first with a three-letter month, for example "May 14,
        // 1990".
        assertEquals("May 14, 1990", text(R.id.et_dob));
        assertEquals("Massachusetts", text(R.id.et_state));
        assertEquals("02110", text(R.id.et_zip_code));
        // The payment card is visible because the account has a payment email, which the next line
        // reads.
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv_paypal_id).getVisibility());
        assertEquals("ana.pay@example.com", text(R.id.et_paypal_id));
        // This link shows up later than the other fields, so it is polled instead of asserted at
        // once.
        waitFor(() -> home.findViewById(R.id.tv_register_white_label).getVisibility() == View.VISIBLE);
    }

    @Test
    public void editedProfileIsSavedAndShown() {
        home.findViewById(R.id.iv_edit_personal_info).performClick();
        // Taking the record also removes it; the same intent is reused at the end of the test to
        // hand the edit result back to the home activity.
        ShadowActivity.IntentForResult edit = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(EditProfileActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The editor is built from the recorded intent so that it gets whatever extras the profile
        // screen put in it.
        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, edit.intent).setup().get();
        idle();
        ((EditText) editor.findViewById(R.id.et_city)).setText("Toronto");
        // pick opens the field's dialog, chooses the named entry and asserts the field text, so a
        // missing entry fails here.
        pick(editor, R.id.et_country, "Canada");
        pick(editor, R.id.et_state, "Ontario");
        editor.findViewById(R.id.et_dob).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based in updateDate, so 0 is January and the field reads "Jan 02, 1991".
        date.updateDate(1991, 0, 2);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Jan 02, 1991", ((EditText) editor.findViewById(R.id.et_dob)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_paypal_id)).setText("ana.new@example.com");

        // a new photo from the gallery, square-cropped by the image picker
        idle();
        // Tapping the photo button opens a list of options; item 1 is the one that leads to the
        // gallery, which the ACTION_PICK assertion below confirms.
        editor.findViewById(R.id.img_profile_add).performClick();
        AlertDialog options = alert();
        options.getListView().performItemClick(null, 1, 1);
        idle();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The image picker starts the gallery pick as soon as it is set up, and that recorded
        // intent is read next.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Returns a real PNG written by photo() as the gallery choice, so the picker has an actual
        // file to crop.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(editor))));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Forwards the picker's result to the editor under the editor's own request intent, as the
        // platform would do after the picker finishes.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        editor.findViewById(R.id.btn_save).performClick();
        // Saving waits for the server, so the editor only finishes once the request has completed.
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // No data comes back with the result; the profile screen is expected to load the profile
        // again, which the polled city field shows.
        shadowOf(home).receiveResult(edit.intent, Activity.RESULT_OK, null);
        waitFor(() -> "Toronto".equals(text(R.id.et_city)));
        assertEquals("Canada", text(R.id.et_country));
        assertEquals("Ontario", text(R.id.et_state));
        assertEquals("Jan 02, 1991", text(R.id.et_dob));
        assertEquals("ana.new@example.com", text(R.id.et_paypal_id));
        // Reads the profile from the server to prove the values were stored as well as shown.
        Profile saved = value(new Orig3nApiService().getProfile());
        assertEquals("ana.new@example.com", saved.getPaypal().getEmail());
        // A path under /media/profile/ shows the new photo was uploaded and attached to the
        // profile.
        assertTrue(saved.getImage().startsWith("/media/profile/"));
    }

    /** Picks the named entry in the picker that the field opens. */
    private static void pick(EditProfileActivity editor, int field, String entry) {
        // idle() before the click lets any dialog or fragment transaction still pending from the
        // previous step finish first.
        idle();
        editor.findViewById(field).performClick();
        idle();
        // The dialog is found by its fragment tag, the PickerDialog class's simple name.
        PickerDialog picker = (PickerDialog) editor.getSupportFragmentManager().findFragmentByTag(PickerDialog.class.getSimpleName());
        ListView list = ((AlertDialog) picker.getDialog()).getListView();
        // Every item equal to the entry is clicked; if none matches, the field keeps its old text
        // and the assertion below fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        idle();
        assertEquals(entry, ((EditText) editor.findViewById(field)).getText().toString());
    }

    private static File photo(Activity activity) {
        // The file goes into the cache directory under one fixed name, so each call overwrites the
        // previous one.
        File file = new File(activity.getCacheDir(), "gallery.png");
        // A 40 by 30 bitmap; its non-square size gives the picker's square crop something to do.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Turns a write failure into a test failure instead of handing a missing file to the
            // picker.
            throw new AssertionError(e);
        }
        return file;
    }

    @Test
    public void scannedSwabIsRegisteredAfterTheComplianceCheck() {
        home.findViewById(R.id.tv_register_cswap).performClick();
        Intent start = shadowOf(home).getNextStartedActivityForResult().intent;
        RegisterCheekSwapActivity screen = Robolectric.buildActivity(RegisterCheekSwapActivity.class, start).setup().get();
        idle();
        RecyclerView swabs = screen.findViewById(R.id.rv_registered_swab);
        // The account already has one registered swab before scanning, so the new one ends up
        // second in the profile's list.
        assertEquals(1, swabs.getAdapter().getItemCount());

        // Granting the camera permission first means the tap goes straight to the scanner rather
        // than to a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.iv_more_option_1).performClick();
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BarCodeScannerActivity.class.getName(), scanner.getComponent().getClassName());
        BarCodeScannerActivity camera = Robolectric.buildActivity(BarCodeScannerActivity.class, scanner).setup().get();
        // The scanner stays open and shows its preview when the permission is held.
        assertFalse(camera.isFinishing());
        assertTrue(camera.findViewById(R.id.preview).isShown());
        // The scanner's answer is sent back under the "result" extra, and the register screen puts
        // it into the code field.
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", "LPK8H2M4QX"));
        assertEquals("LPK8H2M4QX", ((EditText) screen.findViewById(R.id.et_barcode)).getText().toString());

        idle();
        screen.findViewById(R.id.btn_done).performClick();
        AlertDialog done = alert();
        assertEquals(screen.getString(R.string.txt_reg_sample_success), message(done));
        // click() also idles, so the work posted by the OK button runs before isFinishing is
        // checked.
        click(done, AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Profile profile = value(new Orig3nApiService().getProfile());
        // Index 1 because the swab that was already registered sits at index 0.
        assertEquals("LPK8H2M4QX", profile.getCheekswabs().get(1).getCheekswab_id());
    }

    @Test
    public void partnerConsentThenManagementSwitchesSharingPerProduct() {
        waitFor(() -> home.findViewById(R.id.tv_register_white_label).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.tv_register_white_label).performClick();
        AlertDialog consent = alert();
        ListView products = consent.findViewById(R.id.list_with_productList);
        // The consent dialog's OK stays disabled until at least one product is ticked.
        assertFalse(consent.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // Row 0 is built straight from the adapter rather than taken from the laid-out list, and
        // ticking its checkbox is what enables OK.
        products.getAdapter().getView(0, null, products).findViewById(R.id.cb_white_label_product).performClick();
        click(consent, AlertDialog.BUTTON_POSITIVE);
        // Consent is sent in the background, so the server's sharing flag is polled until it turns
        // true.
        waitFor(() -> sharedOnServer());

        idle();
        // After consent, the same link opens the management screen instead of the consent dialog.
        home.findViewById(R.id.tv_register_white_label).performClick();
        // The screen is started only after an asynchronous step, so the test waits for the
        // recorded start before taking it.
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent manage = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(WhiteLabelServiceManagementActivity.class.getName(), manage.getComponent().getClassName());
        WhiteLabelServiceManagementActivity screen = Robolectric.buildActivity(WhiteLabelServiceManagementActivity.class, manage).setup().get();
        idle();
        ExpandableListView groups = screen.findViewById(R.id.expanded_org_list_view);
        // Group 0 is the first partner organisation, and child 0 under it is the switch for its
        // first product.
        assertEquals("Harbor Clinic", ((TextView) groups.getExpandableListAdapter().getGroupView(0, true, null, groups)).getText());
        CompoundButton fitness = (CompoundButton) groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
        assertTrue(fitness.isChecked());
        // Turning a product off asks for confirmation with the product and organisation names in
        // the message.
        fitness.performClick();
        AlertDialog stop = alert();
        assertEquals(screen.getString(R.string.disable_white_label, "Fitness", "Harbor Clinic"), message(stop));
        click(stop, AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> !sharedOnServer());
    }

    private boolean sharedOnServer() {
        // Reads only the first organisation in the server's list, the one the consent and the
        // switch above act on.
        Organization organization = value(new Orig3nApiService().getWhiteLabelService()).getData().get(0);
        return organization.isShareDataWith3rdParty();
    }

    private Fragment top() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static void click(AlertDialog dialog, int button) {
        // The idle() after the click runs whatever the button's handler posted before the caller
        // asserts.
        dialog.getButton(button).performClick();
        idle();
    }
}
