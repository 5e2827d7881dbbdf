/*
 * Screen contract for showing an in-app item with its refresh flag.
 */
package app.report.view

import com.torrara.lifeprofile.network.response.snp.InApp
import yml.com.baselibrary.base.LoadingCallback

interface InAppView : LoadingCallback {
    fun showInApp(inApp: InApp, refreshed: Boolean)
    fun hideLoading()
}
