/*
 * Keeps a cart checkout (id, web URL, currency, line items, shipping choices, prices, email,
 * address and a ready flag) and lets Android pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same thirteen values in the same order,
 * because a Parcel carries no field names. CREATOR rebuilds an instance from that Parcel. Nested
 * LineItem, ShippingRates, ShippingRate and CustomerAddress values go through their own Parcelable
 * code, and the three prices travel as Serializable.
 */
package com.torrara.lifeprofile.network.response.order.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrara.lifeprofile.network.response.order.customer.CustomerAddress;

import java.math.BigDecimal;
import java.util.List;

/**
 * The checkout model for the shopping cart.
 */
public final class Checkout implements Parcelable {

    private String id;
    private String webUrl;
    private String currency;
    private boolean requiresShipping;
    private List<LineItem> lineItems;
    /**
     * shippingRates holds the set of offered options, while shippingLine holds a single
     * ShippingRate on its own.
     */
    private ShippingRates shippingRates;
    private ShippingRate shippingLine;
    /**
     * Money amounts use BigDecimal, which keeps decimal values exact: 0.10 plus 0.20 is exactly
     * 0.30, where double arithmetic would not give exactly that.
     */
    private BigDecimal taxPrice, subtotalPrice, totalPrice;
    private String emailId;
    private CustomerAddress customerAddress;
    private boolean ready;


    /**
     * Empty constructor for building a checkout through setters; every field starts null or false.
     */
    public Checkout() {}

    /**
     * Reads in exactly the order writeToParcel writes; a new field needs its read and write at the
     * same position in both, or every later value is read from the wrong bytes.
     */
    protected Checkout(Parcel in) {
        id = in.readString();
        webUrl = in.readString();
        currency = in.readString();
        // Booleans are stored as one byte: true is written as 1 and any non-zero byte reads back
        // as true, so 1 gives true and 0 gives false.
        requiresShipping = in.readByte() != 0;
        // createTypedArrayList uses LineItem.CREATOR to rebuild each element that writeTypedList
        // wrote.
        lineItems = in.createTypedArrayList(LineItem.CREATOR);
        // Nested Parcelables are read with their class's loader so the stored class name can be
        // resolved.
        shippingRates = in.readParcelable(ShippingRates.class.getClassLoader());
        shippingLine = in.readParcelable(ShippingRate.class.getClassLoader());
        // The casts match the writeSerializable calls for BigDecimal values at the same positions.
        taxPrice = (BigDecimal) in.readSerializable();
        subtotalPrice = (BigDecimal) in.readSerializable();
        totalPrice = (BigDecimal) in.readSerializable();
        emailId = in.readString();
        customerAddress = in.readParcelable(CustomerAddress.class.getClassLoader());
        ready = in.readByte() != 0;
    }

    public String getCurrency() {
        return currency;
    }

    public CustomerAddress getCustomerAddress() {
        return customerAddress;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getId() {
        return id;
    }

    public List<LineItem> getLineItems() {
        return lineItems;
    }

    public ShippingRate getShippingLine() {
        return shippingLine;
    }

    public ShippingRates getShippingRates() {
        return shippingRates;
    }

    public BigDecimal getSubtotalPrice() {
        return subtotalPrice;
    }

    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isRequiresShipping() {
        return requiresShipping;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerAddress(CustomerAddress customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLineItems(List<LineItem> lineItems) {
        this.lineItems = lineItems;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setRequiresShipping(boolean requiresShipping) {
        this.requiresShipping = requiresShipping;
    }

    public void setShippingLine(ShippingRate shippingLine) {
        this.shippingLine = shippingLine;
    }

    public void setShippingRates(ShippingRates shippingRates) {
        this.shippingRates = shippingRates;
    }

    public void setSubtotalPrice(BigDecimal subtotalPrice) {
        this.subtotalPrice = subtotalPrice;
    }

    public void setTaxPrice(BigDecimal taxPrice) {
        this.taxPrice = taxPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(webUrl);
        dest.writeString(currency);
        dest.writeByte((byte) (requiresShipping ? 1 : 0));
        // writeTypedList writes element contents without class names, which is why the reader must
        // supply LineItem.CREATOR.
        dest.writeTypedList(lineItems);
        // writeParcelable writes the class name before the contents, and readParcelable resolves
        // that name with the given class loader.
        dest.writeParcelable(shippingRates, flags);
        dest.writeParcelable(shippingLine, flags);
        dest.writeSerializable(taxPrice);
        dest.writeSerializable(subtotalPrice);
        dest.writeSerializable(totalPrice);
        dest.writeString(emailId);
        dest.writeParcelable(customerAddress, flags);
        dest.writeByte((byte) (ready ? 1 : 0));
    }

    /**
     * Android looks up this static CREATOR field to unparcel Checkout objects, and newArray to
     * build typed arrays of them.
     */
    public static final Creator<Checkout> CREATOR = new Creator<Checkout>() {
        @Override
        public Checkout createFromParcel(Parcel in) {
            return new Checkout(in);
        }

        @Override
        public Checkout[] newArray(int size) {
            return new Checkout[size];
        }
    };
}
