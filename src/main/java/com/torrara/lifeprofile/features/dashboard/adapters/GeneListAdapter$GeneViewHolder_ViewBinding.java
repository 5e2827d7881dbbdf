/*
 * Looks up the five views of a gene row by id and assigns them to the holder's fields.
 * Utils.findRequiredViewAsType fails if a view is missing or has a different type. unbind clears
 * those fields and its own target reference, so a second unbind throws IllegalStateException.
 */
package com.torrara.lifeprofile.features.dashboard.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.FlowLayout;

public class GeneListAdapter$GeneViewHolder_ViewBinding implements Unbinder {

  private GeneListAdapter.GeneViewHolder target;

  public GeneListAdapter$GeneViewHolder_ViewBinding(GeneListAdapter.GeneViewHolder target, View source) {
    this.target = target;

    target.mTvGeneTitle = Utils.findRequiredViewAsType(source, R.id.tv_gene_title, "field 'mTvGeneTitle'", CustomTextView.class);
    target.mTvGeneCategory = Utils.findRequiredViewAsType(source, R.id.tv_gene_category, "field 'mTvGeneCategory'", CustomTextView.class);
    target.mFlGeneType = Utils.findRequiredViewAsType(source, R.id.fl_gene_type, "field 'mFlGeneType'", FlowLayout.class);
    target.mTvGeneDesc = Utils.findRequiredViewAsType(source, R.id.tv_gene_desc, "field 'mTvGeneDesc'", CustomTextView.class);
    target.mIvArrowIcon = Utils.findRequiredViewAsType(source, R.id.iv_arrow_icon, "field 'mIvArrowIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    GeneListAdapter.GeneViewHolder target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGeneTitle = null;
    target.mTvGeneCategory = null;
    target.mFlGeneType = null;
    target.mTvGeneDesc = null;
    target.mIvArrowIcon = null;
  }
}
