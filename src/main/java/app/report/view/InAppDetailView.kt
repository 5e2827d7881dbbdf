package app.report.view

import android.net.Uri
import com.torrara.lifeprofile.network.response.snp.InApp
import okhttp3.ResponseBody
import yml.com.baselibrary.base.BaseView

/**
 * Detail screen for one in-app item, with its image, its error and its loading state.
 */
interface InAppDetailView : BaseView {
    fun showErrorDetail(errorResponse: ResponseBody)
    fun showImage(uri: Uri)
    fun showInAppDetail(inApp: InApp)
    override fun hideLoading()
}
