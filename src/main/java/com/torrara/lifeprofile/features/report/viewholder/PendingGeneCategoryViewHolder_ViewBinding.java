/*
 * Fills the two text fields of a PendingGeneCategoryViewHolder from the views with ids
 * tv_snp_short_desc and tv_gene_name, and throws if either is missing or is not a CustomTextView.
 * unbind nulls both fields; it clears its own holder reference first, so a second call throws
 * IllegalStateException.
 */
package com.torrara.lifeprofile.features.report.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;

public class PendingGeneCategoryViewHolder_ViewBinding implements Unbinder {
  private PendingGeneCategoryViewHolder target;

  public PendingGeneCategoryViewHolder_ViewBinding(PendingGeneCategoryViewHolder target, View source) {
    this.target = target;

    target.mTvSnpTitle = Utils.findRequiredViewAsType(source, R.id.tv_snp_short_desc, "field 'mTvSnpTitle'", CustomTextView.class);
    target.mTvGeneName = Utils.findRequiredViewAsType(source, R.id.tv_gene_name, "field 'mTvGeneName'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    PendingGeneCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSnpTitle = null;
    target.mTvGeneName = null;
  }
}
