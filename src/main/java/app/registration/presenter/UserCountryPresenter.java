/*
 * Fetches the user country from the API and shows the GetUserCountryResponse, or the error, on an
 * attached UserCountryView.
 */
package app.registration.presenter;

import app.auth.view.UserCountryView;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.registration.GetUserCountryResponse;

import library.base.rx.callback.ResponseCallback;

import yml.com.baselibrary.base.model.BasePresenter;

public final class UserCountryPresenter extends BasePresenter<GetUserCountryResponse>
        implements ResponseCallback<GetUserCountryResponse> {

    private final Orig3nApiService apiClient = new Orig3nApiService();

    /**
     * Takes no argument; each call starts a new request whose result comes back through onSuccess
     * or onError below.
     */
    public void fetchUserCountry() {
        apiClient.getUserCountry().subscribe(singleObserver(this));
    }

    private UserCountryView getView() {
        return (UserCountryView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    /**
     * The response is passed on as received, whether or not isFromCache is set.
     */
    @Override
    public void onSuccess(GetUserCountryResponse response, boolean isFromCache) {
        if (getView() != null) {
            getView().showUserCountry(response);
        }
    }
}
