/*
 * Callback the logout interactor uses to hand back a successful response, on top of the inherited
 * loading callbacks.
 */
package app.logout.contract;

import com.torrara.lifeprofile.network.response.settings.LogoutResponse;

import yml.com.baselibrary.base.LoadingCallback;

public interface LogoutView extends LoadingCallback {
    void onLogoutSuccess(LogoutResponse body);
}
