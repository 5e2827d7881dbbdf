package com.torrara.lifeprofile.db.dao;

import com.torrara.lifeprofile.network.response.snp.UserSnpResponse;

import io.reactivex.Single;

/**
 * User SNP Dao
 */
public interface UserSnpDao extends BaseDao<UserSnpResponse> {

    /**
     * Deletes all User SNPs in db
     */
    void deleteAll();

    /**
     * Obtains a single user snp via its product snp id
     * @param productSnpId string id of the product snp
     * @return a User SNP
     */
    Single<UserSnpResponse> findByProductSnpId(String productSnpId);
}
