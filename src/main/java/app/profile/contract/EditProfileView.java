package app.profile.contract;

import app.profile.update.ProfileFormBuilder;

import com.torrara.lifeprofile.network.response.profile.EditProfileResponse;
import com.torrara.lifeprofile.support.SupportView;

import yml.com.baselibrary.base.BaseView;

/**
 * The edit-profile screen as EditProfilePresenter sees it: field errors through SupportView, the
 * valid form and the saved result. The presenter's names lead to the screen's: onProfileUpdated to
 * onUpdateSuccess, onProfileFormValid to onSubmit, onFieldsValidated to onFormSaved, and the phone
 * field's errors to the contact field.
 */
public interface EditProfileView extends BaseView, SupportView {

    void onUpdateSuccess(EditProfileResponse response);

    void onSubmit(ProfileFormBuilder requestBuilder);

    void clearFormErrors();

    void onFormSaved();

    void onFormError();

    void showPaypalError();

    void clearPaypalError();

    void showNameError();

    void clearNameError();

    void showContactError();

    void clearContactError();

    /**
     * Presenters call this name and screens implement onUpdateSuccess; the default always
     * forwards.
     */
    default void onProfileUpdated(EditProfileResponse response) {
        onUpdateSuccess(response);
    }

    default void onProfileFormValid(ProfileFormBuilder requestBuilder) {
        onSubmit(requestBuilder);
    }

    default void onFieldsValidated() {
        onFormSaved();
    }

    /**
     * Phone errors land on the contact field. Overriding showContactError or clearContactError
     * therefore changes how phone errors are handled.
     */
    @Override
    default void showPhoneError() {
        showContactError();
    }

    @Override
    default void clearPhoneError() {
        clearContactError();
    }
}
