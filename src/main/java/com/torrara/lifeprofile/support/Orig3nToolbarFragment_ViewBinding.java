/*
 * Fills the four toolbar fields of an Orig3nToolbarFragment from its root view and clears them
 * again in unbind.
 */
package com.torrara.lifeprofile.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;

/**
 * Binds the toolbar views of Orig3nToolbarFragment; each is optional, since not every layout has
 * all four. Screen bindings extend this one and call super first.
 */
public class Orig3nToolbarFragment_ViewBinding implements Unbinder {
  private Orig3nToolbarFragment target;

  public Orig3nToolbarFragment_ViewBinding(Orig3nToolbarFragment target, View source) {
    this.target = target;

    // Optional lookup sets the field to null when the layout lacks this id, which is why
    // setToolbar checks each view.
    target.mIvToolbarBack = Utils.findOptionalViewAsType(source, R.id.iv_toolbar_back, "field 'mIvToolbarBack'", ImageView.class);
    target.mTvToolbarTitle = Utils.findOptionalViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mTvToolbarCenterTitle = Utils.findOptionalViewAsType(source, R.id.tv_toolbar_center_title, "field 'mTvToolbarCenterTitle'", TextView.class);
    target.mIvMoreOption1 = Utils.findOptionalViewAsType(source, R.id.iv_more_option_1, "field 'mIvMoreOption1'", ImageView.class);
  }

  @Override
  public void unbind() {
    Orig3nToolbarFragment target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree.
    target.mIvToolbarBack = null;
    target.mTvToolbarTitle = null;
    target.mTvToolbarCenterTitle = null;
    target.mIvMoreOption1 = null;
  }
}
