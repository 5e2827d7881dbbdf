/*
 * Holds one in-app offer read from JSON by Gson, and lets Android pass it between components as a
 * Parcel. An offer has a name, a type code, a short description, a media list, an optional landing
 * page, an optional purchase block and an optional sort key. The nested parts are Parcelable types
 * from this package, so writing an offer also writes each part through its own writeToParcel. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, so both methods
 * must change together.
 */
package com.torrara.lifeprofile.network.response.snp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InApp implements Parcelable{

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("purchaseType")
    private int type;

    @Expose
    @SerializedName("shortDescription")
    private String shortDescription;

    /**
     * Kept boxed so that a missing JSON value stays null rather than becoming 0. The Parcel code
     * keeps that null by writing a presence flag.
     */
    @Expose
    @SerializedName("sortId")
    private Integer sortId;

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("media")
    private List<InAppMedia> mediaList = null;

    @Expose
    @SerializedName("internalPurchase")
    private  InAppPurchase purchase;

    @Expose
    @SerializedName("externalPurchase")
    private InAppLandingPage landingPage;


    /**
     * Parcel data has no field names and is read by position. The order here (id, name, type,
     * shortDescription, mediaList, landingPage, purchase, sortId) must match writeToParcel step by
     * step. Any mismatch shifts every later read.
     */
    protected InApp(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readInt();
        shortDescription = in.readString();
        mediaList = in.createTypedArrayList(InAppMedia.CREATOR);
        landingPage = in.readParcelable(InAppLandingPage.class.getClassLoader());
        purchase = in.readParcelable(InAppPurchase.class.getClassLoader());
        // Reads the presence flag that writeToParcel wrote. A 0 means sortId was null and no int
        // follows. Any other value means the next int is the sortId.
        if (in.readByte() == 0) {
            sortId = null;
        } else {
            sortId = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(shortDescription);
        // Each element goes through InAppMedia.writeToParcel, and the constructor rebuilds the
        // list with InAppMedia.CREATOR.
        dest.writeTypedList(mediaList);
        dest.writeParcelable(landingPage, flags);
        dest.writeParcelable(purchase, flags);

        // A null sortId is written as the single byte 0. A sortId of 5 is written as byte 1 and
        // then int 5, so it can be told apart from a real 0.
        if (sortId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sortId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InApp> CREATOR = new Creator<InApp>() {
        @Override
        public InApp createFromParcel(Parcel in) {
            return new InApp(in);
        }

        @Override
        public InApp[] newArray(int size) {
            return new InApp[size];
        }
    };

    public int getId() {
        return id;
    }

    public InAppLandingPage getLandingPage() {
        return landingPage;
    }

    public List<InAppMedia> getMediaList() {
        return mediaList;
    }

    public String getName() {
        return name;
    }

    public InAppPurchase getPurchase() {
        return purchase;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Hides null from callers by treating it as 0. An offer with no sortId in the JSON therefore
     * sorts the same as one whose sortId is 0.
     */
    public Integer getSortId() {
        return sortId == null ? 0 : sortId;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLandingPage(InAppLandingPage landingPage) {
        this.landingPage = landingPage;
    }

    public void setMediaList(List<InAppMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPurchase(InAppPurchase purchase) {
        this.purchase = purchase;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSortId(Integer sortId) {
        this.sortId = sortId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
