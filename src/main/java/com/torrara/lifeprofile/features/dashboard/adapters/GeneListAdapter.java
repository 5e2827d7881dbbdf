/*
 * Shows a filterable list of genes, each row with a name, a short description, an expandable
 * description and tappable product tags. allGenes is the source the filter searches, and
 * visibleGenes is what the rows display. publishResults copies each filter result into
 * visibleGenes. At most one row is expanded at a time, tracked by selectedPosition where -1 means
 * none. Context and tag dimensions are taken from the most recently created holder, so binding
 * relies on onCreateViewHolder having run.
 */
package com.torrara.lifeprofile.features.dashboard.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.listener.ActionListener;
import app.ui.listener.BundleListener;
import app.util.FontUtils;
import app.util.AppUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.dashboard.GeneSNPProduct;
import com.torrara.lifeprofile.network.response.dashboard.GeneSNPs;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public final class GeneListAdapter extends RecyclerView.Adapter<GeneListAdapter.GeneViewHolder>
        implements Filterable {

    /**
     * One filter instance is returned by every getFilter call.
     */
    private final GeneFilter filter = new GeneFilter();

    private List<GeneSNPs> visibleGenes;
    private List<GeneSNPs> allGenes;
    private ActionListener listener;
    private BundleListener productClickListener;
    /**
     * Set in onCreateViewHolder from the inflated view and null until the first holder is created.
     */
    private Context context;

    // Dimensions
    private int paddingHorizontal;
    private int paddingVertical;
    private int smallTextSize;

    /**
     * Adapter position of the expanded row, or -1 when no row is expanded.
     */
    private int selectedPosition = -1;

    /**
     * Constructor for the GeneListAdapter.
     *
     * @param genes                list items contained in the {@link android.widget.Adapter} view
     * @param listener             callback used to track any clicks
     * @param productClickListener callback used to respond to product tag clicks
     */
    public GeneListAdapter(List<GeneSNPs> genes, ActionListener listener,
                           BundleListener productClickListener) {
        // Both fields start as the same list object; setAllGenes later replaces only the source
        // reference.
        visibleGenes = genes;
        allGenes = genes;
        this.listener = listener;
        this.productClickListener = productClickListener;
    }

    private void bindGene(GeneViewHolder holder, int position) {
        // A null entry leaves the recycled row's views as they were.
        if (visibleGenes.get(position) != null) {
            GeneSNPs gene = visibleGenes.get(position);
            holder.mTvGeneTitle.setText(gene.getGeneName());
            holder.mTvGeneCategory.setText(gene.getSnpShortDesc());
            holder.mTvGeneDesc.setText(gene.getSnpDescription());

            // Show products matching the current gene
            if (!gene.getProductList().isEmpty()) {
                holder.mFlGeneType.setVisibility(View.VISIBLE);
                // Tags from the gene previously bound to this row are removed before the current
                // gene's tags are added; products with an empty name get no tag.
                holder.mFlGeneType.removeAllViews();
                for (GeneSNPProduct product : gene.getProductList()) {
                    if (!TextUtils.isEmpty(product.getProductName())) {
                        holder.mFlGeneType.addView(createProductTag(product, gene));
                    }
                }
            } else {
                holder.mFlGeneType.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates a new product tag based on the currently available gene product. The view will be
     * used to display the products' name and may trigger a callback when clicked.
     *
     * @param product current gene product
     * @param gene    gene attached to the current product
     * @return new product tag for the current gene
     */
    private CustomTextView createProductTag(GeneSNPProduct product, GeneSNPs gene) {
        // Styling uses the padding and text size filled in by loadDimensions.
        CustomTextView productTag = new CustomTextView(context);
        productTag.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        productTag.setText(product.getProductName());
        productTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallTextSize);
        productTag.setTextColor(ContextCompat.getColor(context, R.color.white));
        productTag.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_fill_border));
        productTag.setTypeface(FontUtils.getTypeface(
                productTag.getContext().getString(R.string.proximanova_regular),
                productTag.getContext()));
        productTag.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // The lambda captures this product and gene, so each tag sends its own bundle; with no
        // productClickListener a tap does nothing.
        productTag.setOnClickListener(view -> {
            if (productClickListener != null) {
                productClickListener.onBundleReceived(createProductArguments(product, gene));
            }
        });
        return productTag;
    }

    /**
     * Loads used dimensions based on the current row layout.
     */
    private void loadDimensions() {
        // getDimension returns pixels, which the cast truncates; the integer text size is applied
        // as sp in createProductTag.
        paddingHorizontal = (int) context.getResources().getDimension(R.dimen.dp_8);
        paddingVertical = (int) context.getResources().getDimension(R.dimen.dp_4);
        smallTextSize = context.getResources().getInteger(R.integer.txt_size_small_gene);
    }

    private Bundle createProductArguments(GeneSNPProduct product, GeneSNPs gene) {
        Bundle data = new Bundle();
        data.putInt("productID", (int) product.getProductID());
        data.putString("geneName", gene.getGeneName());
        // The gene id is parsed as an integer, so a non-numeric id throws NumberFormatException
        // when the tag is tapped.
        data.putInt("snpId", Integer.parseInt(gene.getId()));
        data.putBoolean("genePurchasedProductClick", true);
        return data;
    }

    /**
     * Toggles the visibility of the row arrow based on the current view status.
     *
     * @param holder view holder used to load the arrow view
     * @param position current row position
     */
    private void bindArrow(GeneViewHolder holder, int position) {
        // With 5 genes and selectedPosition 4, binding position 4 expands the row and also calls
        // onLastItemExpanded.
        if (selectedPosition == position) {
            if (position == (getItemCount() - 1)) {
                listener.onLastItemExpanded();
            }
            // Set down arrow
            holder.mTvGeneDesc.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_down);
            holder.mIvArrowIcon.setImageDrawable(drawable);
        } else {
            // Set right arrow
            holder.mTvGeneDesc.setVisibility(View.GONE);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_right);
            holder.mIvArrowIcon.setImageDrawable(drawable);
        }
    }

    @Override
    public void onBindViewHolder(GeneViewHolder holder, int position) {
        // Both helpers receive the holder's adapter position, not the position argument.
        int adapterPosition = holder.getAdapterPosition();

        // Set up arrow
        bindArrow(holder, adapterPosition);

        // Bind gene at current position (adapterPosition)
        bindGene(holder, adapterPosition);
    }

    @Override
    public GeneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gene, parent, false);

        // Refreshed on every holder creation, so later tags use the latest row's context.
        context = view.getContext();
        loadDimensions();

        return new GeneViewHolder(view);
    }

    /**
     * Resets the genes list and tracked position based on the original list.
     */
    public void resetList() {
        // The selection is cleared so no row stays expanded once the list is rebuilt and redrawn.
        visibleGenes.clear();
        selectedPosition = -1;
        visibleGenes.addAll(allGenes);
        notifyDataSetChanged();
    }

    /**
     * Sets the full list of genes used as the source for filtering.
     *
     * @param newList list of genes to be assigned to the adapter
     */
    public void setAllGenes(List<GeneSNPs> newList) {
        // The visible rows do not change until the next filter or reset, and the selection is
        // dropped because old positions may no longer match.
        selectedPosition = -1;
        allGenes = newList;
    }

    @Override
    public int getItemCount() {
        return visibleGenes == null ? 0 : visibleGenes.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * The checks run in order: gene name, then short description, then product names. Each later
     * check runs only when the earlier ones failed, and the product loop stops at its first hit,
     * so a gene is added at most once.
     */
    private class GeneFilter extends Filter {

        private boolean matchGeneName(String lowerText, List<GeneSNPs> filteredGenes, GeneSNPs gene) {
            if (AppUtils.containsIgnoreCase(gene.getGeneName().trim(), lowerText)) {
                filteredGenes.add(gene);
                return true;
            }
            return false;
        }

        private boolean matchShortDesc(String lowerText, List<GeneSNPs> filteredGenes, GeneSNPs gene) {
            if (AppUtils.containsIgnoreCase(gene.getSnpShortDesc().trim(), lowerText)) {
                filteredGenes.add(gene);
                return true;
            }
            return false;
        }

        private void matchProductNames(String lowerText, List<GeneSNPs> filteredGenes, GeneSNPs gene) {
            List<GeneSNPProduct> products = gene.getProductList();
            if (products != null && !products.isEmpty()) {
                for (GeneSNPProduct product : products) {
                    if (product != null && AppUtils.containsIgnoreCase(
                            product.getProductName().trim(), lowerText)) {
                        filteredGenes.add(gene);
                        break;
                    }
                }
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The constraint must not be null, because toString is called on it directly.
            String lowerText = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            List<GeneSNPs> filteredGenes = new ArrayList<>();

            // A null source yields an empty result with count 0.
            if (allGenes != null) {
                for (int i = 0; i < allGenes.size(); i++) {
                    GeneSNPs gene = allGenes.get(i);
                    if (!matchGeneName(lowerText, filteredGenes, gene) &&
                            !matchShortDesc(lowerText, filteredGenes, gene)) {
                        matchProductNames(lowerText, filteredGenes, gene);
                    }
                }
            }
            results.values = filteredGenes;
            results.count = filteredGenes.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Results are copied into the existing list object, which is created only if none
            // exists.
            if (visibleGenes == null) {
                visibleGenes = new ArrayList<>();
            } else {
                visibleGenes.clear();
            }
            visibleGenes.addAll((List<GeneSNPs>) results.values);
            notifyDataSetChanged();
        }
    }

    class GeneViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_gene_title)
        CustomTextView mTvGeneTitle;
        @BindView(R.id.tv_gene_category)
        CustomTextView mTvGeneCategory;
        @BindView(R.id.fl_gene_type)
        FlowLayout mFlGeneType;
        @BindView(R.id.tv_gene_desc)
        CustomTextView mTvGeneDesc;
        @BindView(R.id.iv_arrow_icon)
        ImageView mIvArrowIcon;

        GeneViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The listener is notified before the row toggles, and the toggle uses the holder's
            // current adapter position.
            view.setOnClickListener(view1 -> {
                listener.onItemClicked();

                // Toggle the use of the description box
                toggleDescription(getAdapterPosition());
            });
        }

        /**
         * Toggles the use of the gene description by showing/hiding the corresponding description
         * box.
         *
         * @param position current gene position in the list
         */
        private void toggleDescription(int position) {
            // Rows with an empty description never expand. Tapping the expanded row collapses it,
            // and tapping another row moves the selection; for example, with row 2 expanded,
            // tapping row 5 redraws rows 2 and 5. Exceptions, such as a -1 position passed to get,
            // are printed and reported to Crashlytics.
            try {
                if (!TextUtils.isEmpty(visibleGenes.get(position).getSnpDescription())) {
                    if (selectedPosition == position) {
                        selectedPosition = -1;  // Reset selected position
                        GeneListAdapter.this.notifyItemChanged(position);
                    } else {
                        int oldSelectedPosition = selectedPosition;
                        selectedPosition = position;
                        if (oldSelectedPosition >= 0) {
                            GeneListAdapter.this.notifyItemChanged(oldSelectedPosition);
                        }
                        GeneListAdapter.this.notifyItemChanged(selectedPosition);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

    }

}
