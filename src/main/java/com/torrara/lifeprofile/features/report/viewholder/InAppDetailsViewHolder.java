/*
 * Renders an in-app offer: a title, a short description, up to two action buttons chosen by the
 * offer type, and a pager of media sorted by sort id with a page indicator. bind stores the offer
 * before anything else because bindMedia and the click handler read the field, not a parameter.
 * Both buttons report to one callback, whose first argument here is an action code, 0 for learn
 * more and 1 for buy, not a list position.
 */
package com.torrara.lifeprofile.features.report.viewholder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.listener.IndexedCallback;
import app.report.adapter.InAppImagePagerAdapter;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.snp.InApp;
import com.torrara.lifeprofile.network.response.snp.InAppMedia;
import com.torrara.lifeprofile.support.BindingViewHolder;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.PagerIndicator;

import java.util.Collections;

public class InAppDetailsViewHolder extends BindingViewHolder<InApp> {

    @BindView(R.id.tv_in_app_product_button)
    CustomTextView inAppBuyButton;
    @BindView(R.id.tv_in_app_product_learn)
    CustomTextView inAppButtonLearnMore;
    @BindView(R.id.tv_in_app_product_desc)
    CustomTextView inAppDesc;
    @BindView(R.id.vp_inapp)
    ViewPager vpInAppProduct;
    @BindView(R.id.pager_indicator)
    PagerIndicator mPagerIndicator;
    @BindView(R.id.tv_in_app_product_title)
    CustomTextView inAppTitle;

    /**
     * Set at the start of bind; bindMedia and onViewClicked both depend on it.
     */
    private InApp inApp;
    private final IndexedCallback<InApp> listener;

    public InAppDetailsViewHolder(View itemView, IndexedCallback<InApp> itemLearnMoreClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = itemLearnMoreClickListener;
    }

    private void bindTexts(InApp inApp) {

        inAppTitle.setText(inApp.getName());
        inAppDesc.setText(inApp.getShortDescription());

        // Type 0 shows only the learn-more label and hides buy, type 1 shows only buy and hides
        // learn more, and any other type, such as 2, sets both labels. Each branch reads only the
        // parts it uses, so getLandingPage() may be null for type 1 and getPurchase() may be null
        // for type 0.
        switch (inApp.getType()) {
            case 0:
                inAppButtonLearnMore.setText(inApp.getLandingPage().getButtonLabel());
                inAppBuyButton.setVisibility(View.GONE);
                break;
            case 1:
                inAppBuyButton.setText(inApp.getPurchase().getButtonLabel());
                inAppButtonLearnMore.setVisibility(View.GONE);
                break;
            default:
                inAppBuyButton.setText(inApp.getPurchase().getButtonLabel());
                inAppButtonLearnMore.setText(inApp.getLandingPage().getButtonLabel());
        }
    }

    private void bindMedia() {

        // Sorts by ascending getSortId, so ids 3, 1, 2 come out as 1, 2, 3; every sort id must be
        // non-null because compareTo is called on it.
        Collections.sort(inApp.getMediaList(), (item1, item2) -> item1.getSortId().compareTo(item2.getSortId()));

        vpInAppProduct.setAdapter(new InAppImagePagerAdapter(itemView.getContext(), inApp.getMediaList(), true));
        mPagerIndicator.configureIndicator(-1, -1, -1, R.animator.scale_with_alpha, 0, R.drawable.primary_color_fill, R.drawable.primary_darker_radius);
        // With a single media item, the indicator is configured but never linked to the pager.
        if (inApp.getMediaList().size() > 1) {
            mPagerIndicator.setViewPager(vpInAppProduct);
        }

    }

    @Override
    public void bind(InApp item) {

        this.inApp = item;

        // bindMedia runs only for a non-null, non-empty media list; otherwise only the texts are
        // set.
        if (item.getMediaList() != null && item.getMediaList().size() > 0) {
            InAppMedia m = item.getMediaList().get(0);
            if (m.mediaThumbnailUrl == null) {
                String mediaUrl = m.mediaUrl;
            }

            if (m != null) {
                bindMedia();
            }
        }

        // Texts are set for every offer, with or without media.
        bindTexts(item);

    }

    @OnClick({R.id.tv_in_app_product_button, R.id.tv_in_app_product_learn})
    public void onViewClicked(View view) {
        // With no callback, both buttons do nothing.
        if (listener != null) {
            // The clicked view's id picks the action code sent to the callback.
            switch (view.getId()) {
                case R.id.tv_in_app_product_learn: {
                    listener.select(0, inApp);
                    break;
                }
                case R.id.tv_in_app_product_button:
                    listener.select(1, inApp);
                    break;
            }
        }
    }
}
