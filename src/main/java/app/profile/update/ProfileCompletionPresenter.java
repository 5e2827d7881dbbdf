/*
 * Loads the user's profile through ProfileInteractor and decides whether it is complete enough to
 * open the dashboard. fetchProfile shows loading on request and passes its two flags to the
 * interactor. onProfileLoaded shows the result, hides loading and saves cached results. onError
 * refetches with loading for any error other than Room's EmptyResultSetException.
 * checkProfileComplete is called separately with a profile and picks showProfileIncomplete or
 * launchDashboard.
 */
package app.profile.update;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.EmptyResultSetException;

import app.profile.contract.ProfileCompletionContract;
import app.profile.contract.ProfileCompletionView;
import app.profile.interactor.ProfileInteractor;
import app.util.AppUtils;

import com.facebook.stetho.common.LogUtil;
import com.torrara.lifeprofile.network.response.profile.Profile;

import yml.com.baselibrary.base.BasePresenter;

public class ProfileCompletionPresenter
        extends BasePresenter<ProfileCompletionView, Profile>
        implements ProfileCompletionContract {

    private ProfileInteractor interactor;

    public ProfileCompletionPresenter(Context context) {
        interactor = new ProfileInteractor(context);
    }

    @Override
    public void onProfileLoaded(Profile profile, boolean isCachedResult) {
        if (getView() != null) {
            getView().showProfile(profile);
            LogUtil.e("cancel ProgressDialog profile " + isCachedResult);
            getView().hideLoading();
        }
        // Saving happens whether or not a view is attached.
        if (isCachedResult) {
            interactor.saveProfile(profile);
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(interactor, this);
    }

    public void fetchProfile(boolean withLoading, boolean fromNetworkOnly, boolean alwaysCache) {
        if (getView() != null) {
            if (withLoading) {
                LogUtil.e("showProgressDialog profile");
                getView().showLoading();
            }
        }
        interactor.fetchProfile(fromNetworkOnly, alwaysCache);
    }

    @Override
    public void onError(Throwable e) {
        // An EmptyResultSetException is only handed to handleError. Every other error first starts
        // fetchProfile(true, false, false), which shows loading again, and then reaches
        // handleError with whatever getView returns.
        if (!(e instanceof EmptyResultSetException)) {
            fetchProfile(true, false, false);
        }
        AppUtils.handleError(e, getView());
    }

    public void checkProfileComplete(Profile profile) {
        if (profile == null) {
            return;
        }
        if (getView() != null) {
            // Postal code is required only for "United States", ignoring case. The earlier empty
            // check on the country short-circuits first, so equalsIgnoreCase never runs on a null
            // country.
            if (TextUtils.isEmpty(profile.getFirstName())
                    || TextUtils.isEmpty(profile.getLastName())
                    || TextUtils.isEmpty(profile.getDateOfBirth())
                    || TextUtils.isEmpty(profile.getSex())
                    || TextUtils.isEmpty(profile.getAddressCountry())
                    || TextUtils.isEmpty(profile.getState())
                    || TextUtils.isEmpty(profile.getAddressLine1())
                    || TextUtils.isEmpty(profile.getCity())
                    || (profile.getAddressCountry().equalsIgnoreCase("United States")
                    && TextUtils.isEmpty(profile.getPostalCode()))
                    || TextUtils.isEmpty(profile.getPhoneNumber())) {
                getView().showProfileIncomplete();
            } else {
                LogUtil.e("launch dashboard");
                getView().launchDashboard();
            }
        }
    }
}
