/*
 * Fetches in-app product data for a product code from the API service and reports it to an
 * attached InAppView. loadInApp records the code and subscribes, passing this loader as the
 * callback. onResult treats a null result or an id of 0 as no product and asks the view to hide
 * loading; otherwise it shows the product.
 */
package app.data.loader;

import app.report.view.InAppView;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.snp.InApp;

import lib.app.base.callback.DataCallback;

import yml.com.baselibrary.base.BaseLoader;

public final class InAppLoader extends BaseLoader<InApp> implements DataCallback<InApp> {

    /**
     * InAppPresenter.onError reads this value back to repeat the last request.
     */
    public String productCode;

    private Orig3nApiService apiClient;

    public InAppLoader() {
        apiClient = new Orig3nApiService();
    }

    private InAppView getView() {
        return (InAppView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    public void loadInApp(String productCode) {
        this.productCode = productCode;

        apiClient.getInAppProducts(productCode)
                .subscribe(responseObserver(this));
    }

    @Override
    public void onResult(InApp data, boolean fromNetwork) {
        if (getView() != null) {
            if (data == null || data.getId() == 0) {
                getView().hideLoading();
            } else {
                getView().showInApp(data, true);
            }
        }
    }
}
