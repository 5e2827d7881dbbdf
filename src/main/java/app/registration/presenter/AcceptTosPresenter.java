/*
 * Sends a terms-of-service acceptance request and, when the server answers, tells an attached
 * VerificationView that a verification was sent, or passes on the error.
 */
package app.registration.presenter;

import app.auth.view.VerificationView;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.request.registration.AcceptTOSRequest;

import okhttp3.ResponseBody;

import library.base.rx.callback.ResponseCallback;

import yml.com.baselibrary.base.model.BasePresenter;

public final class AcceptTosPresenter extends BasePresenter<ResponseBody> implements ResponseCallback<ResponseBody> {

    private final Orig3nApiService apiClient = new Orig3nApiService();

    public void acceptTos(AcceptTOSRequest request) {
        apiClient.acceptTos(request).subscribe(singleObserver(this));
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

    /**
     * The response body is never read, so any successful reply leads to the same
     * showVerificationSent call.
     */
    @Override
    public void onSuccess(ResponseBody response, boolean fromCache) {
        if (getView() != null) {
            getView().showVerificationSent();
        }
    }
}
