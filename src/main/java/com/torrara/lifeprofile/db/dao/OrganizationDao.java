/*
 * Room DAO for Organization rows that, on top of BaseDao's writes, empties the table and loads
 * every row as a Single list.
 */
package com.torrara.lifeprofile.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.torrara.lifeprofile.network.response.whitelabel.Organization;

import java.util.List;

import io.reactivex.Single;

@Dao
public interface OrganizationDao extends BaseDao<Organization> {

    @Query(value = "DELETE FROM Organization ")
    void deleteAll();

    @Query(value = "SELECT * FROM Organization")
    Single<List<Organization>> getAll();
}
