/*
 * Texts for the invite page: title, description, short description, tagline, invite text and
 * footer. @SerializedName maps the snake_case JSON keys onto camelCase fields, and ReferralContent
 * holds this object under "invite_page".
 */
package com.torrara.lifeprofile.network.response.referrals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvitePage {

    @Expose
    @SerializedName(value = "description")
    private String description;

    @Expose
    @SerializedName(value = "footer")
    private String footer;

    /**
     * Each field is null when its key is missing, and the getters return it unchanged, so callers
     * must handle null before showing any text.
     */
    @Expose
    @SerializedName(value = "invite_text")
    private String inviteText;

    @Expose
    @SerializedName(value = "referral_tagline")
    private String referralTagline;

    /**
     * shortDescription comes from its own key, and neither it nor description falls back to the
     * other when absent.
     */
    @Expose
    @SerializedName(value = "short_description")
    private String shortDescription;

    @Expose
    @SerializedName(value = "title")
    private String title;

    public String getDescription() {
        return description;
    }

    public String getFooter() {
        return footer;
    }

    public String getInviteText() {
        return inviteText;
    }

    public String getReferralTagline() {
        return referralTagline;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setFooter(final String footer) {
        this.footer = footer;
    }

    public void setInviteText(final String inviteText) {
        this.inviteText = inviteText;
    }

    public void setReferralTagline(final String referralTagline) {
        this.referralTagline = referralTagline;
    }

    public void setShortDescription(final String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setTitle(final String title) {
        this.title = title;
    }
}
