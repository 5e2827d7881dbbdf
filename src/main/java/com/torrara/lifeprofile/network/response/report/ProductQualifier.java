package com.torrara.lifeprofile.network.response.report;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Links a product to one of its qualifiers; built on the device, ids are "productId_qualifierId".
 */
@Entity(tableName = "ProductQualifier")
public class ProductQualifier {

    /**
     * Set this before insert. Product 12 with qualifier "7" gets id "12_7", giving one row per
     * pair.
     */
    @NonNull
    @PrimaryKey
    private String id = "";

    /**
     * No Gson annotations, because this entity is built on the device rather than parsed.
     */
    private int productId;

    private String qualifierId;

    public String getId() { return id; }

    public int getProductId() { return productId; }

    public String getQualifierId() { return qualifierId; }

    public void setId(String id) { this.id = id; }

    public void setProductId(int productId) { this.productId = productId; }

    public void setQualifierId(String qualifierId) { this.qualifierId = qualifierId; }
}
