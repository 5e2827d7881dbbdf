/*
 * Shows one mixed list of rows. Each item's class, and for a gene whether it has a result yet,
 * picks the row type; the row type then picks the layout and the view holder that binds the item.
 * Category rows and gene rows get their tap callbacks, while pending genes get none.
 */
package app.report.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.IndexedCallback;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.report.viewholder.CategoryViewHolder;
import com.torrara.lifeprofile.features.report.viewholder.GeneCategoryViewHolder;
import com.torrara.lifeprofile.features.report.viewholder.PendingGeneCategoryViewHolder;
import com.torrara.lifeprofile.network.response.report.Category;
import com.torrara.lifeprofile.network.response.report.GeneSnpResult;
import com.torrara.lifeprofile.support.BindingViewHolder;

import java.util.List;

/**
 * Rows of the category report: categories, gene results, and genes whose result is not out yet.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<BindingViewHolder<Object>> {

    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_GENE = 1;
    private static final int TYPE_PENDING_GENE = 2;

    /**
     * Kept by reference, not copied, so changes the owner makes show up here only after the
     * matching notify call.
     */
    private final List<Object> items;
    private final IndexedCallback<Category> categoryListener;
    private final IndexedCallback<GeneSnpResult> geneListener;

    public CategoryAdapter(List<Object> items, IndexedCallback<Category> categoryListener, IndexedCallback<GeneSnpResult> geneListener) {
        this.items = items;
        this.categoryListener = categoryListener;
        this.geneListener = geneListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Items must be either Category or GeneSnpResult; any other type fails the cast below.
        Object item = items.get(position);
        if (item instanceof Category) {
            return TYPE_CATEGORY;
        }
        // A gene whose getResult() is null gets type 2 and the pending layout; one with a result
        // gets type 1.
        return ((GeneSnpResult) item).getResult() == null ? TYPE_PENDING_GENE : TYPE_GENE;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<Object> holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * The cast is unchecked. It works only because bind then receives the item at the same
     * position, whose class chose this holder's type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public BindingViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BindingViewHolder<?> holder;
        if (viewType == TYPE_CATEGORY) {
            holder = new CategoryViewHolder(inflate(inflater, R.layout.item_category, parent), categoryListener);
        } else if (viewType == TYPE_GENE) {
            holder = new GeneCategoryViewHolder(inflate(inflater, R.layout.item_gene_category, parent), geneListener);
        } else {
            holder = new PendingGeneCategoryViewHolder(inflate(inflater, R.layout.item_pending_gene_category, parent));
        }
        return (BindingViewHolder<Object>) holder;
    }

    private static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params are applied.
        return inflater.inflate(layout, parent, false);
    }
}
