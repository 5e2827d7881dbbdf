/*
 * Groups the shipping options for a checkout with a ready flag and parcels both, so the group can
 * travel inside a Checkout.
 */
package com.torrara.lifeprofile.network.response.order.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ShippingRates implements Parcelable {

    private boolean ready;
    private List<ShippingRate> shippingRate;


    public ShippingRates() {

    }

    protected ShippingRates(Parcel in) {
        // The ready flag is read first because writeToParcel writes its byte first.
        ready = in.readByte() != 0;

        // A fresh list is always created and then filled by readList, so after unparcelling
        // shippingRate is an ArrayList, never null, even when it holds no options.
        shippingRate = new ArrayList<>();
        in.readList(shippingRate, ShippingRate.class.getClassLoader());
    }

    public List<ShippingRate> getShippingRate() {
        return shippingRate;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setShippingRate(List<ShippingRate> shippingRate) {
        this.shippingRate = shippingRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (ready ? 1 : 0));
        // writeList stores each element as a typed value with its class name, so reading it back
        // needs ShippingRate's class loader.
        dest.writeList(shippingRate);
    }

    public static final Creator<ShippingRates> CREATOR = new Creator<ShippingRates>() {
        @Override
        public ShippingRates createFromParcel(Parcel in) {
            return new ShippingRates(in);
        }

        @Override
        public ShippingRates[] newArray(int size) {
            return new ShippingRates[size];
        }
    };
}
