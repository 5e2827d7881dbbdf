/*
 * EStoreDetail storage contract: inherited inserts, a table-wide delete, and an asynchronous read
 * returning stored details as a list.
 */
package com.torrara.lifeprofile.db.dao;

import com.torrara.lifeprofile.network.response.invite.EStoreDetail;

import java.util.List;

import io.reactivex.Single;

public interface EStoreDetailDao extends BaseDao<EStoreDetail> {

    void deleteAll();

    Single<List<EStoreDetail>> getEStoreDetail();
}
