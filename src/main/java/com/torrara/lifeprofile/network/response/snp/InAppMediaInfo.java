/*
 * Holds a media type, a media URL and a thumbnail URL, which can be passed as a Parcel. The three
 * strings are written and read by position in the order url, type, thumbnail. Unlike InAppMedia,
 * it has no sort key and no @SerializedName, so Gson maps each field by its Java name under the
 * naming policy in use.
 */
package com.torrara.lifeprofile.network.response.snp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class InAppMediaInfo implements Parcelable {

    @Expose
    private String mediaType;

    @Expose
    private String mediaUrl;

    @Expose
    private String mediaThumbnailUrl;

    /**
     * Must read url, type, thumbnail in the same order that writeToParcel writes them. The order
     * in which the fields are declared plays no part.
     */
    protected InAppMediaInfo(Parcel in) {
        mediaUrl = in.readString();
        mediaType = in.readString();
        mediaThumbnailUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaUrl);
        dest.writeString(mediaType);
        dest.writeString(mediaThumbnailUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InAppMediaInfo> CREATOR = new Creator<InAppMediaInfo>() {
        @Override
        public InAppMediaInfo createFromParcel(Parcel in) {
            return new InAppMediaInfo(in);
        }

        @Override
        public InAppMediaInfo[] newArray(int size) {
            return new InAppMediaInfo[size];
        }
    };

    /**
     * Returns the same static CREATOR instance as the field itself.
     */
    public static Creator<InAppMediaInfo> getCREATOR() {
        return CREATOR;
    }

    public String getMediaThumbnailUrl() {
        return mediaThumbnailUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaThumbnailUrl(String mediaThumbnailUrl) {
        this.mediaThumbnailUrl = mediaThumbnailUrl;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
