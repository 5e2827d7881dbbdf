/*
 * Connects an InviteViewHolder's seven view fields to views found under the row view and makes the
 * rl_invite layout call onItemClick when tapped. The constructor does all the lookups and installs
 * a debounced listener. unbind reverses this once, nulling the fields and removing the listener.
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

public class InviteViewHolder_ViewBinding implements Unbinder {
  private InviteViewHolder target;

  /**
   * Remembered so unbind removes the listener from the very view it was set on.
   */
  private View inviteView;

  public InviteViewHolder_ViewBinding(final InviteViewHolder target, View source) {
    this.target = target;

    View view;
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mIvInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'mIvInvite'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", CustomTextView.class);
    target.mTvSubText1 = Utils.findRequiredViewAsType(source, R.id.tv_sub_text_1, "field 'mTvSubText1'", CustomTextView.class);
    target.mTvSubText2 = Utils.findRequiredViewAsType(source, R.id.tv_sub_text_2, "field 'mTvSubText2'", CustomTextView.class);
    target.mLlInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'mLlInvite'", LinearLayout.class);
    // Fetched untyped first because this one view serves two bindings: the mRlInvite field and the
    // click handler.
    view = Utils.findRequiredView(source, R.id.rl_invite, "field 'mRlInvite' and method 'onItemClick'");
    target.mRlInvite = Utils.castView(view, R.id.rl_invite, "field 'mRlInvite'", RelativeLayout.class);
    inviteView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow too closely after one
    // already handled, so a fast double tap does not run onItemClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    InviteViewHolder target = this.target;
    // A second unbind finds target null here and fails, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBanner = null;
    target.mIvInvite = null;
    target.mTvText = null;
    target.mTvSubText1 = null;
    target.mTvSubText2 = null;
    target.mLlInvite = null;
    target.mRlInvite = null;

    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
