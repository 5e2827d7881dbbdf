/*
 * Room DAO for LogicalSetQualifier rows whose qualifierId is matched with LIKE patterns; it
 * empties the table, removes rows without a matching ProductQualifier, and reads matching rows
 * ordered by id.
 */
package com.torrara.lifeprofile.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.torrara.lifeprofile.network.response.report.LogicalSetQualifier;

import java.util.List;

import io.reactivex.Single;

@Dao
public interface LogicalSetQualifierDao extends BaseDao<LogicalSetQualifier> {

    @Query(value = "DELETE FROM LogicalSetQualifier")
    void deleteAll();

    /**
     * Deletes rows whose qualifierId matches the pattern and has no ProductQualifier with that
     * same id. For example, with pattern 'A%', a row with qualifierId 'A1' is kept only if
     * ProductQualifier has id 'A1'.
     */
    @Query(value = "DELETE FROM LogicalSetQualifier " +
            "WHERE NOT EXISTS (select * from ProductQualifier where id = LogicalSetQualifier.qualifierId and id like :qualifierId) " +
            "and qualifierId like :qualifierId")
    void deleteUnlinked(String qualifierId);

    /**
     * Selects the qualifiers whose qualifierId matches the given LIKE pattern, ordered by id.
     */
    @Query(value = "SELECT * FROM LogicalSetQualifier " +
            "WHERE qualifierId like :qualifierId " +
            "order by id")
    Single<List<LogicalSetQualifier>> getByQualifierId(String qualifierId);

}
