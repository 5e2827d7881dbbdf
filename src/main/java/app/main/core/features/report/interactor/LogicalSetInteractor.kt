/*
 * Shows a product's qualifiers and logical sets from the local database and can refresh them from
 * the network. loadForProduct records the product id and the refresh flag, then reads qualifiers;
 * their callback reads logical sets, and during a refresh it calls requestReport. The network
 * reply comes back through onResult, which writes both lists to the database and then shows them.
 * productId, qualifiers, isRefresh and isLoading are shared across these callbacks, so
 * loadForProduct must run before the load and save methods. clearData and loadProduct run on their
 * own.
 */
package app.main.core.features.report.interactor

import android.content.Context
import app.report.view.LogicalSetView
import com.facebook.stetho.common.LogUtil
import com.torrara.lifeprofile.db.Orig3nDatabase
import com.torrara.lifeprofile.network.api.Orig3nApiService
import com.torrara.lifeprofile.network.response.dashboard.Product
import com.torrara.lifeprofile.network.response.report.LogicalSet
import com.torrara.lifeprofile.network.response.report.LogicalSetQualifier
import com.torrara.lifeprofile.network.response.report.LogicalSetResponse
import com.torrara.lifeprofile.network.response.report.ProductQualifier
import io.reactivex.Observable
import lib.base.rx.callback.LoadCallback
import lib.net.callback.ResultCallback
import yml.com.baselibrary.base.model.BasePresenter

