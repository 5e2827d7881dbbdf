/*
 * Drives EditProfilePresenter with forms built from real EditText fields under Robolectric. A view
 * stub records the name of each call in order, so the tests compare whole sequences of shown and
 * cleared errors. form fills a ProfileFormBuilder, sets the sex tag, and builds a one-entry
 * country list. That entry's id either matches the profile's device country or does not.
 */
package app.profile.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.profile.contract.EditProfileView;

import com.google.gson.Gson;
import com.torrara.lifeprofile.network.response.profile.EditProfileResponse;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.network.response.updatecountry.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The edit-profile form rules: a field's error shows only on save and clears as soon as it is
 * filled, each field's error reaches its own field, the ZIP code is needed in the United States
 * only, and the form is sent only when every field is filled and the country code is known.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfilePresenterTest {

    /**
     * The stub and the tests share this list; each test clears it between steps.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * JUnit builds a new instance per test method, so each test gets a fresh presenter and list.
     */
    private final EditProfilePresenter presenter = new EditProfilePresenter();

    @Test
    public void errorsShowOnSaveOnTheirOwnFieldsAndClearWhenFilled() {
        presenter.attachView(view());
        // Every field is empty except the country, with a date of birth of 0 and listed country id
        // 1, which matches the device country.
        ProfileFormBuilder empty = form("", "", "", "", "", "", "United States", "", 0, 1);
        // With an action other than IME_ACTION_DONE (here -1), the empty form produces no show
        // call.
        presenter.submitProfile(empty, -1);
        assertTrue(calls.stream().noneMatch(c -> c.startsWith("show")));

        calls.clear();
        presenter.submitProfile(empty, EditorInfo.IME_ACTION_DONE);
        List<String> shown = new ArrayList<>(calls);
        // Clear calls are dropped so that only the shown errors are compared.
        shown.removeIf(c -> c.startsWith("clear"));
        // The fields are checked from ZIP code back to first name. The country is filled, so it
        // has no error, and onFormSaved still comes last for the failing form.
        assertEquals(List.of("showZipCodeError", "showCityError", "showAddressError", "showStateError", "showSexError",
                "showContactError", "showLastNameError", "showFirstNameError", "onFormSaved"), shown);

        calls.clear();
        // With every field filled and action -1, each field's clear call comes in the same order,
        // country included, then onFormSaved and no onSubmit.
        presenter.submitProfile(form("Ana", "Lima", "Massachusetts", "1 Main St", "Boston", "02110", "United States", "F",
                642643200L, 1), -1);
        assertEquals(List.of("clearZipCodeError", "clearCityError", "clearAddressError", "clearStateError",
                "clearCountryError", "clearSexError", "clearContactError", "clearLastNameError", "clearFirstNameError",
                "onFormSaved"), calls);
    }

    @Test
    public void zipOnlyInTheUnitedStatesAndTheFormGoesWithAKnownCountryCode() {
        presenter.attachView(view());
        // A Canadian address with an empty ZIP passes and ends in onSubmit.
        presenter.submitProfile(form("Ben", "Ode", "Ontario", "2 King St", "Toronto", "", "Canada", "M", 499737600L, 1),
                EditorInfo.IME_ACTION_DONE);
        assertEquals("onSubmit", calls.get(calls.size() - 1));

        calls.clear();
        // The same empty ZIP with United States gives the ZIP error and no submit.
        presenter.submitProfile(form("Ana", "Lima", "Massachusetts", "1 Main St", "Boston", "", "United States", "F",
                642643200L, 1), EditorInfo.IME_ACTION_DONE);
        assertTrue(calls.contains("showZipCodeError") && !calls.contains("onSubmit"));

        // the device country is not in the country list: no country code to send
        calls.clear();
        // Only the listed id changes, from 1 to 2. The full form then ends in showNetworkError
        // instead of onSubmit.
        presenter.submitProfile(form("Ana", "Lima", "Massachusetts", "1 Main St", "Boston", "02110", "United States", "F",
                642643200L, 2), EditorInfo.IME_ACTION_DONE);
        assertEquals("showNetworkError", calls.get(calls.size() - 1));
        assertTrue(!calls.contains("onSubmit"));
    }

    private static ProfileFormBuilder form(String first, String last, String state, String street, String city,
                                           String zip, String country, String sexCode, long dob, int listedCountryId) {
        EditText sex = text(sexCode);
        if (!sexCode.isEmpty()) {
            // The tag holds the sex as a number, 1 for F and 0 otherwise. An empty code leaves
            // both the text and the tag unset.
            sex.setTag(sexCode.equals("F") ? 1 : 0);
        }
        Profile profile = new Profile();
        // The device country is 1, so the listed entry's id decides whether a country code is
        // found.
        profile.setDeviceCountry(1);
        // Gson builds the entry from JSON with country_id and country_code. The code is US even in
        // the Canada case.
        Country listed = new Gson().fromJson("{\"country_id\": " + listedCountryId + ", \"country_code\": \"US\"}", Country.class);
        // The phone follows the first name: it is empty when the first name is empty, so one empty
        // argument empties both fields.
        return new ProfileFormBuilder().setFirstName(text(first)).setLastName(text(last))
                .setPhoneNumber(text(first.isEmpty() ? "" : "6175550101")).setSex(sex).setAddressCountry(text(country))
                .setState(text(state)).setAddressLine1(text(street)).setCity(text(city)).setPostalCode(text(zip))
                .setDateOfBirth(dob).setCountryCode(Collections.singletonList(listed), profile);
    }

    private static EditText text(String value) {
        // An EditText needs a Context, and Robolectric's application supplies one.
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText(value);
        return field;
    }

    private EditProfileView view() {
        // Each form and error call records its method name. Loading, empty, content and message
        // calls record nothing.
        return new EditProfileView() {
            // the screen's names, as EditProfileFragment writes them
            @Override public void onUpdateSuccess(EditProfileResponse response) { calls.add("onUpdateSuccess"); }
            @Override public void onSubmit(ProfileFormBuilder requestBuilder) { calls.add("onSubmit"); }
            @Override public void clearFormErrors() { calls.add("clearFormErrors"); }
            @Override public void onFormSaved() { calls.add("onFormSaved"); }
            @Override public void onFormError() { calls.add("onFormError"); }
            @Override public void showPaypalError() { calls.add("showPaypalError"); }
            @Override public void clearPaypalError() { calls.add("clearPaypalError"); }
            @Override public void showNameError() { calls.add("showNameError"); }
            @Override public void clearNameError() { calls.add("clearNameError"); }
            @Override public void showContactError() { calls.add("showContactError"); }
            @Override public void clearContactError() { calls.add("clearContactError"); }
            @Override public void showFirstNameError() { calls.add("showFirstNameError"); }
            @Override public void clearFirstNameError() { calls.add("clearFirstNameError"); }
            @Override public void showLastNameError() { calls.add("showLastNameError"); }
            @Override public void clearLastNameError() { calls.add("clearLastNameError"); }
            @Override public void showSexError() { calls.add("showSexError"); }
            @Override public void clearSexError() { calls.add("clearSexError"); }
            @Override public void showCountryError() { calls.add("showCountryError"); }
            @Override public void clearCountryError() { calls.add("clearCountryError"); }
            @Override public void showStateError() { calls.add("showStateError"); }
            @Override public void clearStateError() { calls.add("clearStateError"); }
            @Override public void showAddressError() { calls.add("showAddressError"); }
            @Override public void clearAddressError() { calls.add("clearAddressError"); }
            @Override public void showCityError() { calls.add("showCityError"); }
            @Override public void clearCityError() { calls.add("clearCityError"); }
            @Override public void showZipCodeError() { calls.add("showZipCodeError"); }
            @Override public void clearZipCodeError() { calls.add("clearZipCodeError"); }
            @Override public void showEmpty() { }
            @Override public void showContent() { }
            @Override public void showNetworkError() { calls.add("showNetworkError"); }
            @Override public void showMessage(String msg) { }
            @Override public void showLoading() { }
            @Override public void dismissRefresh() { }
            @Override public void hideLoading() { }
            @Override public void showErrorCode(int code, String msg) { }
            @Override public void hideEmpty() { }
        };
    }
}
