/*
 * A fragment that shows one product's report profile: a description as HTML in a web view or as
 * plain text, a list of logical sets, a PDF download button and in-app purchase entry points.
 * initViews attaches four presenters with this fragment as their view and builds the list adapter,
 * so it must run before setProductContent, which uses that adapter through !!. Results come back
 * through the view callbacks: a response body arriving in showErrorDetail goes to the file
 * presenter, and a saved file's Uri arrives in showImage. Navigation goes through
 * listener.navigate with numeric destinations and bundles, and each layout change is forwarded to
 * onCompletionListener.
 */
package com.torrara.lifeprofile.features.report.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.UriMatcher
import com.torrara.lifeprofile.R.id as ViewIds
import app.report.adapter.LogicalSetAdapter
import app.report.presenter.InAppPresenter
import app.report.presenter.ReportBodyPresenter
import app.report.presenter.ReportFilePresenter
import app.report.presenter.ReportPublishPresenter
import app.report.view.InAppDetailView
import app.report.view.ReportErrorView
import app.listener.ActionCallback
import app.listener.IndexedCallback
import app.auth.AuthWebViewClient
import app.util.AppRestarter
import app.util.AppUtils
import app.util.NetworkUtils
import app.util.WebLinkHandler
import okhttp3.ResponseBody
import com.torrara.lifeprofile.R
import com.torrara.lifeprofile.network.response.report.LogicalSet
import com.torrara.lifeprofile.network.response.snp.InApp
import com.torrara.lifeprofile.support.CustomTextView
import com.torrara.lifeprofile.support.Orig3nToolbarFragment

