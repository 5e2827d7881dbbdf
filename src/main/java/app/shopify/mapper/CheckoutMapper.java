/*
 * Copies a checkout from the Buy SDK's Storefront model into the app's Parcelable Checkout, one
 * field at a time. toCheckout builds the top level and passes the shipping address to toAddress. A
 * missing address or shipping line stays null on the result, while a missing line-item connection
 * gives an empty list. Ids and the currency code are stored in their string form.
 */
package app.shopify.mapper;

import com.shopify.buy3.Storefront;
import com.torrara.lifeprofile.network.response.order.checkout.Checkout;
import com.torrara.lifeprofile.network.response.order.checkout.LineItem;
import com.torrara.lifeprofile.network.response.order.checkout.ShippingRate;
import com.torrara.lifeprofile.network.response.order.customer.CustomerAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a store checkout (as QueryCheckoutDefinition selects it) into the app's Parcelable Checkout.
 */
public final class CheckoutMapper {
    private CheckoutMapper() {
    }

    /**
     * A null store checkout gives null.
     */
    public static Checkout toCheckout(Storefront.Checkout source) {
        // Null in gives null out, so callers must handle a missing checkout themselves.
        if (source == null) {
            return null;
        }
        Checkout checkout = new Checkout();
        checkout.setId(source.getId().toString());
        checkout.setCurrency(source.getCurrencyCode() == null ? null : source.getCurrencyCode().toString());
        checkout.setEmailId(source.getEmail());
        // The list is always set, and is empty when the checkout has no line-item connection, so
        // readers of the result need not null-check it.
        List<LineItem> lineItems = new ArrayList<>();
        if (source.getLineItems() != null) {
            for (Storefront.CheckoutLineItemEdge edge : source.getLineItems().getEdges()) {
                Storefront.CheckoutLineItem line = edge.getNode();
                // A line whose variant is gone still keeps its id and quantity, with a null
                // variant id.
                String variantId = line.getVariant() == null ? null : line.getVariant().getId().toString();
                lineItems.add(new LineItem(line.getId().toString(), variantId, line.getQuantity()));
            }
        }
        checkout.setLineItems(lineItems);
        checkout.setCustomerAddress(toAddress(source.getShippingAddress()));
        // A ShippingRate is made only when a shipping line has been chosen; otherwise the field is
        // left unset.
        if (source.getShippingLine() != null) {
            ShippingRate shippingLine = new ShippingRate();
            shippingLine.setHandle(source.getShippingLine().getHandle());
            shippingLine.setPrice(source.getShippingLine().getPrice());
            checkout.setShippingLine(shippingLine);
        }
        checkout.setSubtotalPrice(source.getSubtotalPrice());
        checkout.setTaxPrice(source.getTotalTax());
        checkout.setTotalPrice(source.getTotalPrice());
        return checkout;
    }

    private static CustomerAddress toAddress(Storefront.MailingAddress source) {
        // Same null rule as toCheckout, so a checkout without a shipping address gets a null
        // customer address.
        if (source == null) {
            return null;
        }
        CustomerAddress address = new CustomerAddress();
        address.setFirstName(source.getFirstName());
        address.setLastName(source.getLastName());
        address.setCompany(source.getCompany());
        address.setAddress1(source.getAddress1());
        address.setAddress2(source.getAddress2());
        address.setCity(source.getCity());
        address.setCountry(source.getCountry());
        address.setProvince(source.getProvince());
        address.setZip(source.getZip());
        address.setPhone(source.getPhone());
        return address;
    }
}
