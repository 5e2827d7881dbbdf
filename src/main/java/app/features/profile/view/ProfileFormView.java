package app.features.profile.view;

import app.profile.contract.EditProfileView;
import app.profile.contract.ProfileCompletionView;
import app.profile.update.ProfileFormBuilder;

import com.torrara.lifeprofile.network.response.profile.Profile;

/**
 * The registration form as the profile presenters see it (ProfileCompletionPresenter and
 * EditProfilePresenter), their names led to the form's own. The form has no PayPal, full-name or
 * contact fields and checks itself through UserAuthPresenter, so the edit screen's other callbacks
 * do nothing here.
 */
public interface ProfileFormView extends ProfileCompletionView, EditProfileView {

    void showProfileDetails(Profile profile);

    void onProfileIncomplete();

    void returnToPrevious();

    void onProfileFormReady(ProfileFormBuilder builder);

    /**
     * These defaults only rename. The form implements showProfileDetails, onProfileIncomplete,
     * returnToPrevious and onProfileFormReady.
     */
    @Override
    default void showProfile(Profile profile) {
        showProfileDetails(profile);
    }

    @Override
    default void showProfileIncomplete() {
        onProfileIncomplete();
    }

    /**
     * A complete profile: home.
     */
    @Override
    default void launchDashboard() {
        returnToPrevious();
    }

    /**
     * EditProfileView.onProfileFormValid leads here as well, so it ends in onProfileFormReady.
     */
    @Override
    default void onSubmit(ProfileFormBuilder requestBuilder) {
        onProfileFormReady(requestBuilder);
    }

    @Override
    default void clearFormErrors() {
    }

    /**
     * onFieldsValidated ends in this empty body, so a passed edit check does nothing on this form.
     */
    @Override
    default void onFormSaved() {
    }

    @Override
    default void onFormError() {
    }

    @Override
    default void showPaypalError() {
    }

    @Override
    default void clearPaypalError() {
    }

    @Override
    default void showNameError() {
    }

    @Override
    default void clearNameError() {
    }

    /**
     * EditProfileView sends phone errors to the contact calls, so they also end in these empty
     * bodies.
     */
    @Override
    default void showContactError() {
    }

    @Override
    default void clearContactError() {
    }
}
