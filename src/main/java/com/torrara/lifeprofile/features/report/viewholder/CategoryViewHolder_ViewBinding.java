/*
 * Wires a CategoryViewHolder to its layout. The constructor finds each required view by id, casts
 * it into the holder's fields and sets a click listener on the row layout that calls onItemClick.
 * unbind reverses this, nulling the fields and detaching the listener, and a second call throws.
 */
package com.torrara.lifeprofile.features.report.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;

public class CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryViewHolder target;

  /**
   * The row layout is kept so that unbind can remove the click listener set on it.
   */
  private View categoryView;

  public CategoryViewHolder_ViewBinding(final CategoryViewHolder target, View source) {
    this.target = target;

    View view;
    target.mIvCategoryImage = Utils.findRequiredViewAsType(source, R.id.iv_category_image, "field 'mIvCategoryImage'", ImageView.class);
    target.mIvCategoryIcon = Utils.findRequiredViewAsType(source, R.id.iv_category_icon, "field 'mIvCategoryIcon'", ImageView.class);
    target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTvCategoryName'", CustomTextView.class);
    // Required lookup: a layout without this id fails here with an exception naming the field and
    // method, not with a later null pointer.
    view = Utils.findRequiredView(source, R.id.rl_category, "field 'mRlCategory' and method 'onItemClick'");
    target.mRlCategory = Utils.castView(view, R.id.rl_category, "field 'mRlCategory'", RelativeLayout.class);
    categoryView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the null check above.
    this.target = null;

    target.mIvCategoryImage = null;
    target.mIvCategoryIcon = null;
    target.mTvCategoryName = null;
    target.mRlCategory = null;

    categoryView.setOnClickListener(null);
    categoryView = null;
  }
}
