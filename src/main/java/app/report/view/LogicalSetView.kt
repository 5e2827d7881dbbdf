package app.report.view

import com.torrara.lifeprofile.network.response.dashboard.Product
import com.torrara.lifeprofile.network.response.report.LogicalSet
import com.torrara.lifeprofile.network.response.report.LogicalSetQualifier
import yml.com.baselibrary.base.LoadingCallback

/**
 * The logical sets may be null; showEmpty is called when no qualifiers are stored and no refresh is
 * running.
 */
interface LogicalSetView : LoadingCallback {
    fun showLogicalSets(logicalSets: List<LogicalSet>?, refreshed: Boolean)

    fun showQualifiers(qualifiers: List<LogicalSetQualifier>, refreshed: Boolean)
    fun showEmpty()
    fun showProduct(product: Product)
}
