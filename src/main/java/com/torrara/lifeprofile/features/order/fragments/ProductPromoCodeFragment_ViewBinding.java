/*
 * Connects a ProductPromoCodeFragment to its inflated layout. The constructor looks up each
 * required view, stores it in the fragment's fields, and attaches listeners that forward editor
 * actions, text changes and clicks to the fragment's annotated methods. Seven clickable views all
 * forward to onViewClicked, which tells them apart by id. unbind reverses all of this: it nulls
 * the fragment's fields, detaches every listener it attached, then calls the base unbind; a second
 * call fails because target is already null.
 */
package com.torrara.lifeprofile.features.order.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomButton;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment_ViewBinding;

public final class ProductPromoCodeFragment_ViewBinding extends Orig3nToolbarFragment_ViewBinding {
  /**
   * Set only between construction and unbind; it doubles as the flag that shows whether bindings
   * are live.
   */
  private ProductPromoCodeFragment target;

  /**
   * The views that get listeners are kept here so unbind can detach the same listeners later.
   */
  private View etEnterPromoView;

  /**
   * Kept so that unbind removes exactly this watcher and leaves any others on the field.
   */
  private TextWatcher etEnterPromoTextWatcher;

  private View tvApplyPromoView;

  private View btnPayCardView;

  private View ivToolbarBackView;

  private View tvDiscountRemoveView;

  private View ivAddView;

  private View flPayCardBtnView;

  private View ivRemoveView;

