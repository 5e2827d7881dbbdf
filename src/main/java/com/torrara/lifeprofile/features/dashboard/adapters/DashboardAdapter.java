/*
 * Maps a mixed list of dashboard items to row layouts: refer panels become invite rows, and
 * products become purchased or order rows depending on their purchase flag. Each holder receives
 * the shared click callback and binds its own item through the common bind call. A null item list
 * is reported as zero rows.
 */
package com.torrara.lifeprofile.features.dashboard.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.IndexedCallback;
import app.util.AppUtils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.dashboard.viewholder.InviteViewHolder;
import com.torrara.lifeprofile.features.dashboard.viewholder.OrderProductViewHolder;
import com.torrara.lifeprofile.features.dashboard.viewholder.PurchaseProductViewHolder;
import com.torrara.lifeprofile.network.response.dashboard.Product;
import com.torrara.lifeprofile.network.response.invite.ReferPanel;
import com.torrara.lifeprofile.support.BindingViewHolder;
import com.torrara.lifeprofile.support.MarkerInterface;

import java.util.List;

public final class DashboardAdapter extends RecyclerView.Adapter<BindingViewHolder<MarkerInterface>> {

    private List<MarkerInterface> items;
    private IndexedCallback listener;

    public DashboardAdapter(List<MarkerInterface> items, IndexedCallback listener) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Type codes: a ReferPanel gives 1, a purchased Product gives 33, an unpurchased Product gives
     * 89, and anything else gives 2. For example, a product whose getHasPurchased returns true
     * maps to 33 and is inflated from item_purchased_product.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof ReferPanel) {
            return 1;
        }
        else if (items.get(position) instanceof Product) {
            if (((Product) items.get(position)).getHasPurchased()) {
                return 33;
            }
            return 89;
        }
        else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<MarkerInterface> holder, int position) {
        // Binding is left entirely to the holder chosen by this position's view type.
        holder.bind(items.get(position));
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code without a case, including 2 for items that are neither panels nor products, is
        // logged to Crashlytics together with its value and leaves the holder null.
        BindingViewHolder holder;
        switch (viewType) {
            case 89:
                View viewOrderProduct = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_order_product, parent, false);
                holder = new OrderProductViewHolder(viewOrderProduct, listener);
                break;
            case 33:
                View viewPurchasedProduct = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_purchased_product, parent, false);
                holder = new PurchaseProductViewHolder(viewPurchasedProduct, listener);
                break;
            case 1:
                View viewReferPanel = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_invite, parent, false);
                holder = new InviteViewHolder(viewReferPanel, listener);
                break;
            default:
                holder = null;
                AppUtils.logCrashlyticsCase(DashboardAdapter.class.getSimpleName(), viewType,
                        "onCreateViewHolder",
                        parent.getContext().getString(R.string.invalid_view_type_err));
                break;
        }
        return holder;
    }

}
