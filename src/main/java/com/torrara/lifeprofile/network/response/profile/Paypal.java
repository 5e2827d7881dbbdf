/*
 * Parcelable holder for a PayPal display flag and email, filled from JSON through Gson annotations
 * and passed between Android components as a Parcel. writeToParcel and the Parcel constructor must
 * handle the same two values in the same order.
 */
package com.torrara.lifeprofile.network.response.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Paypal implements Parcelable {

    /**
     * Boxed Boolean so that an absent "display" key stays null rather than false, a third state
     * that the byte encoding below keeps.
     */
    @Expose
    @SerializedName(value = "display")
    private Boolean display;

    @Expose
    @SerializedName(value = "email")
    private String email;

    public Paypal() {}

    public Boolean getDisplay() {
        return display;
    }

    public String getEmail() {
        return email;
    }

    public void setDisplay(final Boolean display) {
        this.display = display;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // 0 = null, 1 = true, 2 = false
        if (display == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (display ? 1 : 2));
        }
        dest.writeString(email);
    }

    /**
     * Reads the byte first and then the email, matching the write order. Any byte other than 0 or
     * 1 becomes false, so 2 gives Boolean.FALSE.
     */
    protected Paypal(final Parcel in) {
        final byte displayVal = in.readByte();
        display = displayVal == 0 ? null : Boolean.valueOf(displayVal == 1);
        email = in.readString();
    }

    public static final Creator<Paypal> CREATOR = new Creator<Paypal>() {
        @Override
        public Paypal createFromParcel(final Parcel source) {
            return new Paypal(source);
        }

        @Override
        public Paypal[] newArray(final int size) {
            return new Paypal[size];
        }
    };
}