class QualifierProfileFragment : Orig3nToolbarFragment(), IndexedCallback<LogicalSet>,
    InAppDetailView, AuthWebViewClient.WebViewListener, ReportErrorView {

    /**
     * Set only by setProductContent, so it stays 0 until then and any download, category tap or
     * publish request made before that call uses 0.
     */
    private var productId: Int = 0
    private var inAppPresenter: InAppPresenter? = null
    private var logicalSetsPresenter: ReportPublishPresenter? = null
    private var productAdapter: LogicalSetAdapter? = null
    /**
     * This same list instance is handed to LogicalSetAdapter, so setProductContent clears and
     * refills it in place and must never reassign it, or the adapter would keep showing the old
     * list.
     */
    private var logicalSets: MutableList<LogicalSet> = ArrayList<LogicalSet>()
    private var pdfDownloadPresenter: ReportBodyPresenter? = null
    private var pdfSavePresenter: ReportFilePresenter? = null
    /**
     * Starts empty and is replaced by setProductContent; it is used in toasts, in the saved PDF's
     * file name and in the categories bundle.
     */
    private var productName: String? = ""
    /**
     * Notified on every layout change of the root container, not just the first one.
     */
    private var onCompletionListener: LayoutCompletionListener? = null

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_qualifier_profile, container, false)
    }

    /**
     * Presenters are attached before any clicks are wired, so callbacks triggered by the buttons
     * always find an attached view.
     */
    override fun initViews(view: View) {
        pdfDownloadPresenter = ReportBodyPresenter().apply {
            attachView(this@QualifierProfileFragment)
        }
        pdfSavePresenter = ReportFilePresenter().apply {
            attachView(this@QualifierProfileFragment)
        }
        inAppPresenter = InAppPresenter()
        inAppPresenter!!.attachView(this@QualifierProfileFragment)
        logicalSetsPresenter =
            ReportPublishPresenter().apply { attachView(this@QualifierProfileFragment) }
        WebLinkHandler.setWebClient(
            requireView().findViewById(ViewIds.wv_product_summary),
            AuthWebViewClient(context!!, this@QualifierProfileFragment, true)
        )

        val layoutManager = LinearLayoutManager(view.context)
        val dividerItemDecoration = DividerItemDecoration(view.context, layoutManager.orientation)
        requireView().findViewById<RecyclerView>(ViewIds.rv_logicalsets)
        .addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(ViewIds.rv_logicalsets)
        .setLayoutManager(layoutManager)
        // The adapter receives this fragment as its IndexedCallback, so row taps land in select.
        productAdapter = LogicalSetAdapter(logicalSets, this)
        requireView().findViewById<RecyclerView>(ViewIds.rv_logicalsets).setAdapter(productAdapter)
        requireView().findViewById<RecyclerView>(ViewIds.rv_logicalsets)
            .setNestedScrollingEnabled(true)

        requireView().findViewById<CustomTextView>(ViewIds.bt_download_pdf)
        .setOnClickListener { v: View? -> downloadPdf() }
        // productId and productName are read when the click happens, so they reflect the latest
        // setProductContent call.
        requireView().findViewById<CustomTextView>(ViewIds.tv_categories).setOnClickListener {
            listener?.navigate(16, Bundle().apply {
                putInt("productID", productId)
                putString("productName", productName)
            })
        }

        // The lambda ignores all nine bounds arguments and fires for any layout pass.
        requireView().findViewById<RelativeLayout>(ViewIds.ll_profilefragment)
        .addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            onCompletionListener?.onLayoutCompleted()
        }
    }

    /**
     * HTML wins when it is non-null and non-empty: it is loaded into the web view and the text
     * view is hidden. Otherwise productDetails goes into the text view and the web view is hidden;
     * for example, productDetailsHTML "" takes the text path.
     */
    fun setProductContent(
        logicalSets: List<LogicalSet>?, productDetailsHTML: String?,
        productDetails: String?, productId: Int, mProductName: String
    ) {
        if (productDetailsHTML != null && productDetailsHTML != "") {
            WebLinkHandler.loadHtml(requireView().findViewById(ViewIds.wv_product_summary), productDetailsHTML)
            requireView().findViewById<CustomTextView>(ViewIds.tv_product_description)
            .visibility = View.GONE
        } else {
            requireView().findViewById<CustomTextView>(ViewIds.tv_product_description).text =
                productDetails
            requireView().findViewById<WebView>(ViewIds.wv_product_summary).visibility = View.GONE
        }
        this.productId = productId
        this.productName = mProductName
        // A null logicalSets empties the list and hides the recycler view, while an empty non-null
        // list keeps it visible with no rows.
        this.logicalSets.clear()
        if (logicalSets != null) {
            this.logicalSets.addAll(logicalSets)
        }
        productAdapter!!.notifyDataSetChanged()
        if (logicalSets != null) {
            requireView().findViewById<RecyclerView>(ViewIds.rv_logicalsets).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(ViewIds.rv_logicalsets).visibility = View.GONE
        }
    }

    /**
     * The body is passed on only while the fragment has a context and the file presenter exists;
     * otherwise it is dropped.
     */
    override fun showErrorDetail(responseBody: ResponseBody) {
        if (context != null && pdfSavePresenter != null) {
            pdfSavePresenter!!.downloadFile(responseBody, context!!)
        }
    }

    override fun showContent() {
        retryAction()
    }

    override fun showLoading() {
        hideProgress()
    }

    override fun hideLoading() {
        retryAction()
    }

    /**
     * The dialog has an empty title and an empty second button label. Only onCancel acts: it pops
     * the back stack down to the ReportFragment entry (flag 0 keeps that entry) and then navigates
     * to destination 69.
     */
    override fun showMessage(message: String?) {
        retryAction()
        AppUtils.showDialogIfActive(context,
            "",
            message,
            getString(android.R.string.ok),
            "",
            object : ActionCallback {
                override fun onConfirm() {
                }

                override fun onCancel() {
                    if (listener != null) {
                        activity!!.supportFragmentManager.popBackStack(
                            ReportFragment::class.java.simpleName,
                            0
                        )
                        listener!!.navigate(69, null)
                    }
                }
            })
    }

    /**
     * Skipped when the fragment is detached and has no context.
     */
    override fun showProductUnavailable() {
        if (context != null) {
            AppUtils.showInfoDialog(context, getString(R.string.product_details_unavailable))
        }
    }

    override fun showNetworkError() {
        retryAction()
        showLongToast(getString(R.string.server_error_message))
    }

    override fun showUnknownError() {
    }

    override fun showImage(fileUri: Uri) {
        if (context != null) {
            // UriMatcher(-1) makes any unmatched URI return -1, so only URIs of the file provider's
            // "reports" folder give 1 and are opened directly; any other URI is reported by path
            // in a toast.
            val sUriMatcher = UriMatcher(-1)
            sUriMatcher.addURI(context!!.getString(R.string.file_provider_authority), "reports/*", 1)
            if (sUriMatcher.match(fileUri) == 1) {
                AppRestarter.openFile(context, fileUri)
            } else {
                showLongToast(getString(R.string.saved_report, productName, fileUri.path))
            }
        }
    }

    /**
     * Does nothing offline. Both the in-app load and the publish request fire. inappId.toInt()
     * throws NumberFormatException for a non-numeric id.
     */
    override fun onPurchaseRequested(inappId: String) {
        if (NetworkUtils.isConnected(context, true)) {
            inAppPresenter?.loadInApp(inappId)
            logicalSetsPresenter?.publishReport(productId, inappId.toInt())
        }
    }

    /**
     * Requests the report body for the current productId; the body comes back through
     * showErrorDetail.
     */
    fun downloadPdf() {
        if (NetworkUtils.isConnected(context, true) && pdfDownloadPresenter != null) {
            pdfDownloadPresenter!!.loadBody(productId)
        }
    }

    /**
     * The toast is shown whenever context and productName exist, even if pdfSavePresenter is null
     * and nothing is saved. The file name comes from the report_pdf string formatted with
     * productName.
     */
    fun savePdf(contentUri: Uri) {
        if (context != null && productName != null) {
            showLongToast(getString(R.string.saving_report_pdf, productName))
            if (pdfSavePresenter != null) {
                pdfSavePresenter!!.saveReport(getString(R.string.report_pdf, productName), contentUri, context!!)
            }
        }
    }

    override fun onLoadStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
    }

    override fun onLoadFinished(webView: WebView?, webAddress: String?) {
    }

    override fun onLoadError() {
    }

    /**
     * The index i is unused. A null product gives null name and HTML, but productID becomes the
     * string "null", because Kotlin's toString on a null receiver returns that text.
     */
    override fun select(i: Int, product: LogicalSet?) {
        listener?.let {
            val bundle = Bundle().apply {
                putString("productName", product?.name)
                putString("productID", product?.product.toString())
                putString("productInfoHtml", product?.getLogicalSetContentHTML())
            }
            it.navigate(66, bundle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * productID is sent as a String here, whereas the categories bundle uses an Int. snpId and
     * Variant are sent as empty strings.
     */
    override fun showInAppDetail(inApp: InApp) {
        listener?.let {
            val bundle = Bundle().apply {
                putString("productID", productId.toString())
                putString("snpId", "")
                putString("Variant", "")
                putParcelable("inAppItem", inApp)
            }
            it.navigate(64, bundle)
        }
    }

    /**
     * Pads the root layout's measured height. With a 2000 px display, max is 1800: a 1900 px
     * layout gets _120sdp added, a 1000 px one gets _30sdp. Before the first layout, the height
     * read is 0.
     */
    fun calculateContentHeight(): Int {
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        val max = metrics.heightPixels - 200
        val height =
            if (requireView().findViewById<RelativeLayout>(ViewIds.ll_profilefragment).height > max) {
                val height = requireView().findViewById<RelativeLayout>(ViewIds.ll_profilefragment).height
                height + resources.getDimension(R.dimen._120sdp).toInt()
            } else {
                val height = requireView().findViewById<RelativeLayout>(ViewIds.ll_profilefragment).height
                height + resources.getDimension(R.dimen._30sdp).toInt()
            }
        return height
    }

    fun showPaddingView() {
        requireView().findViewById<View>(ViewIds.view_padding).visibility = View.VISIBLE
    }

    interface LayoutCompletionListener {
        fun onLayoutCompleted()
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    fun setOnCompletionListener(onCompletionListener: LayoutCompletionListener) {
        this.onCompletionListener = onCompletionListener
    }
}
