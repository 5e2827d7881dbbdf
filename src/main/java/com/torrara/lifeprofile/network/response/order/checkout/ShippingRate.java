/*
 * One shipping option (handle, price and title) that can be carried through a Parcel on its own,
 * inside a ShippingRates list or as a Checkout's shipping line.
 */
package com.torrara.lifeprofile.network.response.order.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * A shipping option with its handle, price and title.
 */
public final class ShippingRate implements Parcelable {

    private String handle;
    private BigDecimal price;
    private String title;


    public ShippingRate() {}

    /**
     * Reads handle, price and title in the same order writeToParcel writes them, so the two
     * methods must change together.
     */
    protected ShippingRate(Parcel in) {
        handle = in.readString();
        // The price travels as a Serializable BigDecimal, so it is cast back here.
        price = (BigDecimal) in.readSerializable();
        title = in.readString();
    }

    public String getHandle() {
        return handle;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(handle);
        dest.writeSerializable(price);
        dest.writeString(title);
    }

    /**
     * Android finds this field when a ShippingRate is read from a Parcel, whether through
     * readParcelable in Checkout or readList in ShippingRates.
     */
    public static final Creator<ShippingRate> CREATOR = new Creator<ShippingRate>() {
        @Override
        public ShippingRate createFromParcel(Parcel in) {
            return new ShippingRate(in);
        }

        @Override
        public ShippingRate[] newArray(int size) {
            return new ShippingRate[size];
        }
    };
}
