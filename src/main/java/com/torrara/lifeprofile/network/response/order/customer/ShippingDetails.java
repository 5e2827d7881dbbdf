/*
 * Holds the billing address, shipping address and email of an order's customer as a mutable bean
 * that ShippingDetailsResponse exposes under its "data" key. Fields start null, and the setters
 * store whatever they get without checks.
 */
package com.torrara.lifeprofile.network.response.order.customer;

public final class ShippingDetails {

    private CustomerAddress billingAddress;
    private String email;
    private CustomerAddress shippingAddress;

    public CustomerAddress getBillingAddress() {
        return billingAddress;
    }

    public String getEmail() {
        return email;
    }

    public CustomerAddress getShippingAddress() {
        return shippingAddress;
    }

    public void setBillingAddress(final CustomerAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setShippingAddress(final CustomerAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

}
