/*
 * Presents in-app product details. It acts as the InAppView listener of InAppLoader and turns the
 * loader's callbacks into InAppDetailView calls; prepareView registers that link through
 * setModelAndListener. A result without a product shows the no-product state. An
 * EmptyResultSetException is answered by reloading the last product code, and other errors go to
 * AppUtils.handleError.
 */
package app.report.presenter;

import androidx.room.EmptyResultSetException;

import app.data.loader.InAppLoader;
import app.report.view.InAppDetailView;
import app.report.view.InAppView;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.snp.InApp;

import yml.com.baselibrary.base.BasePresenter;

public final class InAppPresenter extends BasePresenter<InAppDetailView, InApp> implements InAppView {

    private InAppLoader loader;

    public InAppPresenter() {
        loader = new InAppLoader();
    }

    @Override
    public void showInApp(InApp data, boolean fromDb) {
        if (getView() != null) {
            getView().hideLoading();

            getView().showInAppDetail(data);
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(loader, this);
    }

    /**
     * The loader calls this when the result is null or has id 0, so it also switches the view to
     * the no-product state.
     */
    @Override
    public void hideLoading() {
        if (getView() != null) {
            getView().hideLoading();
            getView().showNoInApp();
        }
    }

    public void loadInApp(String productCode) {
        if (getView() != null) {
        getView().showLoading();
        }
        loader.loadInApp(productCode);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof EmptyResultSetException && getView() != null) {
            if (getView() != null) {
                getView().showLoading();
                loader.loadInApp(loader.productCode);
            }
        } else {
            AppUtils.handleError(e, getView());
        }
    }
}
