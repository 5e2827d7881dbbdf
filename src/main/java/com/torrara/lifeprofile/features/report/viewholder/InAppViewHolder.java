/*
 * Declares the views of a product row (name, description, price, a buy-or-learn-more label and an
 * image) for the binding class to fill; it has no bind logic or click handling of its own.
 */
package com.torrara.lifeprofile.features.report.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.snp.InApp;
import com.torrara.lifeprofile.support.BindingViewHolder;

public class InAppViewHolder extends BindingViewHolder<InApp> {

    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    /**
     * The description field is bound to the tv_product_made view id.
     */
    @BindView(R.id.tv_product_made)
    TextView tvProductDesc;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_buy_now_learnmore)
    TextView tvProductbuyNow;
    @BindView(R.id.iv_inapp)
    ImageView ivProductInApp;

    protected InAppViewHolder() {
        super(null);
    }


}
