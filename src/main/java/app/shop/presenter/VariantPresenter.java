/*
 * Creates a checkout for a product variant through AddToCartPresenter and gives the mapped
 * checkout to a CheckoutView. addVariant shows loading and passes the variant, email and payload
 * info on. onCartMutated maps the checkout only when payload and checkout are both non-null, and
 * hides loading whenever a view is attached. showUserError hides loading before showing the error.
 */
package app.shop.presenter;

import android.content.Context;

import app.shop.interactor.AddToCartPresenter;
import app.shop.view.CartMutationView;
import app.shop.view.CheckoutView;
import app.shopify.mapper.CheckoutMapper;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.order.product.Variant;
import com.torrara.lifeprofile.shopify.queries.InAppPayloadInfo;
import com.shopify.buy3.Storefront;

import yml.com.baselibrary.base.BasePresenter;

public final class VariantPresenter extends BasePresenter<CheckoutView, Storefront.CheckoutCreatePayload> implements CartMutationView {
    private AddToCartPresenter interactor;

    public VariantPresenter(Context context) {
        interactor = new AddToCartPresenter(context);
    }

    @Override
    public void onCartMutated(Storefront.CheckoutCreatePayload cartCreate) {
        if (getView() != null) {
            if (!(cartCreate == null || cartCreate.getCheckout() == null)) {
                getView().onCheckoutLoaded(CheckoutMapper.toCheckout(cartCreate.getCheckout()));
            }
            getView().hideLoading();
        }
    }

    @Override
    public void showUserError(String email, String errorMsg) {
        if (getView() != null) {
            getView().hideLoading();
            getView().showUserError(email, errorMsg);
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(interactor, this);
    }

    /**
     * A detached view sends no request and shows no loading. The three arguments are forwarded
     * unchanged.
     */
    public void addVariant(Variant variant, String email, InAppPayloadInfo userInfo) {
        if (getView() != null) {
            getView().showLoading();
            interactor.addToCart(variant, email, userInfo);
        }
    }

    @Override
    public void onError(Throwable th) {
        AppUtils.handleError(th, getView());
    }

}
