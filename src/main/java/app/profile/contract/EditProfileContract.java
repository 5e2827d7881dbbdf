/*
 * Success callback for the profile edit.
 */
package app.profile.contract;

import com.torrara.lifeprofile.network.response.profile.EditProfileResponse;

import yml.com.baselibrary.base.LoadingCallback;

/**
 * What EditProfileInteractor hands back to EditProfilePresenter.
 */
public interface EditProfileContract extends LoadingCallback {

    /**
     * Reached only while EditProfileInteractor has a listener set.
     */
    void onUpdateSuccess(EditProfileResponse response);
}
