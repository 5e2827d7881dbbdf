/*
 * Receives a user authentication response through showUserAuth, besides the inherited
 * LoadingCallback calls.
 */
package app.auth.view;

import com.torrara.lifeprofile.network.response.userauth.UserAuthResponse;

import yml.com.baselibrary.base.LoadingCallback;

public interface UserAuthView extends LoadingCallback {

    void showUserAuth(UserAuthResponse response);
}
