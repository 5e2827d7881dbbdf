/*
 * Groups the referral texts by sharing channel: email, Facebook, invite page, refer panel, SMS and
 * Twitter. Each is a nested object that Gson fills from the matching key under "referral_content"
 * in Content. Each getter returns its object as stored, so a channel missing from the JSON comes
 * back null and callers must check before reading its fields.
 */
package com.torrara.lifeprofile.network.response.referrals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralContent {

    @Expose
    @SerializedName(value = "email")
    private Email email;

    @Expose
    @SerializedName(value = "facebook")
    private Facebook facebook;

    /**
     * Only "invite_page" and "refer_panel_text" use snake_case keys; the other four keys match the
     * field names.
     */
    @Expose
    @SerializedName(value = "invite_page")
    private InvitePage invitePage;

    @Expose
    @SerializedName(value = "refer_panel_text")
    private ReferPanelText referPanelText;

    @Expose
    @SerializedName(value = "sms")
    private Sms sms;

    @Expose
    @SerializedName(value = "twitter")
    private Twitter twitter;

    public Email getEmail() {
        return email;
    }

    public Facebook getFacebook() {
        return facebook;
    }

    public InvitePage getInvitePage() {
        return invitePage;
    }

    public ReferPanelText getReferPanelText() {
        return referPanelText;
    }

    public Sms getSms() {
        return sms;
    }

    public Twitter getTwitter() {
        return twitter;
    }

    public void setEmail(final Email email) {
        this.email = email;
    }

    public void setFacebook(final Facebook facebook) {
        this.facebook = facebook;
    }

    public void setInvitePage(final InvitePage invitePage) {
        this.invitePage = invitePage;
    }

    public void setReferPanelText(final ReferPanelText referPanelText) {
        this.referPanelText = referPanelText;
    }

    public void setSms(final Sms sms) {
        this.sms = sms;
    }

    public void setTwitter(final Twitter twitter) {
        this.twitter = twitter;
    }
}
