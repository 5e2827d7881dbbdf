/*
 * Declares batch and single insert operations for items of type T.
 */
package com.torrara.lifeprofile.db.dao;

import java.util.List;

public interface BaseDao<T> {

    void insertAll(List<T> data);

    void insert(T instance);
}
