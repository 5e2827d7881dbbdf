/*
 * Shows one gene result row. bind fills in the gene name and SNP short description and rebuilds
 * the variant area with a single text tag that holds the result's variant name. The item is kept
 * for the row's click, which passes it with the adapter position to the callback given at
 * construction.
 */
package com.torrara.lifeprofile.features.report.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.listener.IndexedCallback;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.report.GeneSnpResult;
import com.torrara.lifeprofile.support.BindingViewHolder;
import com.torrara.lifeprofile.support.CustomTextView;

public class GeneCategoryViewHolder extends BindingViewHolder<GeneSnpResult> {

    @BindView(R.id.tv_gene_name)
    CustomTextView mTvGeneName;
    @BindView(R.id.tv_snp_short_desc)
    CustomTextView mTvSnpShortDesc;
    @BindView(R.id.iv_arrow_icon)
    ImageView mIvArrowIcon;
    @BindView(R.id.rl_gene)
    RelativeLayout mRlGene;
    @BindView(R.id.fl_variant_type)
    LinearLayout mFlVariantType;

    private final IndexedCallback<GeneSnpResult> listener;
    /**
     * Replaced on each bind; onItemClick reads it, so it always refers to the row as last bound.
     */
    private GeneSnpResult gene;

    public GeneCategoryViewHolder(View view, IndexedCallback<GeneSnpResult> listener) {
        super(view);
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    /**
     * Gene, SNP summary and the user's result variant as a tag.
     */
    @Override
    public void bind(GeneSnpResult item) {
        gene = item;
        mTvGeneName.setText(item.getGeneName());
        mTvSnpShortDesc.setText(item.getSnpShortDesc());
        // Cleared first because holders are reused; without this, each rebind would add another
        // tag next to the old ones.
        mFlVariantType.removeAllViews();
        // Created with the row's context; getResult() must be non-null or the next line throws.
        CustomTextView tag = new CustomTextView(itemView.getContext());
        tag.setText(item.getResult().getVariantName());
        mFlVariantType.addView(tag);
    }

    @OnClick(R.id.rl_gene)
    public void onItemClick() {
        // The tap opens the SNP report of this row's gene.
        listener.select(getAdapterPosition(), gene);
    }
}
