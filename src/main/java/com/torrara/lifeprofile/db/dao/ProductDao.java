/*
 * Product storage: inherited inserts, table-wide delete, all-products Single, blocking lookup by
 * id, and Single lookup by sortId.
 */
package com.torrara.lifeprofile.db.dao;

import com.torrara.lifeprofile.network.response.dashboard.Product;

import java.util.List;

import io.reactivex.Single;

public interface ProductDao extends BaseDao<Product> {

    void deleteAll();

    Single<List<Product>> loadAll();

    Product findProductById(long id);

    Single<Product> loadProduct(int sortId);
}
