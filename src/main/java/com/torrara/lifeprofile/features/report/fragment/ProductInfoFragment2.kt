/*
 * Shows a product's HTML description, taken from the arguments, in a WebView inside a
 * NestedScrollView with a toolbar and a scroll-to-top button. initViews creates and attaches an
 * InAppPresenter and a ReportPublishPresenter. It also installs an AuthWebViewClient with this
 * fragment as WebViewListener, so page start, finish and error events return here. A purchase
 * request that passes the network check makes the first presenter load the in-app item and the
 * second publish the report. The loaded item arrives in showInAppDetail, which navigates on with
 * it. The presenters' loading and error callbacks map onto the base fragment's hideProgress and
 * retryAction.
 */
package com.torrara.lifeprofile.features.report.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.torrara.lifeprofile.R.id as ViewIds
import app.auth.AuthWebViewClient
import app.report.presenter.InAppPresenter
import app.report.presenter.ReportPublishPresenter
import app.report.view.InAppDetailView
import app.report.view.ReportErrorView
import app.util.AppUtils
import app.util.NetworkUtils
import app.util.WebLinkHandler
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.torrara.lifeprofile.R
import com.torrara.lifeprofile.network.response.snp.InApp
import com.torrara.lifeprofile.support.CustomTextView
import com.torrara.lifeprofile.support.Orig3nToolbarFragment
import okhttp3.ResponseBody

/**
 * Fragment to show product in WebView
 */

