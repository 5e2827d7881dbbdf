/*
 * Fetches the user's country from a repository and shows the result on a LoadingView.
 * requestUserCountry shows the main loading state. showUserCountry hides it, then chooses between
 * showLoading3 and hideLoading3 by whether a country code came back.
 */
package app.auth.presenter;

import android.text.TextUtils;

import app.auth.view.LoadingView;
import app.auth.view.UserCountryView;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.registration.GetUserCountryResponse;

import yml.com.baselibrary.base.BasePresenter;

public final class UserCountryPresenter
        extends BasePresenter<LoadingView, GetUserCountryResponse>
        implements UserCountryView {

    private app.registration.presenter.UserCountryPresenter repository = new app.registration.presenter.UserCountryPresenter();

    @Override
    public void showUserCountry(GetUserCountryResponse getUserCountryResponse1) {
        if (getView() != null) {
            getView().hideLoading();
            // A null response only hides the main loading; an empty or null country code leads to
            // hideLoading3.
            if (getUserCountryResponse1 != null) {
                if (!TextUtils.isEmpty(getUserCountryResponse1.getCountryCode())) {
                    getView().showLoading3();
                } else
                    getView().hideLoading3();
            }
        }

    }

    @Override
    public void prepareView() {
        setModelAndListener(repository, this);
    }

    public void requestUserCountry() {
        if (getView() != null) {
            getView().showLoading();
            repository.fetchUserCountry();
        }
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.handleError(t, getView());
    }
}
