/*
 * Binds one LogicalSet row: its name fills the tv_logic_name text, and a tap sends the holder's
 * adapter position and the item to the optional IndexedCallback.
 */
package com.torrara.lifeprofile.features.report.viewholder

import android.view.View
import com.torrara.lifeprofile.R.id as ViewIds
import app.listener.IndexedCallback
import com.torrara.lifeprofile.network.response.report.LogicalSet
import com.torrara.lifeprofile.support.BindingViewHolder
import com.torrara.lifeprofile.support.CustomTextView

class LogicalSetViewHolder(itemView: View,private  var listener: IndexedCallback<LogicalSet>?) : BindingViewHolder<LogicalSet>(itemView) {


    override fun bind(data: LogicalSet) {
     val textLogicName = itemView.findViewById<View?>(ViewIds.tv_logic_name) as CustomTextView
        textLogicName.text = data.name
        // With a null listener the tap does nothing; adapterPosition is read when the tap happens,
        // not when the row is bound.
        itemView.setOnClickListener {
            listener?.select(adapterPosition, data)
        }
    }
}
