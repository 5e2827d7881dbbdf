/*
 * Asks ProductInteractor for a product by its store id. When the product arrives through the
 * CustomerDetailsView callbacks, it is turned into the app's ProductDetails: image sources in edge
 * order and one Variant per variant edge. An unavailable product ends in a status message instead.
 */
package app.shop.presenter;

import android.content.Context;

import app.shop.interactor.ProductInteractor;
import app.shop.view.CustomerDetailsView;
import app.shop.view.ProductDetailsView;
import app.util.AppUtils;

import com.shopify.buy3.Storefront;
import com.torrara.lifeprofile.network.response.order.product.ProductDetails;
import com.torrara.lifeprofile.network.response.order.product.Variant;

import java.util.ArrayList;
import java.util.List;

import yml.com.baselibrary.base.BasePresenter;

/**
 * Loads a store product by its store id and hands its images and variants to the product page.
 */
public final class ProductDetailsPresenter extends BasePresenter<ProductDetailsView, Storefront.Product> implements CustomerDetailsView {
    private ProductInteractor interactor;

    /**
     * The interactor needs a Context and is created here, but it is paired with this presenter
     * only in prepareView.
     */
    public ProductDetailsPresenter(Context context) {
        interactor = new ProductInteractor(context);
    }

    @Override
    public void prepareView() {
        setModelAndListener(interactor, this);
    }

    public void loadProductDetails(String productStoreId) {
        if (getView() != null) {
            getView().showLoading();
            interactor.fetchProduct(productStoreId);
        }
    }

    @Override
    public void showProductDetails(Storefront.Product product) {
        if (getView() != null) {
            // Both lists are built before the spinner is hidden; a product with no images or
            // variants yields empty lists.
            List<String> images = new ArrayList<>();
            for (Storefront.ImageEdge edge : product.getImages().getEdges()) {
                images.add(edge.getNode().getSrc());
            }
            List<Variant> variants = new ArrayList<>();
            for (Storefront.ProductVariantEdge edge : product.getVariants().getEdges()) {
                Storefront.ProductVariant variant = edge.getNode();
                // Each variant keeps its id as a string, along with its price and its compare-at
                // price.
                variants.add(new Variant(variant.getId().toString(), variant.getPrice(), variant.getCompareAtPrice()));
            }
            getView().hideLoading();
            getView().onProductDetails(new ProductDetails(variants, images));
        }
    }

    @Override
    public void showProductUnavailable(String message, boolean fromError) {
        if (getView() != null) {
            getView().hideLoading();
            // fromError is passed through to showStatus unchanged.
            getView().showStatus(message, fromError);
        }
    }

    @Override
    public void onError(Throwable th) {
        AppUtils.handleError(th, getView());
    }
}
