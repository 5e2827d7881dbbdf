package com.torrara.lifeprofile.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that shows one item. Adapters call bind (or bindData); a row overrides whichever of
 * bind, bindItem or bindData it names, and the calls lead on to it.
 */
public class BindingViewHolder<T> extends RecyclerView.ViewHolder {

    public BindingViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Overriding bind skips bindItem and bindData unless the override calls super.
     */
    public void bind(T item) {
        bindItem(item);
    }

    public void bindItem(T item) {
        bindData(item);
    }

    /**
     * Empty by default, so a row that overrides none of the three is left as inflated.
     */
    public void bindData(T item) {
    }
}
