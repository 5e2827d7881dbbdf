package com.torrara.lifeprofile.db.dao;

import com.torrara.lifeprofile.network.response.dashboard.Product;

import java.util.List;

/**
 * Product rows, read either as a list, by id or by sort id.
 */
public interface ProductDao extends BaseDao<Product> {

    void deleteAll();

    /**
     * Emits the full product list as one value.
     */
    e.a.t<List<Product>> getAllProducts();

    Product findProductById(long id);

    e.a.t<Product> loadProduct(int sortId);
}
