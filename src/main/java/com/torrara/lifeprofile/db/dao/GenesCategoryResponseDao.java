package com.torrara.lifeprofile.db.dao;

/**
 * GenesCategoryResponse rows; the only operation is clearing the table.
 */
public interface GenesCategoryResponseDao {

    /**
     * Clears the whole table at once; rows can't be removed one by one.
     */
    void deleteAll();
}
