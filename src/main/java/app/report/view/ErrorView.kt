package app.report.view

import g.d0
import yml.com.baselibrary.base.LoadingCallback

/**
 * Loading screen that can show an error response.
 */
interface ErrorView : LoadingCallback {
    fun showError(errorResponse: d0)

}
