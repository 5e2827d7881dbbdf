package com.torrara.lifeprofile.network.response.referrals;

import com.google.gson.t.a_2;
import com.google.gson.t.c_2;

/**
 * Groups the content for each sharing channel and the invite page; any section left out of the
 * JSON is null.
 */
public class ReferralContent {

    /**
     * Email, Facebook and Sms are types in this package, resolved without imports.
     */
    @a_2
    @c_2(value = "email")
    private Email email;

    @a_2
    @c_2(value = "facebook")
    private Facebook facebook;

    @a_2
    @c_2(value = "invite_page")
    private InvitePage invitePage;

    /**
     * Maps "refer_panel_text", the text shown on the referral panel.
     */
    @a_2
    @c_2(value = "refer_panel_text")
    private ReferPanelText referPanelText;

    @a_2
    @c_2(value = "sms")
    private Sms sms;

    @a_2
    @c_2(value = "twitter")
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
