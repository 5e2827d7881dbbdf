/*
 * Sets the holder's single reference text view from the layout by id and throws if it is missing
 * or is not a CustomTextView; unbind clears it once and throws on a repeat call.
 */
package com.torrara.lifeprofile.features.report.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;

public class ReferencesViewHolder_ViewBinding implements Unbinder {
  private ReferencesViewHolder target;

  public ReferencesViewHolder_ViewBinding(ReferencesViewHolder target, View source) {
    this.target = target;

    target.mTvReference = Utils.findRequiredViewAsType(source, R.id.tv_reference, "field 'mTvReference'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ReferencesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReference = null;
  }
}
