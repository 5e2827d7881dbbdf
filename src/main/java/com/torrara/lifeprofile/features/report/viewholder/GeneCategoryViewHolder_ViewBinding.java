/*
 * Connects a GeneCategoryViewHolder to its layout views. Each required id is looked up and cast
 * into the holder's fields, and the gene row layout gets a debouncing click listener that forwards
 * to onItemClick. unbind clears all five fields and the listener, and it may run only once per
 * binding.
 */
package com.torrara.lifeprofile.features.report.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;

public class GeneCategoryViewHolder_ViewBinding implements Unbinder {
  private GeneCategoryViewHolder target;

  /**
   * Kept only so that unbind can detach the listener from the row layout.
   */
  private View geneView;

  public GeneCategoryViewHolder_ViewBinding(final GeneCategoryViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTvGeneName = Utils.findRequiredViewAsType(source, R.id.tv_gene_name, "field 'mTvGeneName'", CustomTextView.class);
    target.mTvSnpShortDesc = Utils.findRequiredViewAsType(source, R.id.tv_snp_short_desc, "field 'mTvSnpShortDesc'", CustomTextView.class);
    target.mIvArrowIcon = Utils.findRequiredViewAsType(source, R.id.iv_arrow_icon, "field 'mIvArrowIcon'", ImageView.class);
    // The description names both the field and the click method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.rl_gene, "field 'mRlGene' and method 'onItemClick'");
    target.mRlGene = Utils.castView(view, R.id.rl_gene, "field 'mRlGene'", RelativeLayout.class);
    geneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
    // Looked up after the click setup; a missing view aborts the constructor with an exception,
    // leaving the fields set so far already filled.
    target.mFlVariantType = Utils.findRequiredViewAsType(source, R.id.fl_variant_type, "field 'mFlVariantType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GeneCategoryViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGeneName = null;
    target.mTvSnpShortDesc = null;
    target.mIvArrowIcon = null;
    target.mRlGene = null;
    target.mFlVariantType = null;

    geneView.setOnClickListener(null);
    geneView = null;
  }
}