class ProductInfoFragment2 : Orig3nToolbarFragment(),
    AuthWebViewClient.WebViewListener, InAppDetailView, ReportErrorView {
    private var unbinder: Unbinder? = null

    private var productId:String? = null
    private var productName:String? = null
    private var productInfoHtml:String? = null

    private var inAppPresenter: InAppPresenter?=null
    private var logicalSetPresenter: ReportPublishPresenter?=null

    override fun onPurchaseRequested(inappId: String) {
        // Nothing is requested when the connection check returns false.
        if(NetworkUtils.checkNetworkConnection(context,true)) {
            inAppPresenter?.loadInApp(inappId)
            // Both ids are parsed with toInt, which throws NumberFormatException on non-numeric
            // text, after loadInApp has already been called. A null productId passes null.
            logicalSetPresenter?.publishReport(productId?.toInt(), inappId.toInt())
        }

    }

    fun navigateBack() {
        // Sends navigation target 6 with no bundle. It does nothing once onDetach has cleared the
        // listener.
        listener?.navigateTo(6,null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments all three fields stay null, so initViews shows the no-data text
        // instead of loading anything.
        if (arguments != null) {
            productName = arguments!!.getString("productName")
            productInfoHtml = arguments!!.getString("productInfoHtml")
            productId = arguments!!.getString("productID")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_webcontent_info, container, false)
        // The Unbinder kept here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view)

        return view
    }

    override fun showDetailsUnavailable() {
        if (context != null) AppUtils.showInfoDialog(
            context,
            getString(R.string.product_details_unavailable)
        )
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(view: View) {
        // The presenters exist only from this point on, so an earlier onPurchaseRequested reaches
        // no presenter through the safe calls.
        inAppPresenter = InAppPresenter()
        inAppPresenter?.attachView(this)

        logicalSetPresenter = ReportPublishPresenter()
        logicalSetPresenter?.attachView(this)


        showCenterTitle(productName)
        this.view?.findViewById<FloatingActionButton>(ViewIds.fab_scroll_top)!!.hide()
        WebLinkHandler.setWebViewClient(
            this.view?.findViewById<WebView>(ViewIds.wv_main),
            AuthWebViewClient(context!!, this, true)
        )

        // Only non-empty HTML is loaded, and then the no-data text is hidden. Otherwise the
        // WebView stays blank and the no-data text is shown.
        if (!TextUtils.isEmpty(productInfoHtml)) {
            WebLinkHandler.loadContent(this.view?.findViewById<WebView>(ViewIds.wv_main), productInfoHtml!!)
            this.view?.findViewById<CustomTextView>(ViewIds.tv_no_data_found)!!.visibility = View.GONE

            showLoading()
        } else {
            this.view?.findViewById<CustomTextView>(ViewIds.tv_no_data_found)!!.visibility = View.VISIBLE
        }
        // The button scrolls the NestedScrollView, not the WebView, straight to the top without
        // animation.
        this.view?.findViewById<FloatingActionButton>(ViewIds.fab_scroll_top)!!.setOnClickListener { this.view?.findViewById<NestedScrollView>(ViewIds.nSV_webView)!!.scrollTo(0,0) }

        this.view?.findViewById<ImageView>(ViewIds.iv_toolbar_back)!!.setOnClickListener{ navigateBack() }
        this.view?.findViewById<ImageView>(ViewIds.iv_more_option_1)!!.setImageResource(R.drawable.ic_info)
        this.view?.findViewById<ImageView>(ViewIds.iv_more_option_1)!!.visibility = View.INVISIBLE


        // A downward scroll (y greater than oldY) shows the button, and any other change hides it.
        // For example, moving from y 200 to 350 shows it, and moving from 350 to 120 hides it.
        this.view?.findViewById<NestedScrollView>(ViewIds.nSV_webView)!!.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, x, y, oldX, oldY ->
            when {
                y > oldY -> {
                    this.view?.findViewById<FloatingActionButton>(ViewIds.fab_scroll_top)!!.show()
                }
                else -> {
                    this.view?.findViewById<FloatingActionButton>(ViewIds.fab_scroll_top)!!.hide()
                }
            }

        })
    }

    override fun onLoadFinished(view: WebView?, url: String?) {
        // Adds 500px of bottom padding to the loaded page through a javascript: URL, which takes
        // effect only if JavaScript is enabled on this WebView.
        view?.loadUrl("javascript:(function(){ document.body.style.paddingBottom = '500px'})();")
        hideError()
    }

    override fun onLoadError() {
        // The no-data text is shown only while the WebView's url is still null. An error after a
        // page has loaded leaves the text unchanged.
        if (view?.findViewById<WebView>(ViewIds.wv_main) != null && view?.findViewById<WebView>(
                ViewIds.wv_main
            )!!.url
            == null
        ) {
            view?.findViewById<CustomTextView>(ViewIds.tv_no_data_found)!!.visibility =
                View.VISIBLE
        }
    }

    override fun onLoadStarted(view: WebView?, url: String?, favicon: Bitmap?) {

    }


    override fun showImage(fileUri: Uri) {
    }

    override fun showLoading() {
        hideProgress()
    }

    override fun hideLoading() {
        retryAction()
    }

    override fun showContent() {
        retryAction()
    }

    override fun showNetworkError() {
        retryAction()
        // Shows the generic server error string as a long toast after retryAction.
        showLongToast(getString(R.string.server_error_message))
    }

    override fun showMessage(message: String?) {
        retryAction()
        AppUtils.showInfoDialog(context, message)
    }

    override fun showErrorDetail(responseBody: ResponseBody) {

    }

    override fun showUnknownError() {

    }

    override fun showInAppDetail(inApp: InApp) {
        if (listener != null) {
            val bundle = Bundle()
            // Concatenating with "" turns a null productId into the text "null".
            bundle.putString("productID", "" + productId)
            bundle.putString("snpId", "")
            bundle.putString("Variant", "")
            bundle.putParcelable("inAppItem", inApp)
            // Target 64 receives the InApp parcelable under inAppItem, with snpId and Variant sent
            // as empty strings.
            listener?.navigateTo(64,bundle)
        }
    }

    companion object {
        /**
         * The bundle should carry productName, productInfoHtml and productID as Strings, which is
         * how onCreate reads them.
         */
        fun newInstance(args: Bundle): ProductInfoFragment2 {
            val rootDetailFragment = ProductInfoFragment2()
            rootDetailFragment.arguments = args
            return rootDetailFragment

        }
    }
}
