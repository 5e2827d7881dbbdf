/*
 * Butter Knife view binding for WhiteLabelServiceManagementFragment. After the parent binding has
 * done the toolbar, the constructor finds the organisation list and the toolbar back button and
 * wires the back click to the fragment. unbind clears these references and then lets the parent
 * clear its own.
 */
package com.torrara.lifeprofile.features.profile.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment_ViewBinding;

/**
 * Binds the organisation list of WhiteLabelServiceManagementFragment and its back button, on top of
 * the toolbar bindings of the parent.
 */
public final class WhiteLabelServiceManagementFragment_ViewBinding extends Orig3nToolbarFragment_ViewBinding {
  private WhiteLabelServiceManagementFragment target;

  private View viewToolbarBack;

  public WhiteLabelServiceManagementFragment_ViewBinding(final WhiteLabelServiceManagementFragment target, View source) {
    super(target, source);
    this.target = target;

    target.expandableOrgList = Utils.findRequiredViewAsType(source, R.id.expanded_org_list_view, "field 'expandableOrgList'", ExpandableListView.class);
    viewToolbarBack = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onIvToolbarBackClicked'");
    // The debouncing listener ignores further clicks until the next frame, so one tap cannot fire
    // the back handler twice.
    viewToolbarBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvToolbarBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WhiteLabelServiceManagementFragment target = this.target;
    // target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableOrgList = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;

    super.unbind();
  }
}
