/*
 * Models one entry of an e-store's refer_panel list, adding campaign, image and product strings to
 * the fields it inherits from ReferPanelText.
 */
package com.torrara.lifeprofile.network.response.invite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrara.lifeprofile.network.response.referrals.ReferPanelText;
import com.torrara.lifeprofile.support.MarkerInterface;

/**
 * Gson also fills fields declared in superclasses, so entries parsed here carry whatever
 * ReferPanelText declares alongside the four below.
 */
public class ReferPanel extends ReferPanelText implements MarkerInterface {

    @SerializedName("ambassador_campaign_id")
    @Expose
    private String ambassadorCampaignId;
    @SerializedName("background_image")
    @Expose
    private String backgroundImage;
    @SerializedName("foreground_image")
    @Expose
    private String foregroundImage;
    @SerializedName("product")
    @Expose
    private String product;


    /* -- Public Accessors -- */

    public String getAmbassadorCampaignId() {
        return ambassadorCampaignId;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getForegroundImage() {
        return foregroundImage;
    }

    public String getProduct() {
        return product;
    }


    /* -- Public Mutators -- */

    public void setAmbassadorCampaignId(String ambassadorCampaignId) {
        this.ambassadorCampaignId = ambassadorCampaignId;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setForegroundImage(String foregroundImage) {
        this.foregroundImage = foregroundImage;
    }

    public void setProduct(String product) {
        this.product = product;
    }
}
