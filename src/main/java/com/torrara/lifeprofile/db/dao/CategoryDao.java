/*
 * Category storage contract: inherited base inserts plus one call that empties the table.
 */
package com.torrara.lifeprofile.db.dao;

import com.torrara.lifeprofile.network.response.report.Category;

public interface CategoryDao extends BaseDao<Category> {

    void deleteAll();
}
