/*
 * Completes a checkout by credit card, then polls the resulting payment until it settles, and
 * reports placed, failed or an error to an OrderPlacementView. placeOrder builds the payment input
 * from the checkout total, a fresh idempotency key, the customer address and the token. It runs
 * checkoutCompleteWithCreditCard through RxUtils. onSuccess passes a payload that has a payment
 * and no user errors to handleResult. A payment that is not settled yet is fetched by id in
 * queryOrder, whose retry handler re-sends the query while the payment reports not ready.
 * handleOrderPlaced then reads the final state.
 */
package app.shop.interactor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.logging.Logger;
import app.shop.view.OrderPlacementView;
import app.shopify.ShopifyClientFactory;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.RxUtils;

import com.torrara.lifeprofile.network.response.order.checkout.Checkout;
import com.torrara.lifeprofile.network.response.order.checkout.ShopifyUserError;
import com.torrara.lifeprofile.network.response.order.customer.CustomerAddress;
import com.torrara.lifeprofile.shopify.queries.QueryCheckoutDefinition;
import com.torrara.lifeprofile.shopify.queries.QueryUserErrorDefinition;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.Storefront;
import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.RetryHandler;
import com.shopify.graphql.support.ID;

import java.math.BigDecimal;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import lib.rx.base.listener.ResponseListener;

import yml.com.baselibrary.base.BaseInteractor;

public final class OrderPlacePresenter extends BaseInteractor<Storefront.CheckoutCompleteWithCreditCardPayload> implements ResponseListener<Storefront.CheckoutCompleteWithCreditCardPayload> {
    /**
     * Log tag shared by both order outcome messages.
     */
    private static final String TAG = "t0";
    private GraphClient client;
    private Context context;

    public OrderPlacePresenter(Context context) {
        this.context = context;
        this.client = ShopifyClientFactory.getClient(context);
    }

    /**
     * Copies each address field from the checkout's customer address into a mailing address; the
     * checkout must have a customer address.
     */
    private Storefront.MailingAddressInput buildAddressInput(Checkout checkout) {
        CustomerAddress customerAddress = checkout.getCustomerAddress();
        Storefront.MailingAddressInput input = new Storefront.MailingAddressInput();
        input.setFirstName(customerAddress.getFirstName());
        input.setLastName(customerAddress.getLastName());
        input.setCompany(customerAddress.getCompany());
        input.setAddress1(customerAddress.getAddress1());
        input.setAddress2(customerAddress.getAddress2());
        input.setCity(customerAddress.getCity());
        input.setCountry(customerAddress.getCountry());
        input.setProvince(customerAddress.getProvince());
        input.setZip(customerAddress.getZip());
        input.setPhone(customerAddress.getPhone());
        return input;
    }

    private void handleResult(Storefront.CheckoutCompleteWithCreditCardPayload result) {
        // A payment that is already ready without an error finishes at once; otherwise its id is
        // polled with queryOrder, which also reports a declined one.
        if (result.getPayment().getReady() && result.getPayment().getErrorMessage() == null && getView() != null) {
            getView().onOrderPlaced();
        } else {
            // The payment is non-null here, because onSuccess passes on only payloads that have
            // one; its id is the node that queryOrder polls.
            ID paymentId = result.getPayment().getId();
            queryOrder(paymentId);
        }
    }

    private OrderPlacementView getView() {
        return ((OrderPlacementView) getListener());
    }

    /**
     * Builds queryOrder's retry handler. The delay starts at RETRY_TIMEOUT milliseconds and grows
     * by a factor of 1.2 per attempt, so a 1000 ms start gives 1000, then 1200, then 1440 ms.
     */
    private RetryHandler retryPolicy() {
        RetryHandler.Builder<Storefront.QueryRoot> retryBuilder =
                RetryHandler.exponentialBackoff(
                        AppConstants.RETRY_TIMEOUT.intValue(),
                        TimeUnit.MILLISECONDS,
                        1.2F);
        // Keep polling while the payment is not ready yet
        retryBuilder.whenResponse(
                response -> {
                    // Returning true asks for another attempt. A null response, a missing node, a
                    // node that is not a payment, or a ready payment all stop the retries.
                    if (response != null) {
                        Storefront.QueryRoot data = response.data();
                        if (data != null && data.getNode() != null) {
                            Storefront.Node responseData = data.getNode();
                            if (responseData instanceof Storefront.Payment &&
                                    !((Storefront.Payment) responseData).getReady()) {
                                return true;
                            }
                        }
                    }
                    return false;
                });
        // maxCount caps the number of retries, after which the last response is passed to the
        // callback.
        retryBuilder.maxCount(AppConstants.RETRY_DELAY);
        return retryBuilder.build();
    }

