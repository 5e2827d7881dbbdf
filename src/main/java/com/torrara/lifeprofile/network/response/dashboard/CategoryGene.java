/*
 * Plain holder grouping a list of GenesCategoryResponse entries under one category's name and icon
 * string. It has no Gson annotations, so any JSON mapping goes by the field names, and the setter
 * keeps the given list reference rather than copying it.
 */
package com.torrara.lifeprofile.network.response.dashboard;

import com.torrara.lifeprofile.network.response.report.GenesCategoryResponse;

import java.util.List;

/**
 *
 * * * * * * * * * * * * * * * * * * * * * * * * * *
 *
 * Responsible for the Gene object response for a category list for the gene
 *
 * * * * * * * * * * * * * * * * * * * * * * * * * *
 *
 */

public class CategoryGene {

    // fields

    private List<GenesCategoryResponse> categoryGeneList;

    /**
     * Both strings share one declaration and start as null.
     */
    private String categoryIcon, categoryName;

    // getters

    public List<GenesCategoryResponse> getCategoryGeneList() { return categoryGeneList; }

    public String getCategoryIcon() { return categoryIcon; }

    public String getCategoryName() { return categoryName; }

    // setters

    public void setCategoryGeneList(List<GenesCategoryResponse> categoryGeneList) { this.categoryGeneList = categoryGeneList; }

    public void setCategoryIcon(String categoryIcon) { this.categoryIcon = categoryIcon; }

    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
}
