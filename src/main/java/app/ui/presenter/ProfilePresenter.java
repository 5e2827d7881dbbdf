/*
 * Shows the stored profile and routes profile-screen action ids to ProfileView. The constructor
 * starts observing the database's profile LiveData, so the profile is pushed to the view whenever
 * it changes while a view is attached; dispatchAction maps each handled id to one view method.
 */
package app.ui.presenter;

import android.content.Context;
import android.os.Bundle;

import app.util.AppUtils;

import com.torrara.lifeprofile.db.Orig3nDatabase;

import app.view.ProfileView;

import yml.com.baselibrary.base.BaseActivity;
import yml.com.baselibrary.base.BasePresenter;
import yml.com.baselibrary.base.LoadingCallback;

public class ProfilePresenter extends BasePresenter<ProfileView, Void> implements LoadingCallback {

    public ProfilePresenter(Context context) {
        loadProfile(context);
    }

    /**
     * The context is cast to BaseActivity to serve as the lifecycle owner, so it must be one;
     * updates arrive only while that activity's lifecycle is active, and null profiles are
     * skipped.
     */
    public void loadProfile(Context context) {
        Orig3nDatabase.getInstance(context).profileDao().getProfileLiveData().observe((BaseActivity) context, profile -> {
            if (getView() != null && profile != null) {
                getView().showProfile(profile);
            }
        });
    }


    @Override
    public void prepareView() {
    }

    @Override
    public void onError(Throwable error) {
    }


    /**
     * Id 6 goes back without using the bundle; every other handled id forwards the bundle, which
     * may be null, and unknown ids are logged for crash reporting without any change to the view.
     */
    public void dispatchAction(int actionId, Bundle bundle) {
        if (getView() == null) {
            return;
        }
        switch (actionId) {
            case 16:
                getView().openHistory(bundle);
                break;

            case 18:
                getView().openFamilyProfile(bundle);
                break;

            case 20:
                getView().openGuide(bundle);
                break;

            case 64:
                getView().openAccount(bundle);
                break;

            case 6:
                getView().onBackPressed();
                break;

            case 8:
                getView().openNotifications(bundle);
                break;

            case 9:
                getView().openOrders(bundle);
                break;

            case 33:
                getView().openGeneReport(bundle);
                break;

            case 34:
                getView().openHelp(bundle);
                break;

            case 66:
                getView().openProfileEdit(bundle);
                break;

            case 67:
                getView().openPrivacy(bundle);
                break;

            default:
                AppUtils.logCrashlyticsCase(ProfilePresenter.class.getSimpleName(), actionId, "onActionRequested", "UnSupportedAction… This action cannot be performed from here…");
                break;
        }
    }
}
