/*
 * Wraps one user's SNP result as decoded from JSON by Gson. It groups the SNP, its result variant,
 * the gene, the working vial, the product, qualifiers and an id. Each part is a separate type that
 * is filled in place when the response is decoded. One field is the exception: productSnpId is not
 * mapped like the others and is stored only through its setter.
 */
package com.torrara.lifeprofile.network.response.snp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrara.lifeprofile.network.response.report.Qualifier;

import java.util.List;

public class UserSnpResponse {

    @Expose
    @SerializedName("resultVariant")
    private ResultVariant resultVariant;
    @Expose
    @SerializedName("workingVial")
    private WorkingVial workingVial;
    @Expose
    @SerializedName("gene")
    private Gene gene;

    /**
     * Uses the Qualifier type from the report package, not from this package. Stays null if the
     * key is missing.
     */
    @Expose
    @SerializedName("qualifiers")
    private List<Qualifier> qualifiers = null;

    @Expose
    @SerializedName("snp")
    private Snp snp;

    @Expose
    @SerializedName("product")
    private SnpProduct product;
    @Expose
    @SerializedName("id")
    private Integer id;
    private String productSnpId;

    public Gene getGene() {
        return gene;
    }

    public Integer getId() {
        return id;
    }

    public SnpProduct getProduct() {
        return product;
    }

    public String getProductSnpId() {
        return productSnpId;
    }

    public List<Qualifier> getQualifiers() {
        return qualifiers;
    }

    public ResultVariant getResultVariant() {
        return resultVariant;
    }

    public Snp getSnp() {
        return snp;
    }

    public WorkingVial getWorkingVial() {
        return workingVial;
    }

    public void setGene(Gene gene) {
        this.gene = gene;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProduct(SnpProduct product) {
        this.product = product;
    }

    public void setProductSnpId(String productSnpId) {
        this.productSnpId = productSnpId;
    }

    public void setQualifiers(List<Qualifier> qualifiers) {
        this.qualifiers = qualifiers;
    }

    public void setResultVariant(ResultVariant resultVariant) {
        this.resultVariant = resultVariant;
    }

    public void setSnp(Snp snp) {
        this.snp = snp;
    }

    public void setWorkingVial(WorkingVial workingVial) {
        this.workingVial = workingVial;
    }
}
