/*
 * Adds a table-wide deleteAll to the BaseDao operations for gene rows.
 */
package com.torrara.lifeprofile.db.dao;

import com.torrara.lifeprofile.network.response.report.ProductCategoryGenes;

public interface ProductCategoryGenesDao extends BaseDao<ProductCategoryGenes> {

    void deleteAll();
}
