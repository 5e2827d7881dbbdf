/*
 * Binds a list of registered swabs to RecyclerView rows, filling the two text views of a row from
 * the swab at that position. The adapter holds the list it was given, so later changes to it show
 * only after the owner notifies the adapter.
 */
package core.shared.app.features.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.profile.RegisteredSwab;

import java.util.List;

/**
 * The cheek swabs the user has registered, one row each: its code and the day it was added.
 */
public final class RegisteredSwabAdapter extends RecyclerView.Adapter<RegisteredSwabAdapter.SwabViewHolder> {

    /**
     * The list's size is the item count, and positions index it directly.
     */
    private final List<RegisteredSwab> swabs;

    public RegisteredSwabAdapter(List<RegisteredSwab> swabs) {
        this.swabs = swabs;
    }

    @Override
    public SwabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_registered_swab, parent, false));
    }

    @Override
    public void onBindViewHolder(SwabViewHolder holder, int position) {
        RegisteredSwab swab = swabs.get(position);
        holder.swabId.setText(swab.getCheekswab_id());
        holder.addedOn.setText(swab.getAdded_on());
    }

    @Override
    public int getItemCount() {
        return swabs.size();
    }

    static final class SwabViewHolder extends RecyclerView.ViewHolder {
        final TextView swabId;
        final TextView addedOn;

        SwabViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, not on every bind.
            swabId = itemView.findViewById(R.id.tv_swab_id);
            addedOn = itemView.findViewById(R.id.tv_swab_added_on);
        }
    }
}
