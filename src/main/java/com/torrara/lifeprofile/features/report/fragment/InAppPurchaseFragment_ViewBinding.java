/*
 * Binds the purchase screen's views to the fields of an InAppPurchaseFragment, wires two debounced
 * click handlers and undoes both on unbind. The constructor calls the parent binding first, then
 * looks up each required view by id; ButterKnife throws if a view is missing or has the wrong
 * type. The checkout button and back icon are kept in fields so unbind can detach their listeners.
 * Unbind nulls the target's fields, clears those listeners and calls the parent's unbind last.
 */
package com.torrara.lifeprofile.features.report.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomButton;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment_ViewBinding;
import com.torrara.lifeprofile.support.PagerIndicator;

public final class InAppPurchaseFragment_ViewBinding extends Orig3nToolbarFragment_ViewBinding {
  /**
   * Doubles as the "still bound" flag: unbind sets it to null, so a second unbind throws.
   */
  private InAppPurchaseFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View checkoutView;

  private View toolbarBackView;

  public InAppPurchaseFragment_ViewBinding(final InAppPurchaseFragment target, View view) {
    super(target, view);

    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(view, R.id.tv_product_name, "field 'tvProductName'", CustomTextView.class);
    target.tvProductCurrency = Utils.findRequiredViewAsType(view, R.id.tv_product_price_currency, "field 'tvProductCurrency'", CustomTextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(view, R.id.tv_product_price, "field 'tvProductPrice'", CustomTextView.class);
    target.mTvProductPriceActual = Utils.findRequiredViewAsType(view, R.id.tv_product_price_actual, "field 'mTvProductPriceActual'", CustomTextView.class);
    target.tvProductHighLite = Utils.findRequiredViewAsType(view, R.id.tv_product_highlite, "field 'tvProductHighLite'", CustomTextView.class);
    target.tvProductAbout = Utils.findRequiredViewAsType(view, R.id.tv_product_about, "field 'tvProductAbout'", CustomTextView.class);
    target.tvProductDsc = Utils.findRequiredViewAsType(view, R.id.tv_product_dsc, "field 'tvProductDsc'", CustomTextView.class);
    target.vpInAppProduct = Utils.findRequiredViewAsType(view, R.id.vp_inapp, "field 'vpInAppProduct'", ViewPager.class);
    target.mPagerIndicator = Utils.findRequiredViewAsType(view, R.id.pager_indicator, "field 'mPagerIndicator'", PagerIndicator.class);
    // A single lookup serves both the field and the click handler, so the error message names
    // both.
    View view1 = Utils.findRequiredView(view, R.id.btn_checkout, "field 'checkoutBtn' and method 'onCheckoutClick'");
    target.checkoutBtn = Utils.castView(view1, R.id.btn_checkout, "field 'checkoutBtn'", CustomButton.class);
    checkoutView = view1;
    // The debouncing listener drops a click that arrives while an earlier bound click is still
    // being handled, so a double tap starts one checkout.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckoutClick();
      }
    });
    // The back icon is bound only to a method, with no field, and its handler receives the clicked
    // view.
    view1 = Utils.findRequiredView(view, R.id.iv_toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InAppPurchaseFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so the target cannot be unbound twice.
    this.target = null;

    target.tvProductName = null;
    target.tvProductCurrency = null;
    target.tvProductPrice = null;
    target.mTvProductPriceActual = null;
    target.tvProductHighLite = null;
    target.tvProductAbout = null;
    target.tvProductDsc = null;
    target.vpInAppProduct = null;
    target.mPagerIndicator = null;
    target.checkoutBtn = null;

    checkoutView.setOnClickListener(null);
    checkoutView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    // The parent's bindings are cleared after this class's.
    super.unbind();
  }
}
