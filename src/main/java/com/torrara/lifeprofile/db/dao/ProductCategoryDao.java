/*
 * Room DAO for ProductCategory rows that adds a query emptying the whole table to the operations
 * BaseDao provides.
 */
package com.torrara.lifeprofile.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.torrara.lifeprofile.network.response.report.ProductCategory;

@Dao
public interface ProductCategoryDao extends BaseDao<ProductCategory> {

    @Query(value = "DELETE FROM ProductCategory")
    void deleteAll();

}
