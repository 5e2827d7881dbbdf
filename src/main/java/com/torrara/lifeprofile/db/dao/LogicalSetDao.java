/*
 * Room DAO for LogicalSet rows that, besides BaseDao's writes, empties the table, deletes one
 * product's rows and reads one product's rows as a Single.
 */
package com.torrara.lifeprofile.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.torrara.lifeprofile.network.response.report.LogicalSet;

import java.util.List;

import io.reactivex.Single;

@Dao
public interface LogicalSetDao extends BaseDao<LogicalSet> {

    @Query(value = "DELETE FROM LogicalSet")
    void deleteAll();

    @Query(value = "DELETE FROM LogicalSet WHERE product = :productId")
    void deleteByProduct(int productId);

    /**
     * IN with a single bound value selects the same rows as product = productId.
     */
    @Query(value = "SELECT * FROM LogicalSet " +
                     "WHERE product IN (:productId)")
    Single<List<LogicalSet>> getByProduct(int productId);

}
