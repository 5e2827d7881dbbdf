package com.torrara.lifeprofile.features.report.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.report.GeneSnpResult;
import com.torrara.lifeprofile.support.BindingViewHolder;
import com.torrara.lifeprofile.support.CustomTextView;

/**
 * Binds one GeneSnpResult row; fields are filled only by GeneCategoryViewHolder_ViewBinding.
 */
public class GeneCategoryViewHolder extends BindingViewHolder<GeneSnpResult> {

    @BindView(R.id.tv_gene_name)
    CustomTextView mTvGeneName;
    @BindView(R.id.tv_snp_short_desc)
    CustomTextView mTvSnpShortDesc;
    @BindView(R.id.iv_arrow_icon)
    ImageView mIvArrowIcon;
    @BindView(R.id.rl_gene)
    RelativeLayout mRlGene;
    /**
     * Declared as a LinearLayout despite the name, and the binding casts to that type, so the
     * layout view must be a LinearLayout.
     */
    @BindView(R.id.fl_variant_type)
    LinearLayout mFlVariantType;

    protected GeneCategoryViewHolder() {
        super(null);
    }

    @OnClick(R.id.rl_gene)
    public void onItemClick() {
        // Always throws a NullPointerException, so tapping the gene row ends in an exception.
        throw null;
    }
}
