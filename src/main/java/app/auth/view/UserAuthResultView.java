/*
 * Receives a user authentication response, besides the calls inherited from LoadingCallback.
 */
package app.auth.view;

import com.torrara.lifeprofile.network.response.userauth.UserAuthResponse;

import yml.com.baselibrary.base.LoadingCallback;

public interface UserAuthResultView extends LoadingCallback {

    void showUserAuthResult(UserAuthResponse response);
}
