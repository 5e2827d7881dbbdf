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

    /**
     * No in-app product was found. The screens call it showProductUnavailable or
     * showDetailsUnavailable; each overrides its own name.
     */
    fun showNoInApp() = showDetailsUnavailable()
    fun showDetailsUnavailable() = showProductUnavailable()
    fun showProductUnavailable() {}
}
