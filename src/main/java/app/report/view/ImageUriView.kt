/*
 * Screen contract for showing an image by Uri, plus loading callbacks.
 */
package app.report.view

import android.net.Uri
import yml.com.baselibrary.base.LoadingCallback

interface ImageUriView : LoadingCallback {
    fun showImage(uri: Uri)
}
