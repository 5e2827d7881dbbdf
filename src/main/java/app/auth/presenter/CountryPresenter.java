/*
 * Validates a country choice and sends it to the profile service through UpdateCountryPresenter,
 * which reports back to this presenter as its ProfileView. prepareView must run first so the
 * service has this presenter as its listener. updateCountry then shows loading and sends the
 * request, and showProfile stores the selection flag and profile id in Prefs before showing the
 * dialog. Every view call is skipped when no view is attached.
 */
package app.auth.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.auth.view.DialogView;
import app.auth.view.ProfileView;
import app.registration.presenter.UpdateCountryPresenter;
import app.util.AppUtils;
import app.util.Prefs;

import com.torrara.lifeprofile.network.request.updatecountry.UpdateCountryRequest;
import com.torrara.lifeprofile.network.response.profile.Profile;

import yml.com.baselibrary.base.BasePresenter;

public class CountryPresenter extends BasePresenter<DialogView, Profile> implements ProfileView {
    /**
     * Service presenter that sends the request; it calls back showProfile or onError once
     * prepareView has wired it.
     */
    private UpdateCountryPresenter updateCountryPresenter;

    public CountryPresenter(Context context) {
        this.updateCountryPresenter = new UpdateCountryPresenter(context);
    }

    @Override
    public void showProfile(Profile profile) {
        if (getView() != null) {
            // Stored only while a view is attached, so a reply that arrives after the view
            // detaches records nothing.
            Prefs.putBoolean("user_country_selected", true);
            Prefs.putString("selected_user_UUID", profile.getId());

            getView().showDialog();
            getView().hideLoading();
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(updateCountryPresenter, this);
    }

    public void updateCountry(String selectedCountry) {
        // A null or empty code shows the dialog error and sends nothing.
        if (TextUtils.isEmpty(selectedCountry)) {
            if (getView() != null) {
                getView().showDialogError();
            }
        } else {
            if (getView() != null) {
                getView().showLoading();
            }
            UpdateCountryRequest countryRequest = new UpdateCountryRequest();
            countryRequest.setCountryCode(selectedCountry);
            updateCountryPresenter.updateCountry(countryRequest);
        }
    }

    @Override
    public void onError(Throwable e) {
        AppUtils.handleError(e, getView());
    }

    /**
     * Local check only: no request is sent, and non-empty input just closes the dialog.
     */
    public void validateCountry(String selectedCountry) {
        if (getView() != null) {
            if (TextUtils.isEmpty(selectedCountry)) {
                getView().showDialogError();
            } else {
                getView().dismissDialog();
            }
        }
    }
}
