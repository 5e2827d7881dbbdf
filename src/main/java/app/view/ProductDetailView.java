/*
 * Product detail contract that shows a product's price, status, info, image and e-store, lists
 * related products with a remote flag, and opens a report. It also builds an argument Bundle for a
 * product and exposes an OrganizationPresenter to its caller.
 */
package app.view;

import android.os.Bundle;

import com.torrara.lifeprofile.network.response.dashboard.Product;
import com.torrara.lifeprofile.network.response.invite.EStoreDetail;

import app.whitelabel.presenter.OrganizationPresenter;

import java.util.List;

import yml.com.baselibrary.base.BaseView;

public interface ProductDetailView extends BaseView {

    void showProductPrice(Product product);

    void showProductStatus(Product product);

    void showLoading2();

    void hideProductInfo();

    void showProductInfo(Product product);

    void showEStoreInfo(EStoreDetail eStoreDetail);

    void openProductReport(Bundle args);

    void showProductImage(Product product);

    void showRelatedProducts(List<Product> list, boolean remote);

    void getAllProducts();

    Bundle buildProductArgs(Product product);

    OrganizationPresenter getProductPresenter();
}