    /**
     * Handles the final polled response and returns silently when there is no node, so the view
     * then hears nothing.
     */
    private void handleOrderPlaced(GraphResponse<Storefront.QueryRoot> response) {
        Storefront.QueryRoot data = response.data();
        if (data == null || data.getNode() == null) return;

        // Cast to Payment because the queried node id is a payment id.
        Storefront.Payment orderPlaceData = ((Storefront.Payment) data.getNode());
        if (orderPlaceData == null) return;

        // The payment has no error message and its checkout has an order
        if (orderPlaceData.getErrorMessage() == null && orderPlaceData.getCheckout() != null && orderPlaceData.getCheckout().getOrder() != null) {
            // Reached when the payment has no error message and its checkout has an order; the
            // order number is only logged.
            String orderNumber = String.valueOf(orderPlaceData.getCheckout().getOrder().getOrderNumber());
            Logger.info(TAG, "Shopify Order Placed and order number is : " + orderNumber);

            if (getView() != null) {
                getView().onOrderPlaced();
            }
        } else {
            // A null or empty error message is logged as the fixed text "Error".
            String error = !TextUtils.isEmpty(orderPlaceData.getErrorMessage()) ? orderPlaceData.getErrorMessage() : "Error";
            Logger.info(TAG, "Shopify Order Failed : " + error);

            // Report that the payment failed
            if (getView() != null) {
                getView().onOrderFailed();
            }
        }
    }

    /**
     * Queries the payment node by id. It selects the checkout order's number, name and total
     * price, plus errorMessage and ready, which both the retry condition and handleOrderPlaced
     * read.
     */
    private void queryOrder(ID paymentId) {
        Storefront.QueryRootQuery query = Storefront.query(
                Shopify -> Shopify.node(
                        paymentId,
                        rootSelection -> rootSelection.onPayment(
                                checkout -> {
                                    checkout.checkout(
                                            checkoutFields -> checkoutFields.order(
                                                    orderFields -> {
                                                        orderFields.orderNumber();
                                                        orderFields.name();
                                                        orderFields.totalPrice();
                                                    }
                                            )
                                    );
                                    checkout.errorMessage();
                                    checkout.ready();
                                }
                        )
                )
        );

        // Callbacks are posted to the calling thread's looper, so queryOrder must run on a thread
        // that has a Looper.
        Handler mainHandler = new Handler(Looper.myLooper());
        client.queryGraph(query)
                .enqueue(new GraphCall.Callback<Storefront.QueryRoot>() {
                    @Override
                    public void onFailure(GraphError error) {
                        // A failure shows the error message; no retry happens beyond what the
                        // retry policy already did.
                        if (getView() != null) {
                            getView().showError(error.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(GraphResponse<Storefront.QueryRoot> response) {
                        handleOrderPlaced(response);
                    }
                }, mainHandler, retryPolicy());
    }

    /**
     * Needs a non-null payload. With a payment and an empty userErrors list it goes on to
     * handleResult; otherwise the first user error is shown, or onOrderFailed is called when no
     * error converts.
     */
    @Override
    public void onSuccess(Storefront.CheckoutCompleteWithCreditCardPayload placeOrderQuery, boolean isFromCache) {
        if (placeOrderQuery.getPayment() != null && placeOrderQuery.getUserErrors() != null && placeOrderQuery.getUserErrors().isEmpty()) {
            handleResult(placeOrderQuery);
        } else {
            ShopifyUserError shopifyUserError = AppUtils.toShopifyUserError(AppUtils.firstOrNull(placeOrderQuery.getUserErrors()));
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

    /**
     * accessToken is the last argument of CreditCardPaymentInput, after the amount, the key and
     * the billing address.
     */
    public void placeOrder(String accessToken, Checkout updateCheckout) {
        if (context == null) {
            return;
        }

        String checkoutId = updateCheckout.getId();
        ID checkoutUUID = new ID(checkoutId);

        // The full checkout total is the amount charged.
        BigDecimal amount = updateCheckout.getTotalPrice();
        // A new random key is made on each call, so two calls count as two separate payment
        // attempts.
        String idempotencyKey = UUID.randomUUID().toString();

        Storefront.MailingAddressInput mailingAddress = buildAddressInput(updateCheckout);

        Storefront.CreditCardPaymentInput checkoutPaymentInput = new Storefront.CreditCardPaymentInput(
                amount,
                idempotencyKey,
                mailingAddress,
                accessToken
        );

        Storefront.MutationQuery mutation = Storefront.mutation(
                Shopify -> Shopify.checkoutCompleteWithCreditCard(
                        checkoutUUID,
                        checkoutPaymentInput,
                        rootSelection -> {
                            // handleResult reads ready, errorMessage and the payment id from this
                            // payment.
                            rootSelection.payment(
                                    checkout -> {
                                        checkout.ready();
                                        checkout.errorMessage();
                                    }
                            );
                            rootSelection.checkout(new QueryCheckoutDefinition());
                            rootSelection.userErrors(new QueryUserErrorDefinition());
                        }
                )
        );

        // The stream runs on the base schedulers and is unwrapped to the
        // checkoutCompleteWithCreditCard payload before onSuccess.
        RxUtils.fromMutation(client.mutateGraph(mutation))
                .compose(applySchedulers())
                .map(Storefront.Mutation::getCheckoutCompleteWithCreditCard)
                .subscribe(createSubscriber(this));
    }
}
