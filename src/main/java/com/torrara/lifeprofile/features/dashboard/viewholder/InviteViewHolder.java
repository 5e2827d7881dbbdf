package com.torrara.lifeprofile.features.dashboard.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.listener.IndexedCallback;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.invite.ReferPanel;
import com.torrara.lifeprofile.support.BindingViewHolder;
import com.torrara.lifeprofile.support.CustomTextView;

/**
 * Shows one refer panel as text plus foreground and background images and reports clicks through
 * an indexed callback.
 */
public class InviteViewHolder extends BindingViewHolder<ReferPanel> {

    private IndexedCallback<ReferPanel> listener;
    private ReferPanel item;

    @BindView
    ImageView mIvBanner;
    @BindView
    ImageView mIvInvite;
    @BindView
    CustomTextView mTvText;
    @BindView
    CustomTextView mTvSubText1;
    @BindView
    CustomTextView mTvSubText2;
    @BindView
    LinearLayout mLlInvite;
    @BindView
    RelativeLayout mRlInvite;

    public InviteViewHolder(View itemView, IndexedCallback<ReferPanel> listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public void bindItem(ReferPanel item) {
        // The item is kept so a later click reports the same item that was last bound.
        this.item = item;

        mTvText.setText(item.getText());
        mTvSubText1.setText(item.getSubText1());
        mTvSubText2.setText(item.getSubText2());

        // Image paths from the item are appended to a fixed host prefix, so they are expected to
        // be relative and start with a slash.
        String foragroundImg = "https://app.healthlab.example" + item.getForegroundImage();
        AppUtils.loadImage(mIvInvite, foragroundImg, null);

        String backgroundImg = "https://app.healthlab.example" + item.getBackgroundImage();
        AppUtils.loadImage(mIvBanner, backgroundImg, null);

    }

    @OnClick
    public void onItemClick() {
        // The listener is optional; without one, clicks are ignored.
        if (listener != null) {
            listener.select(j(), item);
        }
    }
}
