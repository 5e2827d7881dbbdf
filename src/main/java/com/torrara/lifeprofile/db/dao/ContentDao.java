package com.torrara.lifeprofile.db.dao;

import com.torrara.lifeprofile.network.response.referrals.Content;

import java.util.List;

/**
 * Content rows, with a reactive read of the whole table.
 */
public interface ContentDao extends BaseDao<Content> {

    void deleteAll();

    e.a.t<List<Content>> getAllContent();
}
