/*
 * Presents the product list: it filters and orders what the ProductPresenter repository returns,
 * and it opens a product according to its purchase and report state. showProgress starts a load,
 * and showProducts shows the resulting list and, on refresh, saves it. After startPolling, an
 * AuthCountdownTimer calls onFinish, which reloads; showProducts withholds the list until the
 * pending product shows as purchased or the retry limit is reached, restarting the timer in
 * between. retryCount, pendingProductId and retryTimer hold the shared polling state and are reset
 * together when polling ends.
 */
package app.ui.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.auth.AuthCountdownTimer;
import app.auth.CountdownListener;
import app.presenter.ProductPresenter;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.view.ProductDetailView;
import app.view.ProductListView;

import com.facebook.stetho.common.LogUtil;
import com.torrara.lifeprofile.network.response.dashboard.Product;
import com.torrara.lifeprofile.network.response.invite.ReferPanel;
import com.torrara.lifeprofile.support.MarkerInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.HttpException;

import yml.com.baselibrary.base.BasePresenter;

public class ProductsPresenterImpl extends BasePresenter<ProductDetailView, List<Product>> implements ProductListView, CountdownListener {
    private ProductPresenter productRepository;
    private AuthCountdownTimer retryTimer;
    /**
     * A value of -1 means no poll round has finished yet; onFinish raises it to 0, 1 and so on.
     */
    private int retryCount = -1;
    /**
     * A value of -1 means no product is being polled for.
     */
    private int pendingProductId = -1;
    private final Context context;
    /**
     * Order: nulls first, then purchased products without a generated report, then purchased
     * products with one, then unpurchased products; ties compare names ignoring case. For example,
     * an unpurchased "Alpha" sorts after a purchased "Zinc".
     */
    private final Comparator<Product> productOrder = (l, r) -> {
        if (l == null && r == null) {
            return 0;
        } else if (l == null) {
            return -1;
        } else if (r == null) {
            return 1;
        }
        if (l.getHasPurchased() && !l.getIsReportGenerated() && r.getHasPurchased() && !r.getIsReportGenerated()) {
            return l.getProductName().compareToIgnoreCase(r.getProductName());
        } else if (l.getHasPurchased() && !l.getIsReportGenerated() && r.getHasPurchased() && r.getIsReportGenerated()) {
            return -1;
        } else if (l.getHasPurchased() && l.getIsReportGenerated() && r.getHasPurchased() && !r.getIsReportGenerated()) {
            return 1;
        } else if (!l.getHasPurchased() && !r.getHasPurchased()) {
            return l.getProductName().compareToIgnoreCase(r.getProductName());
        } else if (!l.getHasPurchased() && r.getHasPurchased()) {
            return 1;
        } else if (l.getHasPurchased() && !r.getHasPurchased()) {
            return -1;
        } else {
            return l.getProductName().compareToIgnoreCase(r.getProductName());
        }
    };

    public ProductsPresenterImpl(Context context) {
        this.context = context;
        productRepository = new ProductPresenter(context);
    }

