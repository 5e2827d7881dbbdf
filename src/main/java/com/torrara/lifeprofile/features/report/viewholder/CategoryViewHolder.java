package com.torrara.lifeprofile.features.report.viewholder;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.report.Category;
import com.torrara.lifeprofile.support.BindingViewHolder;
import com.torrara.lifeprofile.support.CustomTextView;

/**
 * Binds a report Category row; the four fields are filled by CategoryViewHolder_ViewBinding, and
 * only after that binding runs.
 */
public class CategoryViewHolder extends BindingViewHolder<Category> {

    @BindView(R.id.iv_category_image)
    ImageView mIvCategoryImage;
    @BindView(R.id.iv_category_icon)
    ImageView mIvCategoryIcon;
    @BindView(R.id.tv_category_name)
    CustomTextView mTvCategoryName;
    @BindView(R.id.rl_category)
    RelativeLayout mRlCategory;

    protected CategoryViewHolder() {
        super(null);
    }

    @OnClick(R.id.rl_category)
    public void onItemClick() {
        // Calling this always throws a NullPointerException, so any tap on the row ends in an
        // exception.
        throw null;
    }
}
