/*
 * Collects edit-profile form values and turns them into multipart text parts for the update
 * request. Each plain setter reads one EditText through AppUtils, and each WithDefault variant
 * also passes the matching value stored in a Profile. Every setter returns this so calls can be
 * chained. EditProfilePresenter reads the values back through the getters to validate them, then
 * hands the toRequestParts map to EditProfileInteractor.
 */
package app.profile.update;

import android.text.TextUtils;
import android.widget.EditText;

import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.network.response.updatecountry.Country;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileFormBuilder {

    /**
     * String fields start as null; each must be set before EditProfilePresenter.submitProfile
     * trims it.
     */
    private String firstName;
    private String lastName;
    /**
     * 0 is treated as no date chosen, both by setDateOfBirthWithDefault and by the presenter's
     * handleZeroValue check.
     */
    private long dateOfBirth;
    private String sex;
    private String phoneNumber;
    private String addressCountry;
    private String state;
    private String addressLine1;
    private String city;
    private String postalCode;
    /**
     * Stays null unless setCountryCode finds a match. Null leaves country_code out of the request
     * and makes the presenter show a network error on Done.
     */
    private String countryCode;
    /**
     * Starts as empty text, so a paypal_email part is always sent even when neither paypal setter
     * is called.
     */
    private String paypalEmail = "";

    public ProfileFormBuilder() {
    }

    public ProfileFormBuilder setFirstName(EditText editText) {
        // Plain setters store whatever AppUtils.getTextOrEmpty returns for the field, untrimmed;
        // trimming happens later in the presenter.
        firstName = AppUtils.getTextOrEmpty(editText);
        return this;
    }

    public ProfileFormBuilder setFirstNameWithDefault(EditText editText, Profile profile) {
        // The profile's stored first name is passed to AppUtils.getChangedTextOrDefault along with
        // the field. Every other WithDefault text setter follows the same pattern, and profile
        // must not be null.
        firstName = AppUtils.getChangedTextOrDefault(editText, profile.getFirstName());
        return this;
    }

    public ProfileFormBuilder setLastName(EditText editText) {
        lastName = AppUtils.getTextOrEmpty(editText);
        return this;
    }

    public ProfileFormBuilder setLastNameWithDefault(EditText editText, Profile profile) {
        lastName = AppUtils.getChangedTextOrDefault(editText, profile.getLastName());
        return this;
    }

    public ProfileFormBuilder setDateOfBirth(long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
        return this;
    }

    public ProfileFormBuilder setDateOfBirthWithDefault(long dateOfBirth, Profile profile) {
        // A 0 argument takes the profile's epoch value, and any other value is kept. For example,
        // 0 becomes profile.getDateOfBirthEpoch() and 5 stays 5.
        if (dateOfBirth == 0) {
            this.dateOfBirth = profile.getDateOfBirthEpoch();
        } else {
            this.dateOfBirth = dateOfBirth;
        }
        return this;
    }

    public ProfileFormBuilder setSex(EditText editText) {
        sex = AppUtils.getGenderCode(editText, "");
        return this;
    }

    public ProfileFormBuilder setSexWithDefault(EditText editText, Profile profile) {
        // When the changed-or-default text comes out empty, sex is stored as "" so the presenter
        // sees it as empty. Otherwise the value comes from AppUtils.getGenderCode, with the
        // profile's sex passed as its second argument.
        sex = TextUtils.isEmpty(AppUtils.getChangedTextOrDefault(editText, profile.getSex())) ?
                "" : AppUtils.getGenderCode(editText, profile.getSex());
        return this;
    }

    public ProfileFormBuilder setPhoneNumber(EditText editText) {
        phoneNumber = AppUtils.getTextOrEmpty(editText);
        return this;
    }

    public ProfileFormBuilder setPhoneNumberWithDefault(EditText editText, Profile profile) {
        phoneNumber = AppUtils.getChangedTextOrDefault(editText, profile.getPhoneNumber());
        return this;
    }

    public ProfileFormBuilder setAddressCountry(EditText editText) {
        addressCountry = AppUtils.getTextOrEmpty(editText);
        return this;
    }

    public ProfileFormBuilder setAddressCountryWithDefault(EditText editText, Profile profile) {
        addressCountry = AppUtils.getChangedTextOrDefault(editText, profile.getAddressCountry());
        return this;
    }

    public ProfileFormBuilder setState(EditText editText) {
        state = AppUtils.getTextOrEmpty(editText);
        return this;
    }

    public ProfileFormBuilder setStateWithDefault(EditText editText, Profile profile) {
        state = AppUtils.getChangedTextOrDefault(editText, profile.getState());
        return this;
    }

    public ProfileFormBuilder setAddressLine1(EditText editText) {
        addressLine1 = AppUtils.getTextOrEmpty(editText);
        return this;
    }

    public ProfileFormBuilder setAddressLine1WithDefault(EditText editText, Profile profile) {
        addressLine1 = AppUtils.getChangedTextOrDefault(editText, profile.getAddressLine1());
        return this;
    }

    public ProfileFormBuilder setCity(EditText editText) {
        city = AppUtils.getTextOrEmpty(editText);
        return this;
    }

    public ProfileFormBuilder setCityWithDefault(EditText editText, Profile profile) {
        city = AppUtils.getChangedTextOrDefault(editText, profile.getCity());
        return this;
    }

    public ProfileFormBuilder setPostalCode(EditText editText) {
        postalCode = AppUtils.getTextOrEmpty(editText);
        return this;
    }

    public ProfileFormBuilder setPostalCodeWithDefault(EditText editText, Profile profile) {
        postalCode = AppUtils.getChangedTextOrDefault(editText, profile.getPostalCode());
        return this;
    }

    public ProfileFormBuilder setCountryCode(List<Country> countries, Profile profile) {
        if (countries != null) {
            // The loop does not stop at a match, so the last country whose id equals the profile's
            // device country wins. With ids 1, 2 and 2 and device country 2, the third entry's
            // code is kept. A null list or no match leaves countryCode as it was.
            for (Country country : countries) {
                if (country.getCountryId().intValue() == profile.getDeviceCountry().intValue()) {
                    countryCode = country.getCountryCode();
                }
            }
        }
        return this;
    }

    public ProfileFormBuilder ignoreValue(String value) {
        return this;
    }

    public ProfileFormBuilder setPaypalEmail(String email) {
        paypalEmail = email;
        return this;
    }

    public ProfileFormBuilder validateInput(EditText editText) {
        // Reads the EditText into paypalEmail, replacing any value from setPaypalEmail; whichever
        // of the two runs last wins.
        paypalEmail = AppUtils.getTextOrEmpty(editText);
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public long getDateOfBirth() {
        return dateOfBirth;
    }

    public String getSex() {
        return sex;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddressCountry() {
        return addressCountry;
    }

    public String getState() {
        return state;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getCity() {
        return city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Builds a new map on every call, with one text/plain part per form field. country_code is left
     * out when no country code was set. dateOfBirth is sent as its decimal string; for example,
     * 0 becomes "0".
     */
    public Map<String, RequestBody> toRequestParts() {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("firstName", RequestBody.create(MediaType.parse("text/plain"), firstName));
        map.put("lastName", RequestBody.create(MediaType.parse("text/plain"), lastName));
        map.put("phoneNumber", RequestBody.create(MediaType.parse("text/plain"), phoneNumber));
        map.put("paypal_email", RequestBody.create(MediaType.parse("text/plain"), paypalEmail));
        map.put("sex", RequestBody.create(MediaType.parse("text/plain"), sex));
        map.put("addressCountry", RequestBody.create(MediaType.parse("text/plain"), addressCountry));
        map.put("state", RequestBody.create(MediaType.parse("text/plain"), state));
        map.put("addressLine1", RequestBody.create(MediaType.parse("text/plain"), addressLine1));
        map.put("city", RequestBody.create(MediaType.parse("text/plain"), city));
        map.put("postalCode", RequestBody.create(MediaType.parse("text/plain"), postalCode));
        if (countryCode != null) {
            map.put("country_code", RequestBody.create(MediaType.parse("text/plain"), countryCode));
        }
        map.put("dateOfBirth", RequestBody.create(MediaType.parse("text/plain"), dateOfBirth + ""));
        return map;
    }
}
