package com.torrara.lifeprofile.db.dao;

import com.torrara.lifeprofile.network.response.report.ProductSampleId;

/**
 * ProductSampleId storage contract: inherited inserts plus a delete that empties the table.
 */
public interface ProductSampleIdDao extends BaseDao<ProductSampleId> {

    void deleteAll();
}