  /**
   * Runs the base binding first, then this class's views; a view missing from the layout makes
   * findRequiredView throw, naming the field and methods given in the string.
   */
  public ProductPromoCodeFragment_ViewBinding(final ProductPromoCodeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The promo field carries both a field binding and two listeners, so it is fetched once and
    // reused for all three.
    view = Utils.findRequiredView(source, R.id.et_enter_promo, "field 'mEtEnterProm', method 'onEditorAction', and method 'afterTextChange'");
    target.mEtEnterProm = Utils.castView(view, R.id.et_enter_promo, "field 'mEtEnterProm'", CustomEditText.class);
    etEnterPromoView = view;
    // The field is treated as a plain TextView to attach the listeners, and CustomEditText is
    // expected to be one.
    TextView enterPromoTextView = (TextView) view;
    enterPromoTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The fragment's return value is passed back unchanged, so whether the action is consumed
        // is decided by the fragment's own method.
        return target.onEditorAction(actionId);
      }
    });
    // Only afterTextChanged forwards to the fragment; the other two callbacks are required by
    // TextWatcher and do nothing.
    etEnterPromoTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChange();
      }
    };
    enterPromoTextView.addTextChangedListener(etEnterPromoTextWatcher);
    // Views that have no listener are fetched and cast in one call and are not kept on this
    // object.
    target.mRlPromo = Utils.findRequiredViewAsType(source, R.id.rl_promo, "field 'mRlPromo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_promo, "field 'mTvApplyPromo' and method 'onViewClicked'");
    target.mTvApplyPromo = Utils.castView(view, R.id.tv_apply_promo, "field 'mTvApplyPromo'", CustomTextView.class);
    tvApplyPromoView = view;
    // Uses ButterKnife's DebouncingOnClickListener, which drops a click that arrives too soon
    // after another, on top of the pay button's own disabling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAppTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_title, "field 'mTvAppTitle'", CustomTextView.class);
    target.mTvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'mTvPriceTotal'", CustomTextView.class);
    target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvProductTitle'", CustomTextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", CustomTextView.class);
    target.mRlPriceLayout = Utils.findRequiredViewAsType(source, R.id.rl_price_layout, "field 'mRlPriceLayout'", RelativeLayout.class);
    target.mTvDiscountTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_title, "field 'mTvDiscountTitle'", CustomTextView.class);
    target.mTvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mTvDiscountPrice'", CustomTextView.class);
    target.mTvDiscountPriceCurrencyCode = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_currency, "field 'mTvDiscountPriceCurrencyCode'", CustomTextView.class);
    target.mTvProductPriceCurrencyCode = Utils.findRequiredViewAsType(source, R.id.tv_product_price_currency, "field 'mTvProductPriceCurrencyCode'", CustomTextView.class);
    target.mTvQuantity = Utils.findRequiredViewAsType(source, R.id.iv_quantity, "field 'mTvQuantity'", CustomTextView.class);
    target.mTvQuantityLabel = Utils.findRequiredViewAsType(source, R.id.iv_quantity_label, "field 'mTvQuantityLabel'", CustomTextView.class);
    target.mRlDiscountDetails = Utils.findRequiredViewAsType(source, R.id.rl_discount_details, "field 'mRlDiscountDetails'", RelativeLayout.class);
    target.mRlProductTotal = Utils.findRequiredViewAsType(source, R.id.rl_product_total, "field 'mRlProductTotal'", RelativeLayout.class);
    target.mTvTotalCurrency = Utils.findRequiredViewAsType(source, R.id.tv_product_total_currency, "field 'mTvTotalCurrency'", CustomTextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_total_price, "field 'mTvTotalPrice'", CustomTextView.class);
    target.mTvInAppPolicy = Utils.findRequiredViewAsType(source, R.id.tv_in_app_policy, "field 'mTvInAppPolicy'", CustomTextView.class);
    // The pay button is bound both as a field and as a click source, because the fragment disables
    // it directly.
    view = Utils.findRequiredView(source, R.id.btn_pay_card, "field 'mBtnPayCard' and method 'onViewClicked'");
    target.mBtnPayCard = Utils.castView(view, R.id.btn_pay_card, "field 'mBtnPayCard'", CustomButton.class);
    btnPayCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Controls the visibility of the quantity controller; it has no click handling of its own.
    target.mLlQtyController = Utils.findRequiredViewAsType(source, R.id.qty_controller, "field 'mLlQtyController'", LinearLayout.class);
    // Views that only send clicks, with no field on the fragment, are kept only here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discount_remove, "method 'onViewClicked'");
    tvDiscountRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view forwards clicks like the others, but the fragment's switch has an empty case for
    // its id.
    view = Utils.findRequiredView(source, R.id.fl_pay_card_btn, "method 'onViewClicked'");
    flPayCardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove, "method 'onViewClicked'");
    ivRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run at most once; the fragment's onDestroyView calls it through the Unbinder returned by
   * ButterKnife.bind.
   */
  @Override
  public void unbind() {
    ProductPromoCodeFragment target = this.target;
    // A second call finds target already null and throws instead of detaching twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so that a failure later in this method still leaves the bindings
    // marked as cleared.
    this.target = null;

    // Clears every field set by the constructor, so the fragment holds no views after its view is
    // destroyed.
    target.mEtEnterProm = null;
    target.mRlPromo = null;
    target.mTvApplyPromo = null;
    target.mTvAppTitle = null;
    target.mTvPriceTotal = null;
    target.mTvProductTitle = null;
    target.mTvProductPrice = null;
    target.mRlPriceLayout = null;
    target.mTvDiscountTitle = null;
    target.mTvDiscountPrice = null;
    target.mTvDiscountPriceCurrencyCode = null;
    target.mTvProductPriceCurrencyCode = null;
    target.mTvQuantity = null;
    target.mTvQuantityLabel = null;
    target.mRlDiscountDetails = null;
    target.mRlProductTotal = null;
    target.mTvTotalCurrency = null;
    target.mTvTotalPrice = null;
    target.mTvInAppPolicy = null;
    target.mBtnPayCard = null;
    target.mLlQtyController = null;

    ((TextView) etEnterPromoView).setOnEditorActionListener(null);
    ((TextView) etEnterPromoView).removeTextChangedListener(etEnterPromoTextWatcher);
    // The editor listener and text watcher are removed from the field before the references to
    // them are dropped.
    etEnterPromoTextWatcher = null;
    etEnterPromoView = null;
    tvApplyPromoView.setOnClickListener(null);
    tvApplyPromoView = null;
    btnPayCardView.setOnClickListener(null);
    btnPayCardView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    tvDiscountRemoveView.setOnClickListener(null);
    tvDiscountRemoveView = null;
    flPayCardBtnView.setOnClickListener(null);
    flPayCardBtnView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivRemoveView.setOnClickListener(null);
    ivRemoveView = null;

    // Runs last, so the base class's bindings are released after this class's own.
    super.unbind();
  }
}
