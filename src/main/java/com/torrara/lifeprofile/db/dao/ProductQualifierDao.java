/*
 * ProductQualifier storage contract: inherited inserts, plus deletes of every row or of one
 * product's rows.
 */
package com.torrara.lifeprofile.db.dao;

import com.torrara.lifeprofile.network.response.report.ProductQualifier;

public interface ProductQualifierDao extends BaseDao<ProductQualifier> {

    void deleteAll();

    void deleteByProductId(long productId);
}