    /**
     * Looks for the polled product in the list and reports whether it is marked purchased; an
     * empty list gives false.
     */
    private boolean containsPurchased(List<Product> response) {
        for (Product product : response) {
            if (product.getId() == pendingProductId && product.getHasPurchased()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showProducts(List<Product> response, boolean refresh) {
        if (getView() != null) {
            List<Product> products = filterAndSort(response);
            boolean complete = true;
            // While polling, wait until the pending product is purchased or the last retry is reached
            if (retryCount > -1 && pendingProductId != -1) {
                boolean pendingUpdated = containsPurchased(products);

                if (pendingUpdated) {
                    complete = true;
                } else if (retryCount + 1 == AppConstants.MAX_RETRY_COUNT) {
                    complete = true;
                } else {
                    complete = pendingUpdated;
                }
            }
            // An unfinished poll returns before touching the view, so the list and the loading
            // indicator stay as they were until a later round.
            if (!complete) {
                retryTimer.start();
                return;
            } else if (retryTimer != null) {
                retryTimer.cancel();
                retryTimer = null;
                retryCount = -1;
                pendingProductId = -1;
            }
            getView().hideEmpty();
            getView().showRelatedProducts(products, refresh);
            LogUtil.e("cancelProgressDialog getAllProduct " + refresh);
            getView().hideLoading();
        }
        // Saving uses the unfiltered response and runs even when no view is attached.
        if (refresh) {
            productRepository.saveProducts(response);
        }
    }

    /**
     * Drops products that have no store product id and are not purchased, keeps purchased ones
     * either way, then sorts the result with productOrder.
     */
    private List<Product> filterAndSort(List<Product> response) {
        List<Product> products = new ArrayList<>();
        for (Product product : response) {
            if (TextUtils.isEmpty(product.getStoreProductId())
                    && !product.getHasPurchased()) {
                continue;
            }
            products.add(product);
        }
        Collections.sort(products, productOrder);
        return products;
    }

    @Override
    public void prepareView() {
        setModelAndListener(productRepository, this);
    }

    /**
     * Each timer expiry counts one round; below the limit it reloads with showLoading true,
     * otherwise it clears the polling state and hides loading.
     */
    @Override
    public void onFinish() {
        retryCount++;
        if (retryCount < AppConstants.MAX_RETRY_COUNT) {
            showProgress(NetworkUtils.isNetworkAvailable(context), true, true);
        } else {
            retryTimer = null;
            retryCount = -1;
            pendingProductId = -1;
            if (getView() != null) {
                getView().hideLoading();
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    /**
     * An HTTP 400 shows the status field of the error body as a message and skips the generic
     * handler; other errors, or a 400 with no view attached, go to AppUtils.handleError.
     */
    @Override
    public void onError(Throwable error) {
        if (getView() != null) {
            getView().hideLoading();
        }
        if (error instanceof HttpException) {
            HttpException exception = (HttpException) error;
            if (exception.code() == 400 && getView() != null) {
                String message = AppUtils.getJsonString(exception.response().errorBody(), "status");
                getView().showMessage(message);
                return;
            }
        }
        AppUtils.handleError(error, getView());
    }

    /**
     * Opens the list entry whose id matches the selected product, using the first match; if no
     * entry matches, nothing happens.
     */
    public void selectProduct(List<Product> products, Product selectedProduct) {
        int productId = selectedProduct.getId();
        for (Product product : products) {
            if (product.getId() == productId) {
                openProduct(product);
                break;
            }
        }
    }

    private void openProduct(Product product) {
        if (product.getHasPurchased()) {
            // A purchased product with no store id triggers a product page load when the network
            // is up; offline it falls through to the report checks below.
            if (TextUtils.isEmpty(product.getStoreProductId()) && NetworkUtils.isNetworkAvailable(context)) {
                getView().buildProductArgs(product);
                getView().getProductPresenter().loadProductPage(product.getId());
                return;
            }
            if (product.getIsPartiallyPublished() || product.getIsReportPublished()) {
                Bundle bundle = getView().buildProductArgs(product);
                getView().openProductReport(bundle);
            } else {
                getView().showProductStatus(product);
            }
        } else {
            getView().showProductImage(product);
        }
    }

    public void showProgress(boolean fromCache, boolean refresh, boolean showLoading) {
        LogUtil.e("showProgressDialog getAllProduct isRefreshing " + refresh);
        // The retryCount <= 0 check lets the first poll round show loading but keeps later rounds
        // from showing it again; the load itself runs in every case.
        if ((!refresh || showLoading) && getView() != null && retryCount <= 0) {
            LogUtil.e("showProgressDialog getAllProduct");
            getView().showLoading();
            getView().showEmpty();
        }
        productRepository.load(fromCache, refresh);
    }

    public void onProductAction(int actionType, Product product) {
        if (getView() == null) {
            return;
        }
        if (actionType == 0) {
            getView().showProductPrice(product);
        } else if (actionType == 1) {
            getView().showProductInfo(product);
        }
    }

    /**
     * Only arms the timer; retryCount stays -1 until the first onFinish, so showProducts skips the
     * polling check for any load before then.
     */
    public void startPolling(int productId) {
        pendingProductId = productId;

        retryTimer = new AuthCountdownTimer(AppConstants.RETRY_TIMER_MILLIS, AppConstants.RETRY_TICK_MILLIS, this);
        retryTimer.start();
    }

    public void onItemSelected(int position, MarkerInterface item) {
        if (getView() == null) {
            return;
        }
        // A ReferPanel hides product info, a Product is opened, and any other item is ignored.
        if (item instanceof ReferPanel) {
            getView().hideProductInfo();
        } else if (item instanceof Product) {
            Product product = (Product) item;
            openProduct(product);
        }
    }
}
