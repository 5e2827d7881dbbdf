/*
 * Content storage contract: inherited inserts, a table-wide delete, and an asynchronous read of
 * all rows.
 */
package com.torrara.lifeprofile.db.dao;

import com.torrara.lifeprofile.network.response.referrals.Content;

import java.util.List;

import io.reactivex.Single;

public interface ContentDao extends BaseDao<Content> {

    void deleteAll();

    Single<List<Content>> getContents();
}
