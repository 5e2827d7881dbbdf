/*
 * Contract with a single call that shows products along with a flag marking remote data.
 */
package app.view;

import com.torrara.lifeprofile.network.response.dashboard.Product;

import java.util.List;

import yml.com.baselibrary.base.LoadingCallback;

public interface ProductListView extends LoadingCallback {

    void showProducts(List<Product> list, boolean remote);
}
