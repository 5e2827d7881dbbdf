/*
 * Holds the headline text and two sub-texts of the referral panel, read from "text", "sub_text1"
 * and "sub_text2". ReferralContent exposes it under "refer_panel_text", and each field stays null
 * when its key is absent.
 */
package com.torrara.lifeprofile.network.response.referrals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferPanelText {

    @Expose
    @SerializedName(value = "sub_text1")
    private String subText1;

    @Expose
    @SerializedName(value = "sub_text2")
    private String subText2;

    @Expose
    @SerializedName(value = "text")
    private String text;

    public String getSubText1() {
        return subText1;
    }

    public String getSubText2() {
        return subText2;
    }

    public String getText() {
        return text;
    }

    public void setSubText1(final String subText1) {
        this.subText1 = subText1;
    }

    public void setSubText2(final String subText2) {
        this.subText2 = subText2;
    }

    public void setText(final String text) {
        this.text = text;
    }
}
