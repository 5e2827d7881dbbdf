/*
 * Room DAO for the Genes table that adds a single table-emptying query to the operations inherited
 * from BaseDao.
 */
package com.torrara.lifeprofile.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.torrara.lifeprofile.network.response.dashboard.Genes;

@Dao
public interface GenesDao extends BaseDao<Genes> {
    @Query(value = "DELETE FROM Genes")
    void deleteAll();
}
