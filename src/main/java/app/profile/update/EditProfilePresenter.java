/*
 * Validates the edit-profile form and submits the update. submitProfile reads a filled
 * ProfileFormBuilder and runs each field through ProfileActionDispatcher. It calls the view's
 * onProfileFormValid only on the Done action, with a country code set and no empty field.
 * editProfile then shows loading and hands the image part and the builder's request parts to
 * EditProfileInteractor; onUpdateSuccess or onError hides that loading.
 */
package app.profile.update;

import android.view.inputmethod.EditorInfo;

import app.auth.ProfileActionDispatcher;
import app.profile.contract.EditProfileContract;
import app.profile.contract.EditProfileView;
import app.profile.interactor.EditProfileInteractor;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.profile.EditProfileResponse;

import okhttp3.MultipartBody;

import yml.com.baselibrary.base.BasePresenter;

public class EditProfilePresenter
        extends BasePresenter<EditProfileView, EditProfileResponse>
        implements EditProfileContract {

    private EditProfileInteractor interactor;

    public EditProfilePresenter() {
        interactor = new EditProfileInteractor();
    }

    @Override
    public void prepareView() {
        setModelAndListener(interactor, this);
    }

    @Override
    public void onUpdateSuccess(EditProfileResponse response) {
        if (getView() != null) {
            getView().onProfileUpdated(response);
            getView().hideLoading();
        }
    }

    public void editProfile(MultipartBody.Part imagePart, ProfileFormBuilder profileFormBuilder) {
        if (getView() != null) {
            getView().showLoading();
        }
        // The request is sent even when no view is attached.
        interactor.updateProfile(imagePart, profileFormBuilder.toRequestParts());
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().hideLoading();
            AppUtils.handleError(e, getView());
        }
    }

    public void submitProfile(ProfileFormBuilder builder, int imeOption) {
        // Every getter below is trimmed, so each text field of the builder must have been set
        // first or trim throws a NullPointerException.
        if (getView() == null) {
            return;
        }

        String firstName = builder.getFirstName().trim();
        String lastName = builder.getLastName().trim();
        long dobEpoch = builder.getDateOfBirth();
        String gender = builder.getSex().trim();
        String phoneNumber = builder.getPhoneNumber().trim();
        String country = builder.getAddressCountry().trim();
        String state = builder.getState().trim();
        String address = builder.getAddressLine1().trim();
        String city = builder.getCity().trim();
        String postalCode = builder.getPostalCode().trim();

        // Any other IME action still runs every field check but never reaches onProfileFormValid
        // or showNetworkError in this method.
        boolean isActionDone = imeOption == EditorInfo.IME_ACTION_DONE;

        // The postal code is only checked for the United States
        boolean postalCodeFieldEmpty;
        // Postal code is required only when the country is "United States" in any letter case.
        // Otherwise dispatchFirstGroup is called and the flag is forced to false, so "Canada" with
        // a blank postal code still passes.
        if (country.equalsIgnoreCase("United States")) {
            postalCodeFieldEmpty = ProfileActionDispatcher.handleEmptyOrDispatch(
                    postalCode, isActionDone, 11, getView());
        } else {
            ProfileActionDispatcher.dispatchFirstGroup(11, getView());
            postalCodeFieldEmpty = false;
        }

        // Every check runs and none short-circuits, so each field is handed to the dispatcher even
        // after an earlier one came back empty.
        boolean cityFieldEmpty = ProfileActionDispatcher.handleEmptyOrDispatch(
                city, isActionDone, 10, getView());

        boolean addressFieldEmpty = ProfileActionDispatcher.handleEmptyOrDispatch(
                address, isActionDone, 9, getView());

        boolean stateFieldEmpty = ProfileActionDispatcher.handleEmptyOrDispatch(
                state, isActionDone, 8, getView());

        boolean countryFieldEmpty = ProfileActionDispatcher.handleEmptyOrDispatch(
                country, isActionDone, 7, getView());

        boolean genderFieldEmpty = ProfileActionDispatcher.handleEmptyOrDispatch(
                gender, isActionDone, 6, getView());

        // Date of birth is a long, so a 0 value is checked by handleZeroValue instead of an
        // empty-string test.
        boolean dobFieldEmpty = ProfileActionDispatcher.handleZeroValue(
                dobEpoch, isActionDone, getView());

        boolean phoneFieldEmpty = ProfileActionDispatcher.handleEmptyOrDispatch(
                phoneNumber, isActionDone, 12, getView());

        boolean lastNameFieldEmpty = ProfileActionDispatcher.handleEmptyOrDispatch(
                lastName, isActionDone, 1, getView());

        boolean firstNameFieldEmpty = ProfileActionDispatcher.handleEmptyOrDispatch(
                firstName, isActionDone, 0, getView());

        getView().onFieldsValidated();

        if (isActionDone) {
            // countryCode stays null unless ProfileFormBuilder.setCountryCode found a matching
            // country; in that case the view gets showNetworkError instead of a validity result.
            if (builder.getCountryCode() != null) {
                // All ten flags must be false; a single empty field, such as a blank city, keeps
                // the form from being reported valid.
                if (!firstNameFieldEmpty
                        && !lastNameFieldEmpty
                        && !dobFieldEmpty
                        && !cityFieldEmpty
                        && !countryFieldEmpty
                        && !stateFieldEmpty
                        && !phoneFieldEmpty
                        && !postalCodeFieldEmpty
                        && !addressFieldEmpty
                        && !genderFieldEmpty) {
                    getView().onProfileFormValid(builder);
                }
            } else {
                getView().showNetworkError();
            }
        }
    }
}
