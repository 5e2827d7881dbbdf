/*
 * Connects a PurchaseProductViewHolder's three view fields to views under the row and makes the
 * rl_order_products layout call onItemClick when tapped. unbind undoes both, once; a second call
 * throws.
 */
package com.torrara.lifeprofile.features.dashboard.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;

public class PurchaseProductViewHolder_ViewBinding implements Unbinder {
  private PurchaseProductViewHolder target;

  private View orderProductsView;

  public PurchaseProductViewHolder_ViewBinding(final PurchaseProductViewHolder target, View source) {
    this.target = target;

    View view;
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", CustomTextView.class);
    // Fetched untyped because this one view becomes both the mRlOrderProducts field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.rl_order_products, "field 'mRlOrderProducts' and method 'onItemClick'");
    target.mRlOrderProducts = Utils.castView(view, R.id.rl_order_products, "field 'mRlOrderProducts'", RelativeLayout.class);
    orderProductsView = view;
    // The debounced listener captures target, so the view keeps a reference to the holder until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBanner = null;
    target.mTvProductName = null;
    target.mRlOrderProducts = null;

    // Runs after the target's fields are nulled, when only this saved reference still reaches the
    // view.
    orderProductsView.setOnClickListener(null);
    orderProductsView = null;
  }
}
