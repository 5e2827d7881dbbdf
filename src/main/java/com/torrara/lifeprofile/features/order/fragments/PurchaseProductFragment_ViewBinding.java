/*
 * Finds each required view in the inflated layout and assigns it to the fragment's fields. It also
 * wires the back icon and the add-product button to onViewClicked through debouncing listeners.
 * The superclass binding runs first in the constructor and last in unbind, so its fields are set
 * before this class's fields and cleared after them. unbind clears all fields and listeners and
 * throws if it is called a second time.
 */
package com.torrara.lifeprofile.features.order.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment_ViewBinding;

public final class PurchaseProductFragment_ViewBinding extends Orig3nToolbarFragment_ViewBinding {
  /**
   * Kept only until unbind; null marks the bindings as cleared.
   */
  private PurchaseProductFragment target6;

  /**
   * Held so that unbind can remove the back icon's listener.
   */
  private View view7;

  private View view8;

  public PurchaseProductFragment_ViewBinding(final PurchaseProductFragment target, View source) {
    // Runs the superclass binding before this class assigns its own fields.
    super(target, source);

    this.target6 = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted name goes into that message.
    target.mIvPurchaseProductImage = Utils.findRequiredViewAsType(source, R.id.iv_purchase_product_image, "field 'mIvPurchaseProductImage'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", CustomTextView.class);
    target.mTvProductCurrency = Utils.findRequiredViewAsType(source, R.id.tv_product_price_currency, "field 'mTvProductCurrency'", CustomTextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", CustomTextView.class);
    target.mTvProductPriceActual = Utils.findRequiredViewAsType(source, R.id.tv_product_price_actual, "field 'mTvProductPriceActual'", CustomTextView.class);
    target.mTvProductShortDsc = Utils.findRequiredViewAsType(source, R.id.tv_product_short_dsc, "field 'mTvProductShortDsc'", CustomTextView.class);
    target.mTvProductDsc = Utils.findRequiredViewAsType(source, R.id.tv_product_dsc, "field 'mTvProductDsc'", CustomTextView.class);
    target.mTvProductPurchaseStepsTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_purchase_steps_title, "field 'mTvProductPurchaseStepsTitle'", CustomTextView.class);
    target.mTvProductPurchaseStepsDsc = Utils.findRequiredViewAsType(source, R.id.tv_product_purchase_steps_dsc, "field 'mTvProductPurchaseStepsDsc'", CustomTextView.class);
    target.mSVMain = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSVMain'", ScrollView.class);

    // Both clickable views route to the same onViewClicked, which branches on the view id.
    view7 = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that follow a previous one too quickly, which
    // limits repeated checkout requests from double taps.
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    view8 = Utils.findRequiredView(source, R.id.btn_add_product, "method 'onViewClicked'");
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseProductFragment target = this.target6;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target6 = null;

    target.mIvPurchaseProductImage = null;
    target.mTvProductName = null;
    target.mTvProductCurrency = null;
    target.mTvProductPrice = null;
    target.mTvProductPriceActual = null;
    target.mTvProductShortDsc = null;
    target.mTvProductDsc = null;
    target.mTvProductPurchaseStepsTitle = null;
    target.mTvProductPurchaseStepsDsc = null;
    target.mSVMain = null;

    // Removing the listeners stops the views from referencing the fragment after it is unbound.
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;

    // The superclass bindings are cleared last, mirroring the constructor order.
    super.unbind();
  }
}
