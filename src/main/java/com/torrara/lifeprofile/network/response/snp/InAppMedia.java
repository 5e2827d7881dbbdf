/*
 * Describes one media item of an offer, with its type, URLs and an optional sort key. Gson fills
 * it from JSON, and InApp writes it to a Parcel as part of its media list. Its fields are public
 * and have no plain getters, except sortId, which has a null-safe getter.
 */
package com.torrara.lifeprofile.network.response.snp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InAppMedia implements Parcelable{

    @Expose
    @SerializedName("mediaType")
    public String mediaType;

    @Expose
    @SerializedName("sortId")
    public Integer sortId;

    @Expose
    @SerializedName("mediaUrl")
    public String mediaUrl;

    @Expose
    @SerializedName("mediaThumbnailUrl")
    public String mediaThumbnailUrl;

    /**
     * The read order is url, type, thumbnail, then the sortId flag. This differs from the order
     * the fields are declared, but it matches writeToParcel, and that match is the only thing that
     * counts.
     */
    protected InAppMedia(Parcel in) {
        mediaUrl = in.readString();
        mediaType = in.readString();
        mediaThumbnailUrl = in.readString();

        // A flag byte of 0 means no int follows and sortId stays null. For example, a sortId of 3
        // travels as byte 1 followed by int 3.
        if (in.readByte() == 0) {
            this.sortId = null;
        } else {
            this.sortId = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaUrl);
        dest.writeString(mediaType);
        dest.writeString(mediaThumbnailUrl);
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

    public static final Creator<InAppMedia> CREATOR = new Creator<InAppMedia>() {
        @Override
        public InAppMedia createFromParcel(Parcel in) {
            return new InAppMedia(in);
        }

        @Override
        public InAppMedia[] newArray(int size) {
            return new InAppMedia[size];
        }
    };

    /**
     * Returns 0 in place of null, so media without a sortId sort the same as media whose sortId is
     * 0.
     */
    public Integer getSortId() {
        return sortId == null ? 0 : sortId;
    }

    public void setSortId(Integer sortId) {
        this.sortId = sortId;
    }
}
