/*
 * Gson model of an id and name from the "id" and "name" keys, settable in code; the boxed id is
 * null when the key is missing.
 */
package com.torrara.lifeprofile.network.response.snp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The lab vial a SNP result was read from.
 */
public class WorkingVial {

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
