/*
 * Builds one section per qualifier inside the ll_qualifier container each time displayQualifiers
 * is called. Each section has a name, an optional description, a colour strip and a RecyclerView
 * of SNP results backed by GeneSnpAdapter. The fragment is that adapter's IndexedCallback, so a
 * tapped SNP reaches select, which bundles the stored product id, gene name and SNP id for the
 * listener's navigation. scrollToTop and scrollToQualifier move the outer NestedScrollView, so
 * they need the view to exist and, for a section, displayQualifiers to have filled it.
 */
package com.torrara.lifeprofile.features.report.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrara.lifeprofile.R.id as ViewIds
import app.report.adapter.GeneSnpAdapter
import app.listener.IndexedCallback
import app.util.AppUtils
import com.torrara.lifeprofile.R
import com.torrara.lifeprofile.network.response.report.GeneCategory
import com.torrara.lifeprofile.network.response.report.GeneSnpResult
import com.torrara.lifeprofile.network.response.report.LogicalSetQualifier
import com.torrara.lifeprofile.support.BaseSnackbarFragment
import com.torrara.lifeprofile.support.CustomTextView
import java.util.Objects

/**
 * Fragment listing the qualifiers of a logical set with their genes.
 */
class GeneByGeneFragment : BaseSnackbarFragment(), IndexedCallback<GeneSnpResult> {


    /**
     * Set by displayQualifiers and read by select. It stays 0 until sections have been shown.
     */
    private var productId:Int = 0

    /**
     * Convert GeneCategory into GeneSnpResult model
     */
    private fun toGeneSnpResults(list: List<GeneCategory>): List<GeneSnpResult> {
        return AppUtils.flattenGeneSnpResults(list)
    }

    /**
     * on select of SNP items
     */
    override fun select(position: Int, data: GeneSnpResult) {
        // With no listener attached, a tap does nothing.
        if (listener != null) {
            val bundle = Bundle()
            bundle.putInt("productID", productId)
            bundle.putString("geneName", data.getGeneName())
            bundle.putInt("snpId", data.getId())
            listener?.navigateTo(8,bundle)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_gene_by_gene, container, false)
    }

    /** The sections come later, from the summary screen's displayQualifiers. */
    override fun initViews(view: View) {}

    /**
     * display qualifiers on UI
     */
    fun displayQualifiers(qualifierList: List<LogicalSetQualifier>, productID: Int?) {
        // Needs an attached activity and a created view. Called before the view exists or after
        // detach, requireActivity or the view!! below throws.
        val mInflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.productId = productID!!;
        val insightView = view?.findViewById<LinearLayout>(ViewIds.ll_qualifier)!!
        // Clears earlier sections so a repeated call replaces them instead of appending, which
        // keeps child indexes in step with scrollToQualifier.
        insightView.removeAllViews()
        for (qualifier in qualifierList.filterNotNull()) {

            val logicSubView = mInflater.inflate(R.layout.item_by_qualifier, null)
            val tvQualifier = logicSubView.findViewById<CustomTextView>(R.id.tv_qualifier_type)!!
            val tvQualifierName = logicSubView.findViewById<CustomTextView>(R.id.tv_qualifier_type_head)!!
            val recyclerViewGene = logicSubView.findViewById<RecyclerView>(R.id.rv_qualifier_by_gene)!!
            val viewColor = logicSubView.findViewById<LinearLayout>(R.id.ll_qualifier_view)!!

            val name = qualifier.name
            // A null description throws. An empty one hides the description line and gives the
            // name a bottom padding of _12sdp instead.
            val description = qualifier.description!!
            tvQualifier.text = description
            tvQualifierName.text = name
            if (description.length == 0) {
                tvQualifier.visibility = View.GONE
                tvQualifierName.setPadding(0, 0, 0, resources.getDimension(R.dimen._12sdp).toInt())
            }
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, which aborts the whole loop.
            viewColor.setBackgroundColor(Color.parseColor(qualifier.colorCode))

            //Rv SNP Results
            val layoutManager = LinearLayoutManager(view!!.context)
            // Each section inflates its own RecyclerView, so every list gets exactly one divider
            // decoration.
            recyclerViewGene.addItemDecoration(
                DividerItemDecoration(view!!.context, layoutManager.orientation)
            )
            recyclerViewGene.layoutManager = layoutManager
            recyclerViewGene.adapter = GeneSnpAdapter(
                qualifier,
                toGeneSnpResults(qualifier.genes), this@GeneByGeneFragment
            )
            // With nested scrolling off, drags over a list scroll the outer NestedScrollView as
            // one page.
            recyclerViewGene.isNestedScrollingEnabled = false

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val margin = resources.getDimension(R.dimen._20sdp).toInt()
            params.setMargins(margin, margin, margin, margin)
            logicSubView.layoutParams = params
            // Zero-count sections are still added, only hidden, so they keep their child position
            // for scrollToQualifier.
            if (qualifier.count == 0)
                logicSubView.visibility = View.GONE

            view?.findViewById<LinearLayout>(ViewIds.ll_qualifier)!!.addView(logicSubView)

        }
    }

    /**
     * Smoothly scrolls the content back to the top
     */
    fun scrollToTop() {
        view?.findViewById<NestedScrollView>(ViewIds.sv_gene_by_gene)!!.smoothScrollTo(0,0)
    }

    fun scrollToQualifier(index: Int) {
        // index counts from the last section (the circles hold the qualifiers in reverse sort
        // order). An out-of-range index gives a null child, and reading its top throws.
        val sections = view?.findViewById<LinearLayout>(ViewIds.ll_qualifier)!!
        // With 4 sections, index 0 maps to child 3 and index 3 to child 0.
        val childAt = sections.getChildAt(sections.childCount - 1 - index)
        view?.findViewById<NestedScrollView>(ViewIds.sv_gene_by_gene)!!.smoothScrollTo(0, childAt.top)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
