package com.torrara.lifeprofile.db.dao;

import com.torrara.lifeprofile.network.response.dashboard.GeneSNPs;

import java.util.List;

import io.reactivex.Single;

/**
 * SNP Dao
 */
public interface GeneSnpDao extends BaseDao<GeneSNPs> {

    /**
     * Obtains all SNPs stored in db
     * @return all SNPs
     */
    Single<List<GeneSNPs>> getAll();

    /**
     * Deletes all SNPs in db
     */
    void deleteAll();
}
