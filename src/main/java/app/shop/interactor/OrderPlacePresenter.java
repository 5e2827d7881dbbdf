package app.shop.interactor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.logging.Logger;
import app.shop.view.OrderPlacementView;
import app.shopify.GraphClientProvider;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.RxUtils;

import com.torrara.lifeprofile.network.response.order.checkout.Checkout;
import com.torrara.lifeprofile.network.response.order.checkout.ShopifyUserError;
import com.torrara.lifeprofile.network.response.order.customer.CustomerAddress;
import com.torrara.lifeprofile.shopify.queries.QueryCheckoutDefinition;
import com.torrara.lifeprofile.shopify.queries.QueryUserErrorDefinition;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.c0;
import com.shopify.buy3.e_2;
import com.shopify.buy3.g_2;
import com.shopify.buy3.i_2;
import com.shopify.buy3.z;
import com.shopify.graphql.support.d_2;

import java.math.BigDecimal;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import lib.rx.base.listener.ResponseListener;

import yml.com.baselibrary.base.BaseInteractor;

/**
 * Interactor that pays for a checkout with a token and then polls until the payment reports
 * whether an order was created.
 */
public final class OrderPlacePresenter extends BaseInteractor<c0.w> implements ResponseListener<c0.w> {
    private static final String TAG = "t0";
    private g_2 client;
    private Context context;

    public OrderPlacePresenter(Context context) {
        this.context = context;
        this.client = GraphClientProvider.getClient(context);
    }

    /**
     * Copies the checkout's customer address into the billing address input; the checkout must
     * have a customer address.
     */
    private c0.d3 buildAddressInput(Checkout checkout) {
        CustomerAddress customerAddress = checkout.getCustomerAddress();
        c0.d3 input = new c0.d3();
        input.g(customerAddress.getFirstName());
        input.h(customerAddress.getLastName());
        input.e(customerAddress.getCompany());
        input.b(customerAddress.getAddress1());
        input.c(customerAddress.getAddress2());
        input.d(customerAddress.getCity());
        input.f(customerAddress.getCountry());
        input.j(customerAddress.getProvince());
        input.k(customerAddress.getZip());
        input.i(customerAddress.getPhone());
        return input;
    }

    private void handleResult(c0.w result) {
        // A payment that is already ready finishes at once; otherwise its id is polled with
        // queryOrder.
        if (result.j().m() && getView() != null) {
            getView().onOrderPlaced();
        } else {
            d_2 paymentId = result.j().l();
            queryOrder(paymentId);
        }
    }

    private OrderPlacementView getView() {
        return ((OrderPlacementView) getListener());
    }

    /**
     * Retry starts at RETRY_TIMEOUT ms and grows by a factor of 1.2 each time, so 1000 ms becomes
     * 1200 and then 1440.
     */
    private z retryPolicy() {
        z.b_2 retryBuilder =
                z.b(
                        AppConstants.RETRY_TIMEOUT.intValue(),
                        TimeUnit.MILLISECONDS,
                        1.2F);
        // Keep polling while the payment is not ready yet
        retryBuilder.g(
                response -> {
                    if (response != null) {
                        c0.x4 data = response.a();
                        if (data != null && data.j() != null) {
                            c0.j3 responseData = data.j();
                            // Retries only while the response is a payment that is not yet ready;
                            // anything else stops polling.
                            if (responseData instanceof c0.w3 &&
                                    !((c0.w3) responseData).m()) {
                                return true;
                            }
                        }
                    }
                    return false;
                });
        // Sets the retry delay from AppConstants.
        retryBuilder.f(AppConstants.RETRY_DELAY);
        return retryBuilder.a();
    }

