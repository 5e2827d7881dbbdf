/*
 * Shows one Product as a list row, like the order row but with only name, image and layout views.
 * bindItem sets the name and loads the image via AppUtils.loadImageWithOverlay, and a click
 * reports the adapter position and the last bound product to the listener.
 */
package com.torrara.lifeprofile.features.dashboard.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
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

public class PurchaseProductViewHolder extends BindingViewHolder<Product> {

    private IndexedCallback<Product> listener;
    private Product product;
    /**
     * Loaded once from resources per holder and handed to every image load as the placeholder.
     */
    private final Drawable placeholder;

    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.tv_product_name)
    CustomTextView mTvProductName;
    @BindView(R.id.rl_order_products)
    RelativeLayout mRlOrderProducts;

    public PurchaseProductViewHolder(View itemView, IndexedCallback<Product> listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.placeholder = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_place_holder_img);
    }

    @Override
    public void bindItem(Product item) {
        this.product = item;

        mTvProductName.setText(item.getProductName());

        // The product image path is joined to a fixed host with no separator, so a path such as
        // "/p/2.png" must supply its own slash.
        String imageUrl = "https://app.healthlab.example" + item.getProductImage();
        AppUtils.loadImageWithOverlay(mIvBanner, imageUrl, placeholder);
    }

    @OnClick
    public void onItemClick() {
        if (listener != null) {
            listener.select(getAdapterPosition(), product);
        }
    }
}
