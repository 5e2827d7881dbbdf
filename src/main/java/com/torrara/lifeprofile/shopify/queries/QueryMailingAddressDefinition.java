/*
 * Storefront query fragment selecting ten address fields; QueryCheckoutDefinition passes it for
 * the checkout's shipping address, so any field not chained here is absent from the response.
 */
package com.torrara.lifeprofile.shopify.queries;

import com.shopify.buy3.Storefront;

/**
 * Every field of a mailing address, as CustomerAddress holds them.
 */
public final class QueryMailingAddressDefinition implements Storefront.MailingAddressQueryDefinition {
    @Override
    public void define(Storefront.MailingAddressQuery address) {
        address.firstName()
                .lastName()
                .company()
                .address1()
                .address2()
                .city()
                .country()
                .province()
                .zip()
                .phone();
    }
}