    private void handleOrderPlaced(i_2<c0.x4> response) {
        c0.x4 data = response.a();
        if (data == null || data.j() == null) return;

        c0.w3 orderPlaceData = ((c0.w3) data.j());
        if (orderPlaceData == null) return;

        // The payment has no error message and its checkout has an order
        if (orderPlaceData.k() == null && orderPlaceData.j() != null && orderPlaceData.j().o() != null) {
            String orderNumber = String.valueOf(orderPlaceData.j().o().j());
            Logger.info(TAG, "Shopify Order Placed and order number is : " + orderNumber);

            if (getView() != null) {
                getView().onOrderPlaced();
            }
        } else {
            // Falls back to "Error" for logging when the message is empty.
            String error = !TextUtils.isEmpty(orderPlaceData.k()) ? orderPlaceData.k() : "Error";
            Logger.info(TAG, "Shopify Order Failed : " + error);

            // Report that the payment failed
            if (getView() != null) {
                getView().onOrderFailed();
            }
        }
    }

    private void queryOrder(d_2 paymentId) {
        c0.y4 query = c0.b(
                Shopify -> Shopify.e(
                        paymentId,
                        rootSelection -> rootSelection.f(
                                checkout -> {
                                    checkout.g(
                                            checkoutFields -> checkoutFields.m(
                                                    orderFields -> {
                                                        orderFields.f();
                                                        orderFields.e();
                                                        orderFields.g();
                                                    }
                                            )
                                    );
                                    checkout.i();
                                    checkout.k();
                                }
                        )
                )
        );

        // Callbacks run on the calling thread's looper, so this must be called from a thread that
        // has one.
        Handler mainHandler = new Handler(Looper.myLooper());
        client.d(query)
                .b(new e_2.a_2<c0.x4>() {
                    @Override
                    public void a(GraphError error) {
                        if (getView() != null) {
                            getView().showError(error.getMessage());
                        }
                    }

                    @Override
                    public void b(i_2<c0.x4> response) {
                        handleOrderPlaced(response);
                    }
                }, mainHandler, retryPolicy());
    }

    @Override
    public void onSuccess(c0.w placeOrderQuery, boolean isFromCache) {
        // Goes on only with a payment result and an empty error list; a null list is treated as an
        // error.
        if (placeOrderQuery.j() != null && placeOrderQuery.k() != null && placeOrderQuery.k().isEmpty()) {
            handleResult(placeOrderQuery);
        } else {
            ShopifyUserError shopifyUserError = AppUtils.toShopifyUserError(AppUtils.firstOrNull(placeOrderQuery.k()));
            // Shows the first user error when one converts; otherwise reports a generic failure.
            if (getView() != null && shopifyUserError != null) {
                getView().showUserError(shopifyUserError.getTitle(), shopifyUserError.getMessage());
            } else if (getView() != null) {
                getView().onOrderFailed();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (getView() != null) {
            getView().onError(throwable);
        }
    }

    public void placeOrder(String accessToken, Checkout updateCheckout) {
        if (context == null) {
            return;
        }

        String checkoutId = updateCheckout.getId();
        d_2 checkoutUUID = new d_2(checkoutId);

        BigDecimal amount = updateCheckout.getTotalPrice();
        // A fresh idempotency key is made for each call, so a second tap on place order is sent as
        // a separate payment.
        String idempotencyKey = UUID.randomUUID().toString();

        c0.d3 mailingAddress = buildAddressInput(updateCheckout);

        c0.w1 checkoutPaymentInput = new c0.w1(
                amount,
                idempotencyKey,
                mailingAddress,
                accessToken
        );

        c0.h3 mutation = c0.a(
                Shopify -> Shopify.e(
                        checkoutUUID,
                        checkoutPaymentInput,
                        rootSelection -> {
                            // Selects readiness and id fields so handleResult can decide whether
                            // to poll.
                            rootSelection.f(
                                    checkout -> {
                                        checkout.k();
                                        checkout.i();
                                    }
                            );
                            rootSelection.e(new QueryCheckoutDefinition());
                            rootSelection.g(new QueryUserErrorDefinition());
                        }
                )
        );

        RxUtils.wrapMutation(client.c(mutation))
                .d(applySchedulers())
                .k(c0.g3::j)
                .b(createSubscriber(this));
    }
}
