/*
 * Holds an offer's external link and the label of its button, filled from JSON by Gson and passed
 * between components as a Parcel. InApp carries it as its landingPage.
 */
package com.torrara.lifeprofile.network.response.snp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InAppLandingPage implements Parcelable{

    @Expose
    @SerializedName("url")
    private String url;


    @Expose
    @SerializedName("buttonLabel")
    private String buttonLabel;

    /**
     * Reads the two strings by position in the order writeToParcel writes them: url first, then
     * buttonLabel. Swapping either side would swap the two values.
     */
    protected InAppLandingPage(Parcel in) {
        url = in.readString();
        buttonLabel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(buttonLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InAppLandingPage> CREATOR = new Creator<InAppLandingPage>() {
        @Override
        public InAppLandingPage createFromParcel(Parcel in) {
            return new InAppLandingPage(in);
        }

        @Override
        public InAppLandingPage[] newArray(int size) {
            return new InAppLandingPage[size];
        }
    };

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getUrl() {
        return url;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
