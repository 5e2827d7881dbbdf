package app.registration.presenter;

import app.auth.view.VerificationView;

import com.torrara.lifeprofile.network.api.ApiService;
import com.torrara.lifeprofile.network.request.registration.AcceptTOSRequest;

import g.d0;

import library.base.rx.callback.ResponseCallback;

import yml.com.baselibrary.base.BasePresenter;

/**
 * Presenter that sends terms-of-service acceptance and tells the view a verification was sent; the
 * response body is ignored.
 */
public final class AcceptTosPresenter extends BasePresenter<d0> implements ResponseCallback<d0> {

    private final ApiService apiClient = new ApiService();

    public void acceptTos(AcceptTOSRequest request) {
        apiClient.acceptTos(request).b(singleObserver(this));
    }

    private VerificationView getView() {
        return (VerificationView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    @Override
    public void onSuccess(d0 response, boolean fromCache) {
        // The view may be detached by the time the call returns, so every callback checks for null
        // first.
        if (getView() != null) {
            getView().showVerificationSent();
        }
    }
}
