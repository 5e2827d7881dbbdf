/*
 * Shows one ReferPanel as a list row. bindItem copies its three texts into the row and loads its
 * foreground and background images, and a click reports the row's adapter position and the last
 * bound panel to the listener. The panel is kept from bindItem so the click handler can pass it
 * on.
 */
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

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.invite.ReferPanel;
import com.torrara.lifeprofile.support.BindingViewHolder;
import com.torrara.lifeprofile.support.CustomTextView;

public class InviteViewHolder extends BindingViewHolder<ReferPanel> {

    private IndexedCallback<ReferPanel> listener;
    private ReferPanel item;

    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.iv_invite)
    ImageView mIvInvite;
    @BindView(R.id.tv_text)
    CustomTextView mTvText;
    @BindView(R.id.tv_sub_text_1)
    CustomTextView mTvSubText1;
    @BindView(R.id.tv_sub_text_2)
    CustomTextView mTvSubText2;
    @BindView(R.id.ll_invite)
    LinearLayout mLlInvite;
    @BindView(R.id.rl_invite)
    RelativeLayout mRlInvite;

    public InviteViewHolder(View itemView, IndexedCallback<ReferPanel> listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // May be null, in which case clicks are ignored.
        this.listener = listener;
    }

    @Override
    public void bindItem(ReferPanel item) {
        this.item = item;

        mTvText.setText(item.getText());
        mTvSubText1.setText(item.getSubText1());
        mTvSubText2.setText(item.getSubText2());

        // The image path is appended to a fixed host with no separator, so a path like
        // "/img/a.png" must carry its own leading slash.
        String foragroundImg = "https://app.healthlab.example" + item.getForegroundImage();
        AppUtils.loadImage(mIvInvite, foragroundImg, null);

        String backgroundImg = "https://app.healthlab.example" + item.getBackgroundImage();
        AppUtils.loadImage(mIvBanner, backgroundImg, null);

    }

    @OnClick
    public void onItemClick() {
        if (listener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or the adapter's data has changed but not yet been laid out, so the listener
            // can receive -1.
            listener.select(getAdapterPosition(), item);
        }
    }
}
