/*
 * Connects an OrderProductViewHolder's six view fields to views under the row and makes the
 * tv_order_report text call onItemClick when tapped. The click listener is attached partway
 * through the lookups in the constructor. unbind nulls the fields, removes that listener, and
 * throws if called again.
 */
package com.torrara.lifeprofile.features.dashboard.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;

public class OrderProductViewHolder_ViewBinding implements Unbinder {
  private OrderProductViewHolder target;

  /**
   * Held so unbind can clear the listener on the view it was set on, after the target's own field
   * is gone.
   */
  private View orderReportView;

  public OrderProductViewHolder_ViewBinding(final OrderProductViewHolder target, View source) {
    this.target = target;

    View view;
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", CustomTextView.class);
    // Looked up untyped because the same view feeds both mTvOrderReport and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_order_report, "field 'mTvOrderReport' and method 'onItemClick'");
    target.mTvOrderReport = Utils.castView(view, R.id.tv_order_report, "field 'mTvOrderReport'", CustomTextView.class);
    orderReportView = view;
    // Debounced, so a click arriving too soon after one already handled is dropped. The anonymous
    // listener captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick();
      }
    });
    target.mTvProductDisc = Utils.findRequiredViewAsType(source, R.id.tv_product_disc, "field 'mTvProductDisc'", CustomTextView.class);
    target.mLlOrderProducts = Utils.findRequiredViewAsType(source, R.id.ll_order_products, "field 'mLlOrderProducts'", LinearLayout.class);
    target.mRlOrderProducts = Utils.findRequiredViewAsType(source, R.id.rl_order_products, "field 'mRlOrderProducts'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBanner = null;
    target.mTvProductName = null;
    target.mTvOrderReport = null;
    target.mTvProductDisc = null;
    target.mLlOrderProducts = null;
    target.mRlOrderProducts = null;

    orderReportView.setOnClickListener(null);
    orderReportView = null;
  }
}
