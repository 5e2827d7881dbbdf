/*
 * Screen-side callback that receives the logout response once the request has finished.
 */
package app.logout.contract;

import com.torrara.lifeprofile.network.response.settings.LogoutResponse;

import yml.com.baselibrary.base.BaseView;

public interface LogoutResultView extends BaseView {
    void onLogoutComplete(LogoutResponse body);
}
