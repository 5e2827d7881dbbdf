/*
 * Gson model pairing two lists from the "logicalset" and "qualifierList" keys. A missing key
 * leaves its list null rather than empty, so callers must check before iterating.
 */
package com.torrara.lifeprofile.network.response.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Qualifier details of a product: its logical sets and its qualifiers.
 */
public class LogicalSetResponse {

    @Expose
    @SerializedName("logicalset")
    private List<LogicalSet> logicalset;

    @Expose
    @SerializedName("qualifierList")
    private List<LogicalSetQualifier> qualifierList;

    public List<LogicalSet> getLogicalset() { return logicalset; }

    public List<LogicalSetQualifier> getQualifierList() { return qualifierList; }
}
