/*
 * Parcelable record of a registered cheek swab, holding its id and its added_on text. Gson binds
 * it from JSON, and it is carried across Android components as a Parcel. Its only constructor is
 * the protected Parcel one that CREATOR calls.
 */
package com.torrara.lifeprofile.network.response.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisteredSwab implements Parcelable {

    @Expose
    @SerializedName (value = "cheekswab_id")
    private String cheekswab_id;

    /**
     * Kept as the raw string from the server and never parsed into a date here.
     */
    @Expose
    @SerializedName (value = "added_on")
    private String added_on;


    /**
     * Reads fields in the order writeToParcel writes them, id then added_on; swapping either side
     * would put the date into the id.
     */
    protected RegisteredSwab(final Parcel in) {
        cheekswab_id = in.readString();
        added_on = in.readString();
    }

    public static final Creator<RegisteredSwab> CREATOR = new Creator<RegisteredSwab>() {
        @Override
        public RegisteredSwab createFromParcel(final Parcel in) {
            return new RegisteredSwab(in);
        }

        @Override
        public RegisteredSwab[] newArray(final int size) {
            return new RegisteredSwab[size];
        }
    };

    public String getAdded_on() {
        return added_on;
    }

    public String getCheekswab_id() {
        return cheekswab_id;
    }

    public void setAdded_on(final String added_on) {
        this.added_on = added_on;
    }

    public void setCheekswab_id(final String cheekswab_id) {
        this.cheekswab_id = cheekswab_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(cheekswab_id);
        dest.writeString(added_on);
    }
}