class LogicalSetInteractor(context: Context) : BasePresenter<LogicalSetResponse>(),
    ResultCallback<LogicalSetResponse>, LoadCallback {

    /**
     * Last qualifier list read from the database; loadLogicalSets checks it so the progress view
     * starts only when both local lists are empty.
     */
    private var qualifiers: List<LogicalSetQualifier> = ArrayList()
    private var qualifierIds: ArrayList<String>? = null

    private val database: Orig3nDatabase
    /**
     * Stays 0 until loadForProduct sets it; every query, delete and id prefix in this class uses
     * it.
     */
    private var productId: Int = 0
    private val reportApi = Orig3nApiService()

    /**
     * Sets isLoading before subscribing, so the refresh checks in both database callbacks skip a
     * second request once one has started.
     */
    private fun requestReport(productId: Int) {
        isLoading = true
        reportApi.getAllQualifierDetails(productId)
            .subscribe(observerFor(this))


    }

    private fun getView() : LogicalSetView? {
        return view as? LogicalSetView
    }

    private fun loadLogicalSets() {
        val logicalSetDao = database.logicalSetDao()

        logicalSetDao.getByProduct(productId)
            .compose(schedulers())
            .subscribe(callbackObserver(object : ResultCallback<List<LogicalSet>> {
                override fun onResult(logicalSets: List<LogicalSet>?, refreshed: Boolean) {
                    getView()?.showLogicalSets(logicalSets, refreshed)
                    if (isRefresh && !isLoading) {

                        // Progress starts only when both lists are empty: with 0 stored sets and 0
                        // cached qualifiers it starts, with 3 sets it stays hidden, and the
                        // request is sent either way.
                        val isProgressShowing = !logicalSets.isNullOrEmpty() || !qualifiers.isEmpty()
                        if (!isProgressShowing) {
                            LogUtil.e("logical - progress " + qualifiers.size)
                            getView()?.startView()
                        }

                        requestReport(productId)
                    }

                }

                override fun onError(error: Throwable) {
                    getView()?.onError(error)
                }
            }))


    }

    private fun loadQualifiers() {
        val qualifierDao = database.qualifierDao()

        // Qualifier ids are stored as "<productId>_<id>"
        qualifierDao.getByQualifierId("${productId}_%")
            .compose(schedulers())
            .subscribe(callbackObserver(object : ResultCallback<List<LogicalSetQualifier>> {
                override fun onResult(logicalSetQualifiers: List<LogicalSetQualifier>?, refreshed: Boolean) {
                    if (getView() != null && logicalSetQualifiers != null) {
                        qualifiers = logicalSetQualifiers
                        getView()!!.showQualifiers(logicalSetQualifiers, refreshed)
                        // Logical sets are read only after the qualifiers have arrived and been
                        // cached, so the progress check there sees this list.
                        loadLogicalSets()
                    }
                    if (isRefresh && !isLoading) {
                        if ((logicalSetQualifiers == null || logicalSetQualifiers.isEmpty()) && getView() != null) {
                            LogUtil.e("qualifer - progress")
                            getView()!!.startView()
                        }
                        requestReport(productId)
                    }

                    // Outside a refresh no network data follows, so an empty or null local list
                    // ends in the empty state.
                    if (!isRefresh && (logicalSetQualifiers == null || logicalSetQualifiers.isEmpty())) {
                        getView()?.showEmpty()
                    }
                }

                override fun onError(error: Throwable) {
                    getView()?.onError(error)
                }
            }))
    }

    /**
     * Rewrites each qualifier's qualifierId in place to "<productId>_<id>" and builds a matching
     * link row for it; product 12 and id 7 give "12_7". qualifierIds is rebuilt from scratch on
     * every call.
     */
    private fun buildProductQualifiers(logicalQualifiers: List<LogicalSetQualifier>): List<ProductQualifier> {
        val productQualifiers = ArrayList<ProductQualifier>()
        qualifierIds = ArrayList()

        // Prefix each qualifier id with the product id so qualifiers stay scoped to their product
        for (logicalQualifier in logicalQualifiers) {
            logicalQualifier.qualifierId = productId.toString() + "_" + logicalQualifier.getId()

            val pq = ProductQualifier()
            pq.id = productId.toString() +"_" + logicalQualifier.getId()
            pq.qualifierId = productId.toString() +"_" + logicalQualifier.getId()
            pq.productId = productId
            productQualifiers.add(pq)

            qualifierIds!!.add(logicalQualifier.qualifierId)
        }

        return productQualifiers
    }

    /**
     * Handles the network reply by writing both lists to the database before showing them; nothing
     * is saved without a view, and the non-null reads throw if either list is missing.
     */
    override fun onResult(logicalSetResponse: LogicalSetResponse, refreshed: Boolean) {
        if (getView() != null) {
            val logicalSets = logicalSetResponse.logicalset!!
            saveLogicalSets(logicalSets)

            val qualifierList = logicalSetResponse.qualifierList!!
            saveQualifiers(qualifierList)
            if (!qualifierList.isEmpty()) getView()!!.showQualifiers(qualifierList, refreshed)
            getView()!!.showLogicalSets(logicalSets, refreshed)
        }
    }

    fun saveLogicalSets(logicalSets: List<LogicalSet>) {
        Observable.fromCallable {
            // Replaces rather than merges: this product's old rows are deleted before the new ones
            // are inserted, inside one callable.
            database.logicalSetDao().deleteByProduct(productId)
            database.logicalSetDao().insertAll(logicalSets)
            true
        }
            .compose(schedulers())
            .subscribe(resultObserver(this))
    }

    fun saveQualifiers(qualifierList: List<LogicalSetQualifier>) {
        // Must run before the callable below, because it prefixes the ids of qualifierList before
        // those rows are inserted, and that prefix is what lets loadQualifiers find them.
        val productQualifiers = buildProductQualifiers(qualifierList)

        Observable.fromCallable {
            database.productQualifierDao().deleteByProductId(productId.toLong())
            database.productQualifierDao().insertAll(productQualifiers)
            database.qualifierDao().insertAll(qualifierList)
            true
        }
            .compose(schedulers())
            .subscribe(resultObserver(this))
    }

    override fun clearData() {
        Observable.fromCallable {
            // Works only on this product's qualifiers through the prefix pattern; the result is
            // not observed, so stopView runs without waiting for it.
            database.qualifierDao().deleteUnlinked("${productId}_%")
            true
        }
            .compose(schedulers())

            .subscribe()
        getView()?.stopView()
    }

    override fun onError(error: Throwable) {
        getView()?.onError(error)
    }

    /**
     * A null productId throws at the first line; isLoading is reset so that a refresh can send one
     * new request.
     */
    fun loadForProduct(refresh: Boolean, productId: Int?) {
        this.productId = productId!!
        this.isRefresh = refresh
        isLoading = false

        loadQualifiers()


    }


    init {
        database = Orig3nDatabase.getInstance(context)
    }

    /**
     * Independent of the qualifier chain; it shows the stored product only when both the view and
     * the product are present.
     */
    fun loadProduct(productId: Int?) {
        val productDao = database.productDao()

        productDao.loadProduct(productId!!)
            .compose(schedulers())
            .subscribe(callbackObserver(object : ResultCallback<Product> {
                override fun onResult(product: Product?, refreshed: Boolean) {
                    if (getView() != null && product != null) {
                        getView()!!.showProduct(product)
                    }
                }

                override fun onError(error: Throwable) {
                    getView()?.onError(error)
                }
            }))
    }
}
