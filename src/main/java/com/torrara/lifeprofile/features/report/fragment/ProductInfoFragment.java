/*
 * Shows a product's name and description, both taken from the arguments, with a close icon that
 * notifies the host listener. onCreate reads the strings, onCreateView binds the views and keeps
 * the unbinder, and initViews writes the text. onDestroyView releases the bindings and onDetach
 * drops the listener.
 */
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

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;
import yml.com.baselibrary.base.BaseFragment;

public final class ProductInfoFragment extends BaseFragment {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_title)
    CustomTextView mTvTitle;
    @BindView(R.id.tv_discription)
    CustomTextView mTvDescription;
    /**
     * Held so onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder unbinder;
    private String productName;
    private String productDescription;

    public static ProductInfoFragment newInstance(Bundle bundle) {
        ProductInfoFragment fragment = new ProductInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both strings stay null, and the text views show empty text.
        if (this.getArguments() != null) {
            this.productName = this.getArguments().getString("productName");
            this.productDescription = this.getArguments().getString("productDescription");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.torrara.lifeprofile.R.layout.fragment_product_info, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Guards against onDestroyView running when onCreateView never bound the views.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach a close click is silently ignored, because onViewClicked checks for a null
        // listener.
        this.listener = null;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        // Close button: report action 6 to the host
        if (this.listener != null) {
            this.listener.onFragmentInteraction(6, null);
        }

    }

    @Override
    protected void initViews(View view) {
        // Needs onCreate to have read the strings and onCreateView to have bound the views.
        this.mTvTitle.setText(this.productName);
        this.mTvDescription.setText(this.productDescription);
    }
}
