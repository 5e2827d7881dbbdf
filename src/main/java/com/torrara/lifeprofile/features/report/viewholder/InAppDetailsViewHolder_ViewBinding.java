/*
 * Attaches an InAppDetailsViewHolder to its layout. The two button views are found, cast into the
 * holder and each given a debouncing click listener that calls onViewClicked with the clicked
 * view; then the description, pager, indicator and title are looked up. unbind nulls all six
 * fields, detaches both listeners and throws if called a second time.
 */
package com.torrara.lifeprofile.features.report.viewholder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.PagerIndicator;

public class InAppDetailsViewHolder_ViewBinding implements Unbinder {
  private InAppDetailsViewHolder target;

  /**
   * The buy and learn-more views are kept separately because unbind must detach a listener from
   * each one.
   */
  private View buyButtonView;

  private View learnMoreView;

  public InAppDetailsViewHolder_ViewBinding(final InAppDetailsViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_in_app_product_button, "field 'inAppBuyButton' and method 'onViewClicked'");
    target.inAppBuyButton = Utils.castView(view, R.id.tv_in_app_product_button, "field 'inAppBuyButton'", CustomTextView.class);
    buyButtonView = view;
    // Passes the clicked view on so that onViewClicked can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_in_app_product_learn, "field 'inAppButtonLearnMore' and method 'onViewClicked'");
    target.inAppButtonLearnMore = Utils.castView(view, R.id.tv_in_app_product_learn, "field 'inAppButtonLearnMore'", CustomTextView.class);
    learnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inAppDesc = Utils.findRequiredViewAsType(source, R.id.tv_in_app_product_desc, "field 'inAppDesc'", CustomTextView.class);
    // findRequiredViewAsType throws if the view with this id is missing or is not a ViewPager, so
    // a layout mismatch fails at binding time.
    target.vpInAppProduct = Utils.findRequiredViewAsType(source, R.id.vp_inapp, "field 'vpInAppProduct'", ViewPager.class);
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mPagerIndicator'", PagerIndicator.class);
    target.inAppTitle = Utils.findRequiredViewAsType(source, R.id.tv_in_app_product_title, "field 'inAppTitle'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    InAppDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind is caught by the check above.
    this.target = null;

    target.inAppBuyButton = null;
    target.inAppButtonLearnMore = null;
    target.inAppDesc = null;
    target.vpInAppProduct = null;
    target.mPagerIndicator = null;
    target.inAppTitle = null;

    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
  }
}
