/*
 * Callbacks for product details: the ProductDetails on success, or a status string with a form
 * flag.
 */
package app.shop.view;

import com.torrara.lifeprofile.network.response.order.product.ProductDetails;

import yml.com.baselibrary.base.BaseView;

public interface ProductDetailsView extends BaseView {

    void showStatus(String status, boolean isForm);

    void onProductDetails(ProductDetails productDetailsResponse);

}
