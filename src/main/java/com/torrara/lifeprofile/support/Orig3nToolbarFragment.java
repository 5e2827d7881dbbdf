package com.torrara.lifeprofile.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A fragment under the app toolbar (back arrow, left title, centred title, one action icon; the
 * ids of layout_toolbar), bound by Orig3nToolbarFragment_ViewBinding. In these screens showLoading
 * calls hideProgress to put the progress up, and retryAction takes it down.
 */
public abstract class Orig3nToolbarFragment extends Orig3nBaseFragment {

    protected ImageView mIvToolbarBack;
    protected TextView mTvToolbarTitle;
    protected TextView mTvToolbarCenterTitle;
    protected ImageView mIvMoreOption1;

    /**
     * The toolbar needs no set-up of its own; screens call this before theirs.
     */
    @Override
    protected void initViews(View view) {
    }

    @Override
    public void hideProgress() {
        showProgress();
    }

    /**
     * Left-aligned title from a string resource; setToolbarTitle gives the centred form.
     */
    protected void showTitle(int titleRes) {
        showTitleText(getString(titleRes));
    }

    protected void showTitleText(String title) {
        setToolbar(View.VISIBLE, title, false);
    }

    protected void showCenterTitle(String title) {
        setToolbar(View.VISIBLE, title, true);
    }

    protected void setToolbarTitle(int titleRes) {
        showCenterTitle(getString(titleRes));
    }

    /**
     * INVISIBLE keeps the back arrow's space in the layout, unlike GONE.
     */
    protected void showCenterTitleWithoutBack(int titleRes) {
        setToolbar(View.INVISIBLE, getString(titleRes), true);
    }

    /**
     * The left and centred titles exclude each other: the one not in use is hidden and emptied, so
     * an old title never shows beside the new one. Each view may be null, since the binding treats
     * all four as optional.
     */
    private void setToolbar(int backVisibility, String title, boolean centred) {
        if (mIvToolbarBack != null) {
            mIvToolbarBack.setVisibility(backVisibility);
        }
        if (mTvToolbarTitle != null) {
            mTvToolbarTitle.setVisibility(centred ? View.GONE : View.VISIBLE);
            mTvToolbarTitle.setText(centred ? "" : title);
        }
        if (mTvToolbarCenterTitle != null) {
            mTvToolbarCenterTitle.setVisibility(centred ? View.VISIBLE : View.GONE);
            mTvToolbarCenterTitle.setText(centred ? title : "");
        }
    }
}
