/*
 * Binds the views of a product credit card payment screen to fields of
 * ProductCreditCardPaymentFragment and routes their click and focus events to that fragment's
 * onViewClicked overloads. The constructor looks up every required view in the given root, stores
 * each in the matching fragment field, and keeps its own reference to each view that gets a
 * listener. unbind reverses this by clearing the fragment fields, detaching every listener it
 * attached, and then letting the toolbar superclass binding clean up its own part. unbind must
 * follow the constructor and may run once per instance.
 */
package com.torrara.lifeprofile.features.order.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomRelativeLayout;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment_ViewBinding;

/**
 * Holds the link between one fragment instance and one inflated layout, from construction until
 * unbind.
 */
public final class ProductCreditCardPaymentFragment_ViewBinding extends Orig3nToolbarFragment_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind, so a null value marks this binding as
   * already released.
   */
  private ProductCreditCardPaymentFragment target;

  /**
   * Each of these view fields keeps a view that received a listener, so unbind can detach it even
   * after the fragment's own field is nulled.
   */
  private View viewOpenProductDetails;

  private View viewCompleteOrder;

  private View viewCardNumber;

  private View viewNameOnCard;

  private View viewCardMonthFormat;

  private View viewCardCvv;

  private View viewToolbarBack;

  public ProductCreditCardPaymentFragment_ViewBinding(final ProductCreditCardPaymentFragment target,
                                                      View source) {
    // The superclass binds its own toolbar views from the same root before any field of this class
    // is looked up.
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    // A missing id or a view of another type aborts binding with an exception that quotes the
    // description string.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", CustomTextView.class);
    // Looked up and cast in two steps because the same view also needs a click listener; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_open_product_purchas_details, "field 'mIvOpenProductPurchasDetails' and method 'onViewClicked'");
    target.mIvOpenProductPurchasDetails = Utils.castView(view, R.id.iv_open_product_purchas_details, "field 'mIvOpenProductPurchasDetails'", ImageView.class);
    viewOpenProductDetails = view;
    // The debouncing listener drops a click that arrives before the main thread has finished with
    // the previous debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to the one onViewClicked(View) method, so the fragment must tell
        // the sources apart by the view passed in.
        target.onViewClicked(v);
      }
    });
    // These views only fill fields; none of them gets a listener, so unbind simply nulls them.
    target.mRlAppTitle = Utils.findRequiredViewAsType(source, R.id.rl_app_title, "field 'mRlAppTitle'", RelativeLayout.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", CustomTextView.class);
    target.mTvProductPriceCurrency = Utils.findRequiredViewAsType(source, R.id.tv_product_price_currency, "field 'mTvProductPriceCurrency'", CustomTextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", CustomTextView.class);
    target.mRlProductDetails = Utils.findRequiredViewAsType(source, R.id.rl_product_details, "field 'mRlProductDetails'", RelativeLayout.class);
    target.mLlProductDetails = Utils.findRequiredViewAsType(source, R.id.ll_product_details, "field 'mLlProductDetails'", LinearLayout.class);
    target.mTvShipping = Utils.findRequiredViewAsType(source, R.id.tv_shipping, "field 'mTvShipping'", CustomTextView.class);
    target.mTvShippingPriceCurrency = Utils.findRequiredViewAsType(source, R.id.tv_shipping_price_currency, "field 'mTvShippingPriceCurrency'", CustomTextView.class);
    target.mTvShippingPrice = Utils.findRequiredViewAsType(source, R.id.tv_shipping_price, "field 'mTvShippingPrice'", CustomTextView.class);
    target.mRlShippingDetails = Utils.findRequiredViewAsType(source, R.id.rl_shipping_details, "field 'mRlShippingDetails'", RelativeLayout.class);
    target.mTvTaxes = Utils.findRequiredViewAsType(source, R.id.tv_taxes, "field 'mTvTaxes'", CustomTextView.class);
    target.mTvTaxesPriceCurrency = Utils.findRequiredViewAsType(source, R.id.tv_taxes_price_currency, "field 'mTvTaxesPriceCurrency'", CustomTextView.class);
    target.mTvTaxesPrice = Utils.findRequiredViewAsType(source, R.id.tv_taxes_price, "field 'mTvTaxesPrice'", CustomTextView.class);
    target.mRlTaxesDetails = Utils.findRequiredViewAsType(source, R.id.rl_taxes_details, "field 'mRlTaxesDetails'", RelativeLayout.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", CustomTextView.class);
    target.mTvDiscountPriceCurrency = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_currency, "field 'mTvDiscountPriceCurrency'", CustomTextView.class);
    target.mTvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mTvDiscountPrice'", CustomTextView.class);
    target.mRlDiscountDetails = Utils.findRequiredViewAsType(source, R.id.rl_discount_details, "field 'mRlDiscountDetails'", RelativeLayout.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", CustomTextView.class);
    target.mTvTotalPriceCurrency = Utils.findRequiredViewAsType(source, R.id.tv_total_price_currency, "field 'mTvTotalPriceCurrency'", CustomTextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", CustomTextView.class);
    target.mRlTotalDetails = Utils.findRequiredViewAsType(source, R.id.rl_total_details, "field 'mRlTotalDetails'", RelativeLayout.class);
    target.mRlProductPaymentTaxDetails = Utils.findRequiredViewAsType(source, R.id.rl_product_payment_tax_details, "field 'mRlProductPaymentTaxDetails'", RelativeLayout.class);
    target.cvTotalPriceDetails = Utils.findRequiredViewAsType(source, R.id.cv_total_price_details, "field 'cvTotalPriceDetails'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_order, "field 'mTvCompleteOrder' and method 'onViewClicked'");
    target.mTvCompleteOrder = Utils.castView(view, R.id.tv_complete_order, "field 'mTvCompleteOrder'", CustomTextView.class);
    viewCompleteOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Input fields also get click listeners, so tapping a card field reaches the fragment's click
    // handler as well as opening the keyboard.
    view = Utils.findRequiredView(source, R.id.et_card_number, "field 'mEtCardNumber' and method 'onViewClicked'");
    target.mEtCardNumber = Utils.castView(view, R.id.et_card_number, "field 'mEtCardNumber'", CustomEditText.class);
    viewCardNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_name_on_card, "field 'mEtNameOnCard' and method 'onViewClicked'");
    target.mEtNameOnCard = Utils.castView(view, R.id.et_name_on_card, "field 'mEtNameOnCard'", CustomEditText.class);
    viewNameOnCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description lists the method twice because this view is bound both for clicks and for
    // focus changes.
    view = Utils.findRequiredView(source, R.id.et_card_month_format, "field 'mEtCardMonthFormat', method 'onViewClicked', and method 'onViewClicked'");
    target.mEtCardMonthFormat = Utils.castView(view, R.id.et_card_month_format, "field 'mEtCardMonthFormat'", CustomEditText.class);
    viewCardMonthFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Not debounced, and it fires on both gaining and losing focus; the boolean overload of
    // onViewClicked receives which one happened.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onViewClicked(hasFocus);
      }
    });
    // Same pattern as the other card fields: field, kept view, debounced click listener.
    view = Utils.findRequiredView(source, R.id.et_card_cvv, "field 'mEtCardCvv' and method 'onViewClicked'");
    target.mEtCardCvv = Utils.castView(view, R.id.et_card_cvv, "field 'mEtCardCvv'", CustomEditText.class);
    viewCardCvv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views describing the purchased product, bound only as fields.
    target.mIvPurchasedProductImg = Utils.findRequiredViewAsType(source, R.id.iv_purchased_product_img, "field 'mIvPurchasedProductImg'", ImageView.class);
    target.mTvPurchasedProductName = Utils.findRequiredViewAsType(source, R.id.tv_purchased_product_name, "field 'mTvPurchasedProductName'", CustomTextView.class);
    target.mTvPurchasedProductShortDescs = Utils.findRequiredViewAsType(source, R.id.tv_purchased_product_short_descs, "field 'mTvPurchasedProductShortDescs'", CustomTextView.class);
    target.mTvPurchasedProductPriceCurrency = Utils.findRequiredViewAsType(source, R.id.tv_purchased_product_price_currency, "field 'mTvPurchasedProductPriceCurrency'", CustomTextView.class);
    target.mTvPurchasedProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_purchased_product_price, "field 'mTvPurchasedProductPrice'", CustomTextView.class);
    // Bound with the custom layout type, so the root view must be declared as that class in the
    // layout.
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", CustomRelativeLayout.class);
    // Bound only for its click, so the fragment has no field for it and only this class keeps the
    // view.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared first while the fragment's fields are still
    // reachable.
    ProductCreditCardPaymentFragment target = this.target;
    // Calling unbind a second time fails here instead of dereferencing null view references
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before anything else makes a repeat call hit the check above even if later
    // steps throw.
    this.target = null;

    // Nulling every field stops the fragment from holding views after its layout is gone.
    target.mTvTitle = null;
    target.mIvOpenProductPurchasDetails = null;
    target.mRlAppTitle = null;
    target.mTvProductName = null;
    target.mTvProductPriceCurrency = null;
    target.mTvProductPrice = null;
    target.mRlProductDetails = null;
    target.mLlProductDetails = null;
    target.mTvShipping = null;
    target.mTvShippingPriceCurrency = null;
    target.mTvShippingPrice = null;
    target.mRlShippingDetails = null;
    target.mTvTaxes = null;
    target.mTvTaxesPriceCurrency = null;
    target.mTvTaxesPrice = null;
    target.mRlTaxesDetails = null;
    target.mTvDiscount = null;
    target.mTvDiscountPriceCurrency = null;
    target.mTvDiscountPrice = null;
    target.mRlDiscountDetails = null;
    target.mTvTotal = null;
    target.mTvTotalPriceCurrency = null;
    target.mTvTotalPrice = null;
    target.mRlTotalDetails = null;
    target.mRlProductPaymentTaxDetails = null;
    target.cvTotalPriceDetails = null;
    target.mTvCompleteOrder = null;
    target.mEtCardNumber = null;
    target.mEtNameOnCard = null;
    target.mEtCardMonthFormat = null;
    target.mEtCardCvv = null;
    target.mIvPurchasedProductImg = null;
    target.mTvPurchasedProductName = null;
    target.mTvPurchasedProductShortDescs = null;
    target.mTvPurchasedProductPriceCurrency = null;
    target.mTvPurchasedProductPrice = null;
    target.rlParent = null;

    // These view fields are all set by the constructor, so none is null here; removing the
    // listeners drops the anonymous listeners that capture the fragment.
    viewOpenProductDetails.setOnClickListener(null);
    viewOpenProductDetails = null;
    viewCompleteOrder.setOnClickListener(null);
    viewCompleteOrder = null;
    viewCardNumber.setOnClickListener(null);
    viewCardNumber = null;
    viewNameOnCard.setOnClickListener(null);
    viewNameOnCard = null;
    viewCardMonthFormat.setOnClickListener(null);
    // This view is the only one with a second listener, so it needs both removals.
    viewCardMonthFormat.setOnFocusChangeListener(null);
    viewCardMonthFormat = null;
    viewCardCvv.setOnClickListener(null);
    viewCardCvv = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;

    // The superclass releases its toolbar bindings last, mirroring the constructor where it bound
    // first.
    super.unbind();
  }
}
