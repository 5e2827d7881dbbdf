/*
 * Holds the purchase details of an offer: a button label, a store product id and the texts shown
 * around the purchase. Gson fills it from JSON, and it travels inside an InApp Parcel. It stores
 * six strings and has no numeric or nested fields. Both Parcel methods therefore read and write
 * only strings, always in the same fixed order.
 */
package com.torrara.lifeprofile.network.response.snp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InAppPurchase implements Parcelable{

    @Expose
    @SerializedName("buttonLabel")
    private String buttonLabel;
    /**
     * The id the offer is bought under in the store, as opposed to the numeric id held by InApp.
     */
    @Expose
    @SerializedName("storeProductId")
    private String storeProductId;

    @Expose
    @SerializedName("about")
    private String about;

    @Expose
    @SerializedName("highlights")
    private String highlights;

    @Expose
    @SerializedName("successMessage")
    private String successMessage;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Reads the six strings by position: buttonLabel, storeProductId, about, highlights,
     * successMessage, description. writeToParcel uses the same order. A new field must go at the
     * same position in both methods.
     */
    protected InAppPurchase(Parcel in) {
        buttonLabel = in.readString();
        storeProductId = in.readString();
        about = in.readString();
        highlights = in.readString();
        successMessage = in.readString();
        description = in.readString();
    }

    /**
     * Each string is written with no name or tag, so the reader depends only on order. Changing
     * the order in one method alone mixes up the texts; for example, the about text would end up
     * as the button label.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buttonLabel);
        dest.writeString(storeProductId);
        dest.writeString(about);
        dest.writeString(highlights);
        dest.writeString(successMessage);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InAppPurchase> CREATOR = new Creator<InAppPurchase>() {
        @Override
        public InAppPurchase createFromParcel(Parcel in) {
            return new InAppPurchase(in);
        }

        @Override
        public InAppPurchase[] newArray(int size) {
            return new InAppPurchase[size];
        }
    };

    public String getAbout() {
        return about;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getDescription() {
        return description;
    }

    public String getHighlights() {
        return highlights;
    }

    public String getStoreProductId() {
        return storeProductId;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHighlights(String highlights) {
        this.highlights = highlights;
    }

    public void setStoreProductId(String storeProductId) {
        this.storeProductId = storeProductId;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

}
