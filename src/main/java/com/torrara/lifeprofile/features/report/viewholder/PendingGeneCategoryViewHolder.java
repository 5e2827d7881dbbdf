/*
 * Shows a gene row with no interaction: bind writes only the SNP short description and the gene
 * name. It uses the same view ids as the clickable gene row but has no callback, tag or click
 * handler.
 */
package com.torrara.lifeprofile.features.report.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.report.GeneSnpResult;
import com.torrara.lifeprofile.support.BindingViewHolder;
import com.torrara.lifeprofile.support.CustomTextView;

public class PendingGeneCategoryViewHolder extends BindingViewHolder<GeneSnpResult> {

    @BindView(R.id.tv_snp_short_desc)
    CustomTextView mTvSnpTitle;
    @BindView(R.id.tv_gene_name)
    CustomTextView mTvGeneName;

    public PendingGeneCategoryViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(GeneSnpResult item) {
        mTvSnpTitle.setText(item.getSnpShortDesc());
        mTvGeneName.setText(item.getGeneName());
    }
}
