/*
 * Acts as the listener for a LogicalSetInteractor. fetchLogicalSets records the product id and the
 * chosen source, then asks the interactor to load. Results come back through the LogicalSetView
 * callbacks, which pass sets, qualifiers, the product or the empty state to the attached
 * LogicalSetDetailView. prepareView hands the interactor and this presenter to setModelAndListener
 * before any loading. On error it hides loading, retries from the local source at most once, then
 * passes the error to AppUtils.handleError.
 */
package app.report.presenter

import android.content.Context
import app.main.core.features.report.interactor.LogicalSetInteractor
import app.report.view.LogicalSetDetailView
import app.report.view.LogicalSetView
import app.util.AppUtils
import app.util.NetworkUtils
import com.facebook.stetho.common.LogUtil
import com.torrara.lifeprofile.exceptions.ServerStatusException
import com.torrara.lifeprofile.network.response.dashboard.Product
import com.torrara.lifeprofile.network.response.report.LogicalSet
import com.torrara.lifeprofile.network.response.report.LogicalSetQualifier
import com.torrara.lifeprofile.network.response.report.LogicalSetResponse
import yml.com.baselibrary.base.BasePresenter

/**
 * Presenter that loads a product's logical sets and qualifiers.
 **/

class LogicalSetPresenter
    (private val context: Context)
    : BasePresenter<LogicalSetDetailView,LogicalSetResponse>(), LogicalSetView {
    private var interactor: LogicalSetInteractor? = LogicalSetInteractor(context)


    private var productId:Int = 0

    // onError retries only while this is true. The retry sets it to false, so a failing local load
    // is not retried again.
    private var lastFromServer: Boolean = false

    override fun prepareView() {
        setModelAndListener(interactor, this)

    }

    override fun showLogicalSets(logicalSets: List<LogicalSet>?, isFromServer: Boolean) {
        LogUtil.e("onLogicalSetsFetched isFromServer = "+isFromServer)
        if (getView() != null) {
            getView()!!.hideEmpty()
            getView()!!.showLogicalSets(logicalSets)
        }
    }

    fun fetchLogicalSets(productId: Int?, isFromServer: Boolean) {
        // A null productId throws here. The stored id is the one onError reuses for its retry.
        this.productId = productId!!
        this.lastFromServer = isFromServer
        interactor?.loadForProduct(isFromServer,this.productId)
    }

    override fun showEmpty() {
       view?.showEmpty()
    }

    override fun onError(error: Throwable) {
        error.printStackTrace()

        if (getView() != null)
            getView()!!.hideLoading()

        // Retry from the local source unless the server itself reported the failure
        if (NetworkUtils.isNetworkAvailable(context)) {
            if(error !is ServerStatusException && lastFromServer)
                fetchLogicalSets(productId,false)
        }

        AppUtils.handleError(error, getView())
    }

    override fun showProduct(product: Product) {
        if(getView() != null)
            getView()!!.showProduct(product)
    }

    // Unlike fetchLogicalSets, this leaves productId and lastFromServer unchanged, so a later
    // onError retry still targets the last fetched product.
    fun refreshLogicalSets(productId: Int?) {
        interactor?.loadProduct(productId)
    }


    override fun showQualifiers(qualifierList: List<LogicalSetQualifier>, isFromServer: Boolean) {
        if(getView()!=null ) {
            // An empty list from the local source shows nothing. Only an empty server list
            // switches the view to the empty state.
            if (qualifierList.isNotEmpty()) {
                getView()!!.showQualifiers(qualifierList)
            } else if (isFromServer)
                showEmpty()
        }
    }
}
