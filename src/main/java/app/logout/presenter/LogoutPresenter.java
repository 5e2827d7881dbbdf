/*
 * Connects a logout screen to LogoutInteractor. The interactor reports back through its listener
 * cast to LogoutView, which this presenter implements, and prepareView hands both to
 * setModelAndListener. logout shows loading and starts the request. On success the presenter hides
 * loading and passes the body to the screen, while errors go to AppUtils.handleError together with
 * the current view.
 */
package app.logout.presenter;

import app.logout.contract.LogoutResultView;
import app.logout.contract.LogoutView;
import app.logout.interactor.LogoutInteractor;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.settings.LogoutResponse;

import yml.com.baselibrary.base.BasePresenter;

public class LogoutPresenter extends BasePresenter<LogoutResultView, LogoutResponse>
        implements LogoutView {

    private final LogoutInteractor service = new LogoutInteractor();

    @Override
    public void prepareView() {
        setModelAndListener(service, this);
    }

    public void logout() {
        if (getView() != null) getView().showLoading();
        service.requestLogout();
    }

    @Override
    public void onError(Throwable e) {
        AppUtils.handleError(e, getView());
    }

    @Override
    public void onLogoutSuccess(LogoutResponse body) {
        if (getView() != null) {
            getView().hideLoading();
            getView().onLogoutComplete(body);
        }
    }
}
