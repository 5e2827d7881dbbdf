/*
 * Connects GenesFragment's view fields and handlers to the inflated layout and undoes that on
 * unbind. The constructor looks up each required view by id and stores it in the fragment's field.
 * It also installs a TextWatcher that forwards afterTextChanged to afterGeneTextEntered, plus
 * debounced click listeners for the close icon and retry views. Those three views are also kept
 * here so unbind can remove exactly the listeners it added.
 */
package com.torrara.lifeprofile.features.dashboard.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomTextView;

public final class GenesFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value marks the bindings as already
     * cleared.
     */
    private GenesFragment target;
    private View searchView;
    private TextWatcher textWatcher;
    private View closeIconView;
    private View retryView;

    public GenesFragment_ViewBinding(final GenesFragment target, View view) {
        this.target = target;
        // findRequiredView throws when the id is absent from the layout, naming the field and
        // method in the message.
        View searchView = Utils.findRequiredView(view, R.id.et_search_gene_text,
                "field 'mEtSearchGeneText' and method 'afterGeneTextEntered'");
        target.mEtSearchGeneText = Utils.castView(searchView, R.id.et_search_gene_text,
                "field 'mEtSearchGeneText'", CustomEditText.class);
        this.searchView = searchView;
        // Only afterTextChanged forwards, so the fragment sees each edit once, after the text has
        // changed; the fragment's own setText calls also reach it.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterGeneTextEntered(editable);
            }
        };
        ((TextView) searchView).addTextChangedListener(textWatcher);
        target.mRvGenes = Utils.findRequiredViewAsType(view, R.id.rv_genes, "field 'mRvGenes'",
                RecyclerView.class);
        target.mSrlGenes = Utils.findRequiredViewAsType(view, R.id.srl_genes, "field 'mSrlGenes'",
                SwipeRefreshLayout.class);
        View closeIconView = Utils.findRequiredView(view, R.id.iv_close_icon,
                "field 'mIvCloseIcon' and method 'onCloseIconClicked'");
        target.mIvCloseIcon = Utils.castView(closeIconView, R.id.iv_close_icon,
                "field 'mIvCloseIcon'", ImageView.class);
        this.closeIconView = closeIconView;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap clears or retries once.
        closeIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseIconClicked();
            }
        });
        target.mLlError = Utils.findRequiredViewAsType(view, R.id.ll_error, "field 'mLlError'",
                LinearLayout.class);
        View retryView = Utils.findRequiredView(view, R.id.tv_retry,
                "field 'mTvRetry' and method 'onRetryClicked'");
        target.mTvRetry = Utils.castView(retryView, R.id.tv_retry, "field 'mTvRetry'",
                CustomTextView.class);
        this.retryView = retryView;
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetryClicked();
            }
        });
    }

    /**
     * Unbinding twice throws. The target is nulled before anything else so a repeated call fails
     * at once; the fields are nulled so the fragment keeps no views, and the listeners are removed
     * so the views stop calling back into it.
     */
    @Override
    public void unbind() {
        GenesFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEtSearchGeneText = null;
        target.mRvGenes = null;
        target.mSrlGenes = null;
        target.mIvCloseIcon = null;
        target.mLlError = null;
        target.mTvRetry = null;
        ((TextView) searchView).removeTextChangedListener(textWatcher);
        textWatcher = null;
        searchView = null;
        closeIconView.setOnClickListener(null);
        closeIconView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
