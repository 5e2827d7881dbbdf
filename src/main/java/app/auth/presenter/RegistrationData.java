/*
 * Collects registration form values, mostly read from EditText fields, and turns them into a
 * RegistrationRequest. Most setters copy text through AppUtils.getTextOrEmpty and return this so
 * calls can be chained; setNewRegistration, setPassword and setConfirmPassword return nothing.
 * UserAuthPresenter reads the values back through the getters and calls trim on each string, so
 * every string setter must have been called before that validation runs.
 */
package app.auth.presenter;

import android.widget.EditText;

import app.util.AppUtils;

import com.torrara.lifeprofile.network.request.registration.RegistrationRequest;

public class RegistrationData {

    private boolean newRegistration;
    private String firstName;
    private String lastName;
    private String email;
    /**
     * Zero until setDateOfBirth is called; the registration validation passes this value to
     * ProfileActionDispatcher.handleZeroValue.
     */
    private long dateOfBirth;
    private String sex;
    private String country;
    private String state;
    private String addressLine1;
    private String city;
    private String postalCode;
    private String phoneNumber;
    private String password;
    /**
     * Held for validation only; toRegistrationRequest does not copy it.
     */
    private String confirmPassword;

    /**
     * Builds a new request on each call and copies every field except confirmPassword as it
     * stands, without trimming.
     */
    public RegistrationRequest toRegistrationRequest() {
        RegistrationRequest request = new RegistrationRequest();
        request.setNewRegistration(newRegistration);
        request.setFirstName(firstName);
        request.setLastName(lastName);
        request.setEmail(email);
        request.setDateOfBirth(dateOfBirth);
        request.setSex(sex);
        request.setCountry(country);
        request.setState(state);
        request.setAddressLine1(addressLine1);
        request.setCity(city);
        request.setPostalCode(postalCode);
        request.setPhoneNumber(phoneNumber);
        request.setPassword(password);

        return request;
    }

    public RegistrationData setPhoneNumber(EditText phoneNumber) {
        this.phoneNumber = AppUtils.getTextOrEmpty(phoneNumber);
        return this;
    }

    public RegistrationData setAddressLine1(EditText addressLine1) {
        this.addressLine1 = AppUtils.getTextOrEmpty(addressLine1);
        return this;
    }

    public RegistrationData setPostalCode(EditText postalCode) {
        this.postalCode = AppUtils.getTextOrEmpty(postalCode);
        return this;
    }

    /**
     * Not chainable, so it has to be called as a separate statement.
     */
    public void setNewRegistration(boolean newRegistration) {
        this.newRegistration = newRegistration;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCity() {
        return city;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public RegistrationData setCountry(EditText country) {
        this.country = AppUtils.getTextOrEmpty(country);
        return this;
    }

    public RegistrationData setDateOfBirth(long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
        return this;
    }

    /**
     * Unlike the other text setters, this takes a plain String and stores it unchanged, with no
     * empty fallback.
     */
    public RegistrationData setEmail(String email) {
        this.email = email;
        return this;
    }

    public RegistrationData setFirstName(EditText firstName) {
        this.firstName = AppUtils.getTextOrEmpty(firstName);
        return this;
    }

    public RegistrationData setLastName(EditText lastName) {
        this.lastName = AppUtils.getTextOrEmpty(lastName);
        return this;
    }

    /**
     * Stores the value AppUtils.getGenderCode derives from the field, passing an empty string as
     * its second argument.
     */
    public RegistrationData setSex(EditText sex) {
        this.sex = AppUtils.getGenderCode(sex, "");
        return this;
    }

    public RegistrationData setState(EditText state) {
        this.state = AppUtils.getTextOrEmpty(state);
        return this;
    }

    public RegistrationData setCity(EditText city) {
        this.city = AppUtils.getTextOrEmpty(city);
        return this;
    }

    public String getCountry() {
        return country;
    }

    public long getDateOfBirth() {
        return dateOfBirth;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPassword() {
        return password;
    }

    public String getSex() {
        return sex;
    }

    public String getState() {
        return state;
    }

    /**
     * Like setPassword, this returns void and cannot be chained.
     */
    public void setConfirmPassword(EditText confirmPassword) {
        this.confirmPassword = AppUtils.getTextOrEmpty(confirmPassword);
    }

    public void setPassword(EditText password) {
        this.password = AppUtils.getTextOrEmpty(password);
    }
}
