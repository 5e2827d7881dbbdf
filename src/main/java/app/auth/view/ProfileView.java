/*
 * Receives a loaded profile, besides the calls inherited from LoadingCallback.
 */
package app.auth.view;

import com.torrara.lifeprofile.network.response.profile.Profile;

import yml.com.baselibrary.base.LoadingCallback;

public interface ProfileView extends LoadingCallback {

    void showProfile(Profile response);
}
