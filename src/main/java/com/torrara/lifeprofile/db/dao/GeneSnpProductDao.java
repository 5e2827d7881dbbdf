package com.torrara.lifeprofile.db.dao;

import com.torrara.lifeprofile.network.response.dashboard.GeneSNPProduct;

/**
 * Gene SNP products Dao
 */
public interface GeneSnpProductDao extends BaseDao<GeneSNPProduct> {

    /**
     * deletes all Gene SNP products
     */
    void deleteAll();
}
