package app.shop.interactor;

import android.content.Context;

import app.shop.view.CustomerView;
import app.shopify.ShopifyClientFactory;
import app.util.AppUtils;
import app.util.RxUtils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.order.customer.CustomerAddress;
import com.torrara.lifeprofile.shopify.queries.QueryCheckoutDefinition;
import com.torrara.lifeprofile.shopify.queries.QueryUserErrorDefinition;
import com.shopify.buy3.GraphClient;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import lib.net.callback.ResultCallback;

import yml.com.baselibrary.base.BaseInteractor;

/**
 * Replaces a checkout's shipping address through a checkoutShippingAddressUpdate mutation and
 * reports back to a CustomerView listener. updateAddress copies the app's CustomerAddress into a
 * Storefront MailingAddressInput and wraps the token as the checkout ID. It requests the checkout
 * and user errors and subscribes through the base transformer with an observer built around this
 * object. A result with no user errors goes to onCustomerLoaded. Otherwise the view gets a fixed,
 * localized shipping-address message rather than the server's error text.
 */
public final class CustomerAddressInteractor extends BaseInteractor<Storefront.CheckoutShippingAddressUpdatePayload> implements ResultCallback<Storefront.CheckoutShippingAddressUpdatePayload> {
    private Context context;
    private GraphClient shopClient;

    public CustomerAddressInteractor(Context context) {
        this.context = context;
        shopClient = ShopifyClientFactory.getClient(context);
    }

    /**
     * Copies ten address fields one-to-one, with no trimming or validation. A null customerAddress
     * throws on the first getter.
     */
    private Storefront.MailingAddressInput createSaveAddressRF(CustomerAddress customerAddress) {
        Storefront.MailingAddressInput saveAddressRF = new Storefront.MailingAddressInput();
        saveAddressRF.setFirstName(customerAddress.getFirstName());
        saveAddressRF.setLastName(customerAddress.getLastName());
        saveAddressRF.setCompany(customerAddress.getCompany());
        saveAddressRF.setAddress1(customerAddress.getAddress1());
        saveAddressRF.setAddress2(customerAddress.getAddress2());
        saveAddressRF.setCity(customerAddress.getCity());
        saveAddressRF.setCountry(customerAddress.getCountry());
        saveAddressRF.setProvince(customerAddress.getProvince());
        saveAddressRF.setZip(customerAddress.getZip());
        saveAddressRF.setPhone(customerAddress.getPhone());
        return saveAddressRF;
    }

    private CustomerView getView() {
        return (CustomerView) super.getListener();
    }

    @Override
    public void onError(Throwable th) {
        if (getView() != null) {
            getView().onError(th);
        }
    }

    @Override
    public void onResult(Storefront.CheckoutShippingAddressUpdatePayload customerUpdate, boolean flag) {
        if (customerUpdate != null && getView() != null) {
            if (customerUpdate.getUserErrors() != null && customerUpdate.getUserErrors().isEmpty()) {
                // Like onError, this path is skipped when the view is missing, so a detached
                // listener gets no callback.
                getView().onCustomerLoaded(customerUpdate);
            } else {
                Storefront.UserError userError = AppUtils.firstOrNull(customerUpdate.getUserErrors());
                // Whatever the first user error says, the message shown is the string resource for
                // an unavailable shipping address. Resolving it needs the context kept from
                // construction.
                getView().showError(context.getString(R.string.shipping_address_not_available));
            }
        }
    }

    /**
     * token is the checkout id. With a null context the method returns before building anything,
     * so the view hears nothing.
     */
    public void updateAddress(CustomerAddress customerAddress, String token) {
        if (context == null) {
            return;
        }

        // Convert our token String to a Shopify GraphQL ID
        ID identifier = new ID(token);
        Storefront.MailingAddressInput saveAddressRF = createSaveAddressRF(customerAddress);
        Storefront.CheckoutShippingAddressUpdatePayloadQueryDefinition definition = payloadQuery -> {
            payloadQuery.checkout(new QueryCheckoutDefinition());
            payloadQuery.userErrors(new QueryUserErrorDefinition());
        };
        // In this mutation the address input comes first and the checkout ID second.
        RxUtils.fromMutation(this.shopClient.mutateGraph(Storefront.mutation(mutationQuery -> mutationQuery.checkoutShippingAddressUpdate(saveAddressRF, identifier, definition))))
                .compose(getTransformer())
                .map(Storefront.Mutation::getCheckoutShippingAddressUpdate)
                .subscribe(createObserver(this));
    }

}
