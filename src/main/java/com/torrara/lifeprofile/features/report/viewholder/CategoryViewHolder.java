/*
 * Shows one report category as a list row: bind puts the name in a text view and loads an image
 * and an icon from URLs made by prefixing a fixed content host to the item's relative paths. The
 * bound item is kept so that a tap on the row layout can pass it, with the holder's adapter
 * position, to the callback given at construction.
 */
package com.torrara.lifeprofile.features.report.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.listener.IndexedCallback;
import app.util.AppUtils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.report.Category;
import com.torrara.lifeprofile.support.BindingViewHolder;
import com.torrara.lifeprofile.support.CustomTextView;

public class CategoryViewHolder extends BindingViewHolder<Category> {

    @BindView(R.id.iv_category_image)
    ImageView mIvCategoryImage;
    @BindView(R.id.iv_category_icon)
    ImageView mIvCategoryIcon;
    @BindView(R.id.tv_category_name)
    CustomTextView mTvCategoryName;
    @BindView(R.id.rl_category)
    RelativeLayout mRlCategory;

    private final IndexedCallback<Category> listener;
    /**
     * Replaced on each bind, so a click reports the item shown now and not one from before the
     * holder was reused.
     */
    private Category category;

    public CategoryViewHolder(View view, IndexedCallback<Category> listener) {
        super(view);
        // Fills the @BindView fields; this must run before bind touches any of them.
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    @Override
    public void bind(Category item) {
        category = item;
        mTvCategoryName.setText(item.getCategoryName());
        AppUtils.loadImage(mIvCategoryImage, "https://content.example" + item.getCategoryImage(), null);
        AppUtils.loadImage(mIvCategoryIcon, "https://content.example" + item.getCategoryIcon(), null);
    }

    /**
     * getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the tap arrives while the row is
     * being removed, and that value is passed on unchanged.
     */
    @OnClick(R.id.rl_category)
    public void onItemClick() {
        // The tap opens the genes of this row's category.
        listener.select(getAdapterPosition(), category);
    }
}
