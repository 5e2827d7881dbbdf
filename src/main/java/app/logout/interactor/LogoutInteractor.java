/*
 * Sends the logout request and forwards its result to the base interactor's listener, cast to
 * LogoutView. requestLogout subscribes with an observer built from this object, so a response
 * lands in onResponse and a failure in onError. Both are dropped silently when no listener is set.
 */
package app.logout.interactor;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.settings.LogoutResponse;

import app.logout.contract.LogoutView;

import lib.network.base.callback.ResponseCallback;

import yml.com.baselibrary.base.BaseInteractor;

public final class LogoutInteractor extends BaseInteractor<LogoutResponse>
        implements ResponseCallback<LogoutResponse> {

    private final Orig3nApiService api = new Orig3nApiService();

    private LogoutView view() {
        return (LogoutView) getListener();
    }

    @Override
    public void onError(Throwable throwable) {
        if (view() != null) view().onError(throwable);
    }

    public void requestLogout() {
        api.logout().subscribe(createObserver(this));
    }

    @Override
    public void onResponse(LogoutResponse body, boolean fromNetwork) {
        if (view() != null) view().onLogoutSuccess(body);
    }
}
