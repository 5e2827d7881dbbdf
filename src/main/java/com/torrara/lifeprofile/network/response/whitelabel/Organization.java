/*
 * Plays three roles at once: a Gson model of a consent record, a Room row keyed by organizationId
 * and productId together, and a Parcelable so it can be passed in a Parcel between Android
 * components. The Parcel constructor and writeToParcel must handle the nine fields in the same
 * order and with the same types, or unparcelled objects get shifted values. Room reads and fills
 * rows through the public getters and setters.
 */
package com.torrara.lifeprofile.network.response.whitelabel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A partner organisation's data-sharing consent for one product, as listed by the server and
 * cached in the Organization table (key: organization and product together).
 */
@Entity(tableName = "Organization", primaryKeys = {"organizationId", "productId"})
public class Organization implements Parcelable {

    // Half of the composite key, so Room needs it non-null; it is initialised so a new object
    // never starts as null, and callers must not set it to null.
    @NonNull
    @Expose
    @SerializedName("organizationId")
    private String organizationId = "";

    @Expose
    @SerializedName("organizationName")
    private String organizationName;

    @Expose
    @SerializedName("userEmailId")
    private String userEmailId;

    // Other half of the composite key, under the same non-null rule; two records with the same
    // organization and product map to one row.
    @NonNull
    @Expose
    @SerializedName("productId")
    private String productId = "";

    @Expose
    @SerializedName("productName")
    private String productName;

    // Primitive, so a missing key reads as false.
    @Expose
    @SerializedName("shareDataWith3rdParty")
    private boolean shareDataWith3rdParty;

    // Kept as the server's text; no date parsing happens in this class.
    @Expose
    @SerializedName("lastAcceptedDateTime")
    private String lastAcceptedDateTime;

    @Expose
    @SerializedName("lastCancelledDateTime")
    private String lastCancelledDateTime;

    /**
     * Where the consent was given.
     */
    @Expose
    @SerializedName("consentFrom")
    private String consentFrom;

    // Public no-argument constructor, which Room and Gson can use to create an instance before
    // setting its fields.
    public Organization() {
    }

    // Rebuilds an object from a Parcel written by writeToParcel; reading in any other order
    // assigns values to the wrong fields.
    protected Organization(final Parcel in) {
        organizationId = in.readString();
        organizationName = in.readString();
        userEmailId = in.readString();
        productId = in.readString();
        productName = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        shareDataWith3rdParty = in.readByte() != 0;
        lastAcceptedDateTime = in.readString();
        lastCancelledDateTime = in.readString();
        consentFrom = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(organizationId);
        dest.writeString(organizationName);
        dest.writeString(userEmailId);
        dest.writeString(productId);
        dest.writeString(productName);
        // A boolean goes as one byte: true is written as 1, which the constructor reads back as 1
        // != 0, that is true.
        dest.writeByte((byte) (shareDataWith3rdParty ? 1 : 0));
        dest.writeString(lastAcceptedDateTime);
        dest.writeString(lastCancelledDateTime);
        dest.writeString(consentFrom);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    // Android finds this public static CREATOR field by name to unparcel Organization objects, so
    // its name and modifiers must stay as they are.
    public static final Creator<Organization> CREATOR = new Creator<Organization>() {
        @Override
        public Organization createFromParcel(final Parcel source) {
            return new Organization(source);
        }

        @Override
        public Organization[] newArray(final int size) {
            // Returns an array of the requested size with null slots, for the Parcel machinery to
            // fill.
            return new Organization[size];
        }
    };

    public String getOrganizationId() { return organizationId; }

    public String getOrganizationName() { return organizationName; }

    public String getUserEmailId() { return userEmailId; }

    public String getProductId() { return productId; }

    public String getProductName() { return productName; }

    public boolean isShareDataWith3rdParty() { return shareDataWith3rdParty; }

    public String getLastAcceptedDateTime() { return lastAcceptedDateTime; }

    public String getLastCancelledDateTime() { return lastCancelledDateTime; }

    public String getConsentFrom() { return consentFrom; }

    public void setOrganizationId(final String organizationId) { this.organizationId = organizationId; }

    public void setOrganizationName(final String organizationName) { this.organizationName = organizationName; }

    public void setUserEmailId(final String userEmailId) { this.userEmailId = userEmailId; }

    public void setProductId(final String productId) { this.productId = productId; }

    public void setProductName(final String productName) { this.productName = productName; }

    public void setShareDataWith3rdParty(final boolean shareDataWith3rdParty) { this.shareDataWith3rdParty = shareDataWith3rdParty; }

    public void setLastAcceptedDateTime(final String lastAcceptedDateTime) { this.lastAcceptedDateTime = lastAcceptedDateTime; }

    public void setLastCancelledDateTime(final String lastCancelledDateTime) { this.lastCancelledDateTime = lastCancelledDateTime; }

    public void setConsentFrom(final String consentFrom) { this.consentFrom = consentFrom; }
}
