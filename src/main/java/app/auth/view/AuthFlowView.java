package app.auth.view;

import app.auth.presenter.RegistrationData;
import app.profile.update.ProfileFormBuilder;

import com.torrara.lifeprofile.network.response.userauth.UserAuthResponse;
import com.torrara.lifeprofile.support.SupportView;

import yml.com.baselibrary.base.BaseView;

/**
 * Auth flow view built on SupportView, showing form state, results and errors.
 */
public interface AuthFlowView extends SupportView, BaseView {

    void showAuthState(ProfileFormBuilder formBuilder);

    void showAuthResult(UserAuthResponse response);

    /**
     * Errors arrive as RegistrationData rather than as a throwable.
     */
    void showAuthError(RegistrationData error);

    /*
     * The form checks of UserAuthPresenter, under the names the registration form implements them.
     * The form's password fields are read crossed (see validateRegistrationForm): the "empty field"
     * is the new password, the "required field" its confirmation.
     */

    default void showEmailInvalid() {
        onEmailInvalid();
    }

    default void showEmailMismatch() {
        showPasswordMismatch();
    }

    default void showEmptyField() {
        showPasswordError();
    }

    default void showPasswordFormatError() {
        showPasswordTermsError();
    }

    default void showRequiredField() {
        showConfirmPasswordError();
    }

    /**
     * A ZIP code is required in the United States.
     */
    default void showStateRequired() {
        showZipCodeError();
    }

    default void showFormInvalid() {
        enableNextButton();
    }

    /**
     * The e-mail and its confirmation differ.
     */
    @Override
    default void showMismatchError() {
        onEmailMismatch();
    }

    @Override
    default void showAddressError() {
        showStreetError();
    }

    /**
     * No date of birth given.
     */
    @Override
    default void showAgeError() {
        showDobError();
    }

    void onEmailInvalid();

    void onEmailMismatch();

    @Override
    void showConfirmEmailInvalid();

    void showPasswordMismatch();

    void showPasswordTermsError();

    void showConfirmPasswordError();

    void showStreetError();

    void enableNextButton();

}
