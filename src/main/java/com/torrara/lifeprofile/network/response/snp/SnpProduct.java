/*
 * Gson model of three values read from same-named keys, with setters so an instance can also be
 * filled in code. Each value stays null when its key is absent.
 */
package com.torrara.lifeprofile.network.response.snp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The product a SNP result was reported under.
 */
public class SnpProduct {

    /**
     * Boxed, so a missing "id" gives null rather than 0.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    public Integer getId() { return id; }

    public String getName() { return name; }

    public String getDescription() { return description; }

    public void setId(Integer id) { this.id = id; }

    public void setName(String name) { this.name = name; }

    public void setDescription(String description) { this.description = description; }
}
