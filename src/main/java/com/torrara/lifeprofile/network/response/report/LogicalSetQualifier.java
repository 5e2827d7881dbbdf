/*
 * A Qualifier subtype that adds an id, a string qualifier id, a count and a list of GeneCategory
 * entries. None of its fields carry Gson annotations.
 */
package com.torrara.lifeprofile.network.response.report;

import java.util.List;

public class LogicalSetQualifier extends Qualifier {
    /**
     * A primitive field defaults to 0, so an id that was never set cannot be told apart from a
     * real 0.
     */
    private int id;
    private String qualifierId;
    /**
     * Stored on its own; nothing here keeps count equal to genes.size().
     */
    private int count;
    private List<GeneCategory> genes;

    public int getCount() {
        return count;
    }
    public List<GeneCategory> getGenes() {
        return genes;
    }
    public int getId() {
        return id;
    }
    public String getQualifierId() {
        return qualifierId;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setGenes(List<GeneCategory> genes) {
        this.genes = genes;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setQualifierId(String qualifierId) {
        this.qualifierId = qualifierId;
    }
}
