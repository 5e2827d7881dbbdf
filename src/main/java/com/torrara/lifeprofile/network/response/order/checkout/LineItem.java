/*
 * Immutable checkout line that can pass between screens as a Parcelable. writeToParcel writes the
 * id, the variant id and the quantity, and the Parcel constructor reads them back in that order.
 */
package com.torrara.lifeprofile.network.response.order.checkout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a checkout: its store id, the variant bought and how many.
 */
public final class LineItem implements Parcelable {
    private final String id;
    private final String variantId;
    private final int quantity;

    public LineItem(String id, String variantId, int quantity) {
        this.id = id;
        this.variantId = variantId;
        this.quantity = quantity;
    }

    /**
     * Must read in the same order that writeToParcel writes; adding a field means changing both
     * places.
     */
    protected LineItem(Parcel in) {
        id = in.readString();
        variantId = in.readString();
        quantity = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getVariantId() {
        return variantId;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(variantId);
        dest.writeInt(quantity);
    }

    /**
     * Android uses CREATOR to rebuild single line items and arrays of them from a Parcel.
     */
    public static final Creator<LineItem> CREATOR = new Creator<LineItem>() {
        @Override
        public LineItem createFromParcel(Parcel in) {
            return new LineItem(in);
        }

        @Override
        public LineItem[] newArray(int size) {
            return new LineItem[size];
        }
    };
}
