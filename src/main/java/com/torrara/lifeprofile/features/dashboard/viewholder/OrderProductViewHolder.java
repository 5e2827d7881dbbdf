/*
 * Shows one Product as a list row. bindItem sets the product name and loads the product image
 * through AppUtils.loadGrayscaleImage with a shared placeholder, and a click passes the row's
 * adapter position and the last bound product to the listener. Of the bound views, only the name
 * and image are filled here.
 */
package com.torrara.lifeprofile.features.dashboard.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.listener.IndexedCallback;
import app.util.AppUtils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.dashboard.Product;
import com.torrara.lifeprofile.support.BindingViewHolder;
import com.torrara.lifeprofile.support.CustomTextView;

public class OrderProductViewHolder extends BindingViewHolder<Product> {

    private IndexedCallback<Product> listener;
    private Product product;
    /**
     * Fetched once per holder in the constructor and reused for every bind instead of being looked
     * up again for each row.
     */
    private final Drawable placeholder;

    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.tv_product_name)
    CustomTextView mTvProductName;
    @BindView(R.id.tv_order_report)
    CustomTextView mTvOrderReport;
    @BindView(R.id.tv_product_disc)
    CustomTextView mTvProductDisc;
    @BindView(R.id.ll_order_products)
    LinearLayout mLlOrderProducts;
    @BindView(R.id.rl_order_products)
    RelativeLayout mRlOrderProducts;

    public OrderProductViewHolder(View itemView, IndexedCallback<Product> listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.placeholder = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_place_holder_img);
    }

    @Override
    public void bindItem(Product item) {
        this.product = item;

        mTvProductName.setText(item.getProductName());

        // The path is joined to a fixed host with no separator, so a path such as "/p/1.png" needs
        // its own leading slash.
        String imageUrl = "https://app.healthlab.example" + item.getProductImage();
        AppUtils.loadGrayscaleImage(mIvBanner, imageUrl, placeholder);

    }

    @OnClick
    public void onItemClick() {
        // With no listener, the click does nothing.
        if (listener != null) {
            listener.select(getAdapterPosition(), product);
        }
    }
}
