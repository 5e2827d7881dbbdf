package com.torrara.lifeprofile.features.report.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torrara.lifeprofile.support.CustomTextView;
import yml.com.baselibrary.base.BaseFragment;

/**
 * Shows a product's name and description from its arguments, with a close button that notifies the
 * host.
 */
public final class ProductInfoFragment extends BaseFragment {
    @BindView
    ImageView mIvClose;
    @BindView
    CustomTextView mTvTitle;
    @BindView
    CustomTextView mTvDescription;
    private Unbinder unbinder;
    private String productName;
    private String productDescription;

    public static ProductInfoFragment newInstance(Bundle bundle) {
        ProductInfoFragment fragment = new ProductInfoFragment();
        fragment.l5(bundle);
        return fragment;
    }

    @Override
    public void f4(Bundle savedInstanceState) {
        super.f4(savedInstanceState);
        // The strings are read once at creation; a missing key leaves the field null, which then
        // shows as empty text.
        if (this.j3() != null) {
            this.productName = this.j3().getString("productName");
            this.productDescription = this.j3().getString("productDescription");
        }

    }

    @Override
    public View j4(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.torrara.lifeprofile.R.layout.fragment_product_info, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void m4() {
        // A null unbinder means the view was never bound, so there is nothing to release.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }

        super.m4();
    }

    @Override
    public void n4() {
        super.n4();
        // The listener is cleared on detach, so no clicks reach a host that is gone.
        this.listener = null;
    }

    @OnClick
    public void onViewClicked() {
        // Close button: report action 6 to the host
        if (this.listener != null) {
            // Code 6 is the action the host reads as this close; the argument is always null.
            this.listener.onFragmentInteraction(6, null);
        }

    }

    @Override
    protected void initViews(View view) {
        this.mTvTitle.setText(this.productName);
        this.mTvDescription.setText(this.productDescription);
    }
}
