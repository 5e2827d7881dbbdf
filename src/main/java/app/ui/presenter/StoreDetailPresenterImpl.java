/*
 * Loads e-store details through an EStorePresenter repository and shows the first store.
 * stopLoading, despite its name, shows loading when asked to and starts a repository load;
 * showEStores caches the result, stores session values in Prefs and chooses between showEStoreInfo
 * and showLoading2. The fetching flag keeps getAllProducts from asking the view again until the
 * next stopLoading.
 */
package app.ui.presenter;

import android.content.Context;

import app.view.EStoreView;
import app.view.ProductDetailView;
import app.presenter.EStorePresenter;
import app.analytics.AnalyticsTracker;
import app.util.Prefs;
import app.util.AppUtils;

import com.facebook.stetho.common.LogUtil;
import com.torrara.lifeprofile.network.response.invite.EStoreDetail;

import java.util.List;

import yml.com.baselibrary.base.BasePresenter;

public class StoreDetailPresenterImpl extends BasePresenter<ProductDetailView, List<EStoreDetail>> implements EStoreView {
    private EStorePresenter repository;
    private boolean fetching;

    public StoreDetailPresenterImpl(Context context) {
        this.repository = new EStorePresenter(context);
    }

    /**
     * Writes the store's app key and shop domain to Prefs only for results with fromCache true.
     */
    private void saveSession(EStoreDetail response, boolean fromCache) {
        if (fromCache) {
            Prefs.putString("access_token", response.getAppKey());
            Prefs.putString("shop_domain", response.getShopDomain());
        }
    }

    @Override
    public void showEStores(List<EStoreDetail> response, boolean fromCache) {
        // Saving happens before the view check, so results are cached even with no view attached;
        // a null or empty list, or a null first entry, then shows nothing.
        if (fromCache) {
            repository.saveEStores(response);
        }

        if (getView() == null) {
            return;
        }

        if (response != null && !response.isEmpty() && response.get(0) != null) {
            EStoreDetail store = response.get(0);
            saveSession(store, fromCache);
            AnalyticsTracker.update();
            // The store info is shown only when the first refer panel is present
            if (store.getReferPanel() != null && !store.getReferPanel().isEmpty() && store.getReferPanel().get(0) != null) {
                getView().showEStoreInfo(store);
            } else {
                getView().showLoading2();
            }
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(repository, this);
    }

    public boolean isFetching() {
        return fetching;
    }

    @Override
    public void onError(Throwable error) {
        if (getView() != null) {
            getView().hideLoading();
        }
        // After an error this shows loading again when a view is attached, and it reloads with
        // fromCache and forceCall false before the error is handled.
        stopLoading(false, false, false);
        AppUtils.handleError(error, getView());
    }

    public void stopLoading(boolean fromCache, boolean forceCall, boolean showLoading) {
        if (!forceCall || showLoading) {
            if (getView() != null) {
                LogUtil.e("showProgressDialog getEStoreDetail");
                getView().showLoading();
            }
        }
        fetching = false;
        repository.load(fromCache, forceCall);
    }

    @Override
    public void getAllProducts() {
        if (getView() != null && !isFetching()) {
            getView().getAllProducts();
            fetching = true;
        }
    }
}
