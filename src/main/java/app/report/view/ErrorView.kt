/*
 * Screen contract that adds a failed response body to loading callbacks.
 */
package app.report.view

import okhttp3.ResponseBody
import yml.com.baselibrary.base.LoadingCallback

interface ErrorView : LoadingCallback {
    fun showError(errorResponse: ResponseBody)

}
