/*
 * Top-level referral data: campaign id, cash-back amount and currency, share link, referral count,
 * user, and the nested ReferralContent with the per-channel texts. All values come from JSON
 * except localId, which has no Gson annotations and starts at 1. A newly built instance therefore
 * reports 1 until setLocalId changes it.
 */
package com.torrara.lifeprofile.network.response.referrals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {

    @Expose
    @SerializedName(value = "ambassador_campaign_id")
    private String ambassadorCampaignId;

    /**
     * cashBack, and referrals below, are kept as strings rather than numbers, so a caller has to
     * parse them before doing arithmetic.
     */
    @Expose
    @SerializedName(value = "cash_back")
    private String cashBack;

    @Expose
    @SerializedName(value = "currency")
    private String currency;

    @Expose
    @SerializedName(value = "link")
    private String link;

    @Expose
    @SerializedName(value = "referral_content")
    private ReferralContent referralContent;

    @Expose
    @SerializedName(value = "referrals")
    private String referrals;

    /**
     * Boxed Integer, so a missing "user" key stays null and is not read as 0.
     */
    @Expose
    @SerializedName(value = "user")
    private Integer user;

    private int localId = 1;

    public String getAmbassadorCampaignId() {
        return ambassadorCampaignId;
    }

    public String getCashBack() {
        return cashBack;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLink() {
        return link;
    }

    public int getLocalId() {
        return localId;
    }

    public ReferralContent getReferralContent() {
        return referralContent;
    }

    public String getReferrals() {
        return referrals;
    }

    public Integer getUser() {
        return user;
    }

    public void setAmbassadorCampaignId(final String ambassadorCampaignId) {
        this.ambassadorCampaignId = ambassadorCampaignId;
    }

    public void setCashBack(final String cashBack) {
        this.cashBack = cashBack;
    }

    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    public void setLink(final String link) {
        this.link = link;
    }

    public void setLocalId(final int localId) {
        this.localId = localId;
    }

    public void setReferralContent(final ReferralContent referralContent) {
        this.referralContent = referralContent;
    }

    public void setReferrals(final String referrals) {
        this.referrals = referrals;
    }

    public void setUser(final Integer user) {
        this.user = user;
    }
}
