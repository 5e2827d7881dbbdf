/*
 * Holds one merchant e-store record read from a JSON response. Gson fills each annotated field
 * from the key named in its @SerializedName. Every field has a plain getter and setter, and no
 * method checks or changes values, so the object only carries data; its referPanel list holds the
 * nested ReferPanel entries.
 */
package com.torrara.lifeprofile.network.response.invite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A class which contains the details of a merchant's e-store: appId, appKey, country, id,
 * merchantId, refer panels, shopDomain, shopName and webstore url.
 */
public class EStoreDetail {

    @SerializedName("appId")
    @Expose
    private String appId;
    @SerializedName("appKey")
    @Expose
    private String appKey;
    /**
     * Country and id are boxed Integer, so a key that is absent or null in the JSON leaves them
     * null, and callers that unbox them must allow for that.
     */
    @SerializedName("country")
    @Expose
    private Integer country;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("merchantId")
    @Expose
    private String merchantId;
    /**
     * Unlike the other keys this one is snake_case, so the JSON key refer_panel, not referPanel,
     * fills this list.
     */
    @SerializedName("refer_panel")
    @Expose
    private List<ReferPanel> referPanel;
    @SerializedName("shopDomain")
    @Expose
    private String shopDomain;
    @SerializedName("shopName")
    @Expose
    private String shopName;
    /**
     * The JSON key webstoreUrl differs in case from the field name webStoreUrl, and only this
     * annotation links the two.
     */
    @SerializedName("webstoreUrl")
    @Expose
    private String webStoreUrl;

    /**
     * Not annotated and set to 1 by its initializer, which runs because the class has an implicit
     * no-arg constructor; setLocalId is the shown way to change it.
     */
    private int localId = 1;


    /* -- Public Accessors -- */

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public Integer getCountry() {
        return country;
    }

    public Integer getId() {
        return id;
    }

    public int getLocalId() {
        return localId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public List<ReferPanel> getReferPanel() {
        return referPanel;
    }

    public String getShopDomain() {
        return shopDomain;
    }

    public String getShopName() {
        return shopName;
    }

    public String getWebStoreUrl() {
        return webStoreUrl;
    }


    /* -- Public Mutators -- */

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCountry(Integer country) {
        this.country = country;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setReferPanel(List<ReferPanel> referPanel) {
        this.referPanel = referPanel;
    }

    public void setShopDomain(String shopDomain) {
        this.shopDomain = shopDomain;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setWebStoreUrl(String webStoreUrl) {
        this.webStoreUrl = webStoreUrl;
    }
}
