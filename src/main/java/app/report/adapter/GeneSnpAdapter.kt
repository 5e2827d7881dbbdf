/*
 * RecyclerView adapter that lists gene and SNP results for one logical set qualifier. The
 * qualifier supplies the row count, the bullet colour and the id, and all rows share them. Each
 * row shows the short SNP description and the gene name. A click passes the position and result to
 * the callback, unless the id is -1; in that case clicks do nothing and the arrow is hidden.
 */
package app.report.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torrara.lifeprofile.R.id as ViewIds
import app.listener.IndexedCallback
import com.torrara.lifeprofile.R
import com.torrara.lifeprofile.network.response.report.GeneSnpResult
import com.torrara.lifeprofile.network.response.report.LogicalSetQualifier
import com.torrara.lifeprofile.support.CustomTextView

class GeneSnpAdapter(
    mLogicalSetQualifier: LogicalSetQualifier,
    mGeneSnpResult: List<GeneSnpResult>,
    onItemClickListener: IndexedCallback<GeneSnpResult>
) : RecyclerView.Adapter<GeneSnpAdapter.GeneSnpViewHolder>() {

    private var qualifier: LogicalSetQualifier? = null
    private var items: List<GeneSnpResult> = ArrayList()
    private var colorCode: String?

    private var logicalSetId: Int = -1
    private var listener: IndexedCallback<GeneSnpResult>? = null

    init {
        this.qualifier = mLogicalSetQualifier
        this.items = mGeneSnpResult
        this.colorCode = mLogicalSetQualifier.colorCode
        this.logicalSetId = mLogicalSetQualifier.id
        this.listener = onItemClickListener
    }

    /**
     * The row count comes from the qualifier's count rather than from items, while
     * onBindViewHolder reads items[position] for each of those rows.
     */
    override fun getItemCount(): Int {
        return qualifier?.count ?: 0
    }

    override fun onBindViewHolder(holder: GeneSnpViewHolder, position: Int) {
        holder.apply {
            bind(items[position],colorCode,logicalSetId)
            // A new listener is set on every bind and captures this position; with logicalSetId -1
            // the click does nothing.
            itemView.setOnClickListener(object: View.OnClickListener{
                override fun onClick(view: View) {
                    if(logicalSetId!=-1){
                        listener?.select(position,items[position])
                    }
                }

            })
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneSnpViewHolder {
        val viewHolder = GeneSnpViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_gene_list
                , parent, false
            )
        )
        return viewHolder


    }

    class GeneSnpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(geneCategory: GeneSnpResult, colorcode: String?, logicalSetId: Int) {
            itemView.findViewById<CustomTextView>(ViewIds.tv_gene_category).text = geneCategory.snpShortDesc
            itemView.findViewById<CustomTextView>(ViewIds.tv_gene).text = geneCategory.geneName

            // Color.parseColor accepts strings such as "#RRGGBB" and throws
            // IllegalArgumentException for a colorCode it cannot parse.
            val color = Color.parseColor(colorcode)
            itemView.findViewById<ImageView>(ViewIds.iv_bullets).setColorFilter(color, PorterDuff.Mode.SRC_IN)

            // An id of -1 marks a qualifier without details, so no arrow is shown
            if(logicalSetId == -1) {
                itemView.findViewById<ImageView>(ViewIds.iv_right_arrow).visibility = View.GONE
            }

        }
    }


}
