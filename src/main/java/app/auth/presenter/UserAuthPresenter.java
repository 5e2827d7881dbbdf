/*
 * Validates registration and profile forms and sends registrations through a repository, reporting
 * to an AuthFlowView. Both validate methods trim the field values and run every check rather than
 * stopping at the first failure, then act on the combined result at the end. submitRegistration
 * checks the email and sends the request built by RegistrationData; the response comes back
 * through showUserAuth.
 */
package app.auth.presenter;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import app.auth.ProfileActionDispatcher;
import app.auth.view.AuthFlowView;
import app.auth.view.UserAuthView;
import app.profile.update.ProfileFormBuilder;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.userauth.UserAuthResponse;

import yml.com.baselibrary.base.BasePresenter;

public final class UserAuthPresenter
        extends BasePresenter<AuthFlowView, UserAuthResponse>
        implements UserAuthView {

    private final app.registration.presenter.RegistrationPresenter repository = new app.registration.presenter.RegistrationPresenter();

    @Override
    public void prepareView() {
        setModelAndListener(repository, this);
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.handleError(t, getView());
    }

    @Override
    public void showUserAuth(UserAuthResponse userAuthResponse) {
        if (getView() != null) {
            getView().hideLoading();
           getView().showAuthResult(userAuthResponse);
        }
    }

    public void submitRegistration(String email, RegistrationData registrationData) {
        // An invalid email stops before loading is shown or the request is built.
        if (!AppUtils.isValidEmail(email)) {
            if (getView() != null) {
                getView().showEmailInvalid();
            }
            return;
        }

        // The request is sent even when no view is attached; only the loading call depends on the
        // view.
        if (getView() != null) {
            getView().showLoading();
        }
        repository.register(registrationData.toRegistrationRequest());

    }

    public void validateRegistrationForm(String emailId, String confirmEmail, RegistrationData registrationData, int request_code) {
        if (getView() == null)
            return;

        // Both emails are trimmed and lower-cased first, so values that differ only in letter case
        // or surrounding spaces compare equal.
        emailId = emailId.trim().toLowerCase();
        confirmEmail = confirmEmail.trim().toLowerCase();

        String firstName = registrationData.getFirstName().trim();
        String lastName = registrationData.getLastName().trim();
        long dob = registrationData.getDateOfBirth();
        String sex = registrationData.getSex().trim();
        String country = registrationData.getCountry().trim();
        String state = registrationData.getState().trim();
        String address = registrationData.getAddressLine1().trim();
        String city = registrationData.getCity().trim();
        String postalCode = registrationData.getPostalCode().trim();
        String phoneNumber = registrationData.getPhoneNumber().trim();
        // Here password takes the confirm-password value and confirmPassword takes the password
        // value. The checks below use these local names, so the format and required checks apply
        // to the confirm-password entry.
        String password = registrationData.getConfirmPassword().trim();
        String confirmPassword = registrationData.getPassword().trim();

        // Request code EditorInfo.IME_ACTION_DONE means an actual submit; any other code only
        // validates.
        boolean isReadyToSubmit = request_code == EditorInfo.IME_ACTION_DONE;

        // valid starts true and each failing check clears it. The checks run from the passwords
        // back to the first name, and every one runs, whatever the earlier results.
        boolean valid = true;
        // The match check is skipped when confirmPassword is empty, because || short-circuits once
        // validateNotEmpty returns true.
        if (validateNotEmpty(confirmPassword) ||
                validateEmailMatch(password, confirmPassword)) {
            valid = false;
        }
        if (validatePasswordFormat(password))
            valid = false;
        if (validateRequiredField(password))
            valid = false;
        // Each field passes its own fixed integer to handleEmptyOrDispatch along with the submit
        // flag and the view.
        if (ProfileActionDispatcher.handleEmptyOrDispatch(phoneNumber, isReadyToSubmit, 12, getView()))
            valid = false;
        // A postal code is required only when the country is "United States", matched ignoring
        // case.
        if (validateStateRequired(postalCode, country))
            valid = false;
        if (ProfileActionDispatcher.handleEmptyOrDispatch(city, isReadyToSubmit, 10, getView()))
            valid = false;
        if (ProfileActionDispatcher.handleEmptyOrDispatch(address, isReadyToSubmit, 9, getView()))
            valid = false;
        if (ProfileActionDispatcher.handleEmptyOrDispatch(state, isReadyToSubmit, 8, getView()))
            valid = false;
        if (ProfileActionDispatcher.handleEmptyOrDispatch(country, isReadyToSubmit, 7, getView()))
            valid = false;
        if (ProfileActionDispatcher.handleEmptyOrDispatch(sex, isReadyToSubmit, 6, getView()))
            valid = false;
        if (ProfileActionDispatcher.handleZeroValue(dob, isReadyToSubmit, getView()))
            valid = false;
        // As with the passwords, updateIfChanged is not called when handleBlankPhone already
        // returns true for the confirmation email.
        if (ProfileActionDispatcher.handleBlankPhone(confirmEmail, isReadyToSubmit, getView()) || ProfileActionDispatcher.updateIfChanged(emailId, confirmEmail, isReadyToSubmit, getView()))
            valid = false;
        if (ProfileActionDispatcher.handleBlankString(emailId, isReadyToSubmit, getView()))
            valid = false;
        if (ProfileActionDispatcher.handleEmptyOrDispatch(lastName, isReadyToSubmit, 1, getView()))
            valid = false;
        if (ProfileActionDispatcher.handleEmptyOrDispatch(firstName, isReadyToSubmit, 0, getView()))
            valid = false;

        if (valid)
            proceedWithRegistration(registrationData, isReadyToSubmit);

    }

    /**
     * Compares exactly and case-sensitively, after the caller has trimmed both values.
     */
    private boolean validateEmailMatch(String password, String confirmPassword) {
        if (!password.equals(confirmPassword)) {
            getView().showEmailMismatch();
            return true;
        }
        return false;
    }

    /**
     * Reached only when every check passed. IME_ACTION_DONE hands the data to showAuthError; any
     * other code calls showFormInvalid.
     */
    private void proceedWithRegistration(RegistrationData registrationData, boolean isReadyToSubmit) {
        if (isReadyToSubmit)
            getView().showAuthError(registrationData);
        else
            getView().showFormInvalid();

    }

    private boolean validateNotEmpty(String confirmPassword) {
        if (TextUtils.isEmpty(confirmPassword)) {
            getView().showEmptyField();
            return true;
        }
        return false;
    }

    /**
     * An empty value skips the pattern and is left to validateRequiredField. The pattern needs at
     * least 8 characters, at least one letter and one digit, and allows only letters, digits and
     * $@!%*#?&. For example, "abcdefg1" passes, while "abcdefgh" fails because it has no digit.
     */
    private boolean validatePasswordFormat(String password) {
        if (!password.isEmpty()) {
            String PASSWORD_PATTERN =
                    "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d$@!%*#?&]{8,}$";

            if (!password.matches(PASSWORD_PATTERN)) {
                getView().showPasswordFormatError();
                return true;
            }
        }
        return false;
    }

    private boolean validateRequiredField(String password) {
        if (TextUtils.isEmpty(password)) {
            getView().showRequiredField();
            return true;
        }
        return false;
    }

    private boolean validateStateRequired(String postalCode, String country) {
        // Returns true only for an empty postal code with country "United States" in any letter
        // case; an empty postal code for another country passes.
        if (TextUtils.isEmpty(postalCode) && country.equalsIgnoreCase("United States")) {
            getView().showStateRequired();
            return true;
        }
        return false;
    }

    /**
     * Runs the same field checks as validateRegistrationForm without the email and password ones,
     * reading the values from a ProfileFormBuilder.
     */
    public void validateUserAuthForm(ProfileFormBuilder profileFormBuilder, int request_code) {
        if (getView() == null)
            return;

        String firstName = profileFormBuilder.getFirstName().trim();
        String lastName = profileFormBuilder.getLastName().trim();
        long dob = profileFormBuilder.getDateOfBirth();
        String sex = profileFormBuilder.getSex().trim();
        String country = profileFormBuilder.getAddressCountry().trim();
        String state = profileFormBuilder.getState().trim();
        String address = profileFormBuilder.getAddressLine1().trim();
        String city = profileFormBuilder.getCity().trim();
        String postalCode = profileFormBuilder.getPostalCode().trim();
        String phoneNumber = profileFormBuilder.getPhoneNumber().trim();

        boolean isReadyToSubmit = request_code == EditorInfo.IME_ACTION_DONE;

        boolean valid = true;

        if (ProfileActionDispatcher.handleEmptyOrDispatch(phoneNumber, isReadyToSubmit, 12, getView()))
            valid = false;
        if (validateStateRequired(postalCode, country))
            valid = false;
        if (ProfileActionDispatcher.handleEmptyOrDispatch(city, isReadyToSubmit, 10, getView()))
            valid = false;
        if (ProfileActionDispatcher.handleEmptyOrDispatch(address, isReadyToSubmit, 9, getView()))
            valid = false;
        if (ProfileActionDispatcher.handleEmptyOrDispatch(state, isReadyToSubmit, 8, getView()))
            valid = false;
        if (ProfileActionDispatcher.handleEmptyOrDispatch(country, isReadyToSubmit, 7, getView()))
            valid = false;
        if (ProfileActionDispatcher.handleEmptyOrDispatch(sex, isReadyToSubmit, 6, getView()))
            valid = false;
        if (ProfileActionDispatcher.handleZeroValue(dob, isReadyToSubmit, getView()))
            valid = false;
        if (ProfileActionDispatcher.handleEmptyOrDispatch(lastName, isReadyToSubmit, 1, getView()))
            valid = false;
        if (ProfileActionDispatcher.handleEmptyOrDispatch(firstName, isReadyToSubmit, 0, getView()))
            valid = false;

        // Unlike validateRegistrationForm, a non-submit code always calls showFormInvalid whatever
        // valid is, and a submit with failures returns with no further call. Only a valid submit
        // reaches showAuthState.
        if (isReadyToSubmit) {
            if (!valid)
                return;
            getView().showAuthState(profileFormBuilder);
        } else {
            getView().showFormInvalid();
        }
    }

}
