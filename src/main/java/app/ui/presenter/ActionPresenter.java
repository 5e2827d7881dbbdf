/*
 * Routes numeric action ids to DashboardView calls. dispatchAction does nothing while no view is
 * attached; otherwise it maps each handled id to one view method, forwarding the Bundle where that
 * method takes one, and only logs unhandled ids as a crash-reporting case. prepareView and onError
 * are empty, so this presenter loads no data and reacts to no errors.
 */
package app.ui.presenter;

import android.os.Bundle;

import app.util.AppUtils;
import app.view.DashboardView;

import yml.com.baselibrary.base.BasePresenter;
import yml.com.baselibrary.base.LoadingCallback;

public class ActionPresenter extends BasePresenter<DashboardView, Void> implements LoadingCallback {


    @Override
    public void prepareView() {
    }


    @Override
    public void onError(Throwable error) {
    }


    /**
     * Callers may pass a null bundle; only id 38 checks for it, and the other forwarding cases
     * pass it on unchanged.
     */
    public void dispatchAction(int actionId, Bundle bundle) {
        if (getView() == null) {
            return;
        }

        switch (actionId) {
            case 3:
                getView().hideEmptyView();
                break;

            // These ten ids are not told apart here; the view receives the id itself along with
            // the bundle and decides what to do.
            case 8:
            case 9:
            case 16:
            case 18:
            case 20:
            case 33:
            case 34:
            case 64:
            case 66:
            case 67:
                getView().onItemClick(actionId, bundle);
                break;

            case 24:
                getView().refreshList();
                break;

            case 5:
                getView().openCategory(bundle);
                break;

            case 17:
                getView().openShare(bundle);
                break;

            case 19:
                getView().openSettings(bundle);
                break;

            // Id 38 opens product detail only when the bundle exists and carries an
            // ambassadorCampaignId key; otherwise the action is silently ignored.
            case 38:
                if (bundle != null) {
                    if (bundle.containsKey("ambassadorCampaignId")) {
                        getView().showProductDetail(bundle);
                    }
                }
                break;

            case 6:
            case 35:
                getView().navigateBack();
                break;

            case 39:
                getView().showEmptyView();
                break;

            case 40:
                getView().openInvite();
                break;

            case 49:
                getView().hideLoading2();
                break;

            case 50:
                getView().clearSelection();
                break;

            case 52:
                getView().openSearch(bundle);
                break;

            case 51:
                getView().dismissDialog();
                break;

            case 69:
                getView().showDialog();
                break;

            case 70:
                getView().openStoreDetail(bundle);
                break;

            case 21:
                getView().openReport(bundle);
                break;

            case 22:
                getView().openGeneDetail(bundle);
                break;

            // Ids 36 and 70 both lead to openStoreDetail.
            case 36:
                getView().openStoreDetail(bundle);
                break;
            // Any id not listed above, for example 7, reaches this branch and changes nothing on
            // screen.
            default:
                AppUtils.logCrashlyticsCase(ActionPresenter.class.getSimpleName(), actionId, "onActionRequested", "UnSupportedAction… This action cannot be performed from here…");
                break;
        }
    }
}
