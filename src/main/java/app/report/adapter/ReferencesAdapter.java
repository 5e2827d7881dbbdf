/*
 * Lists reference strings in a RecyclerView, one ReferencesViewHolder per row inflated from
 * item_reference, with each row bound to the string at its position.
 */
package app.report.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.report.viewholder.ReferencesViewHolder;
import com.torrara.lifeprofile.support.BindingViewHolder;

import java.util.List;

public final class ReferencesAdapter extends RecyclerView.Adapter<BindingViewHolder<String>> {

    private List<String> references;

    public ReferencesAdapter(List<String> references) {
        this.references = references;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return references == null ? 0 : references.size();
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<String> holder, int position) {
        holder.bind(references.get(position));
    }

    @Override
    public BindingViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder and layout.
        return new ReferencesViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_reference, parent, false));
    }
}
