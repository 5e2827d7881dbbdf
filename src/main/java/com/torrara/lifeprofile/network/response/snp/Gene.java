/*
 * Gson model of a gene's id and name from the "id" and "name" keys, also settable in code; the
 * boxed id is null, not 0, when missing.
 */
package com.torrara.lifeprofile.network.response.snp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The gene a SNP result belongs to.
 */
public class Gene {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    public Integer getId() { return id; }

    public String getName() { return name; }

    public void setId(Integer id) { this.id = id; }

    public void setName(String name) { this.name = name; }
}
