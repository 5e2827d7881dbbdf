package app.report.view

import com.torrara.lifeprofile.network.response.dashboard.Product
import com.torrara.lifeprofile.network.response.report.LogicalSet
import com.torrara.lifeprofile.network.response.report.LogicalSetQualifier
import yml.com.baselibrary.base.BaseView

/**
 * Same screen contract as LogicalSetView but with a non-null qualifier list and no refreshed flag.
 */
interface LogicalSetDetailView : BaseView {
    fun showLogicalSets(logicalSets: List<LogicalSet>?)
    override fun showEmpty()
    fun showQualifiers(qualifiers: List<LogicalSetQualifier>)
    fun showProduct(product: Product)

}
