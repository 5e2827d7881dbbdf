/*
 * Binds the product info fragment's close icon and two text views by id, and sends close clicks to
 * onViewClicked through a debounced listener. The close icon view is also kept in a field, so
 * unbind can remove its listener after nulling the fragment's fields. A second unbind throws.
 */
package com.torrara.lifeprofile.features.report.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;

public final class ProductInfoFragment_ViewBinding implements Unbinder {
  private ProductInfoFragment target;

  private View closeView;

  public ProductInfoFragment_ViewBinding(final ProductInfoFragment target, View source) {
    this.target = target;

    // A single lookup gives both the field and the click target, so a missing id reports both.
    View view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", CustomTextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_discription, "field 'mTvDescription'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ProductInfoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvClose = null;
    target.mTvTitle = null;
    target.mTvDescription = null;

    // Detaching the listener drops the listener's reference to the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
