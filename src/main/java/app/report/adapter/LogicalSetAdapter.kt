/*
 * RecyclerView adapter for a list of logical sets. Each row is a LogicalSetViewHolder inflated
 * from item_logical_set. Binding is passed through the generic BindingViewHolder.bind, and the row
 * count is 0 when the list is null.
 */
package app.report.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.IndexedCallback
import com.torrara.lifeprofile.R
import com.torrara.lifeprofile.features.report.viewholder.LogicalSetViewHolder
import com.torrara.lifeprofile.network.response.report.LogicalSet
import com.torrara.lifeprofile.support.BindingViewHolder

class LogicalSetAdapter(
    logicalSetList: List<LogicalSet>,
    onItemClickListener: IndexedCallback<LogicalSet>
) : RecyclerView.Adapter<BindingViewHolder<LogicalSet>>() {
    private var logicalSets: List<LogicalSet>? = null
    private var listener: IndexedCallback<LogicalSet>? = null

    init {
        this.logicalSets = logicalSetList
        this.listener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return if (logicalSets != null) logicalSets!!.size else 0
    }


    override fun onBindViewHolder(holder: BindingViewHolder<LogicalSet>, position: Int) {
        holder.bind(logicalSets?.get(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<LogicalSet> {
        // The click callback is handed to the holder once, when it is created, instead of on every
        // bind.
        val viewHolder = LogicalSetViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_logical_set
                , parent, false
            ), listener
        )

        return viewHolder


    }


}
