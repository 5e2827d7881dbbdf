/*
 * Drives a product's qualifier summary screen. It reads product fields from its arguments, asks a
 * LogicalSetPresenter to fetch or refresh logical sets, and gets results back through the
 * LogicalSetDetailView callbacks. A two-tab non-swipeable pager holds a QualifierProfileFragment
 * and a GeneByGeneFragment: logical sets go to the first and sorted qualifiers to the second.
 * showQualifiers fills the shared colors, counts and qualifierNames arrays, which the three
 * qualifier circles and their result popups later read by index 0, 1 and 2. The content stays
 * invisible until onDismiss runs, either from the animation dialog or directly when no dialog is
 * shown, and then the app bar is animated to a new height.
 */
package com.torrara.lifeprofile.features.report.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import butterknife.ButterKnife
import butterknife.Unbinder

import app.listener.ActionCallback
import app.listener.DismissCallback
import app.report.presenter.LogicalSetPresenter
import app.report.view.LogicalSetDetailView
import app.util.AppUtils
import app.util.NetworkUtils
import app.util.ResizeAnimation

import com.facebook.stetho.common.LogUtil
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.torrara.lifeprofile.R
import com.torrara.lifeprofile.features.dashboard.adapters.DashboardPagerAdapter
import com.torrara.lifeprofile.network.response.dashboard.Product
import com.torrara.lifeprofile.network.response.report.LogicalSet
import com.torrara.lifeprofile.network.response.report.LogicalSetQualifier
import com.torrara.lifeprofile.support.CustomTextView
import com.torrara.lifeprofile.support.NonSwipeableViewPager
import com.torrara.lifeprofile.support.Orig3nBaseActivity
import com.torrara.lifeprofile.support.Orig3nToolbarFragment
import com.torrara.lifeprofile.support.QualifierView

class QualifierSummaryFragment : Orig3nToolbarFragment(), LogicalSetDetailView, DismissCallback, QualifierProfileFragment.LayoutCompletionListener {

    /**
     * Read from the "productID" argument in initViews; showLogicalSets, the dialog check in
     * showQualifiers and openProductInfo all use it.
     */
    private var productId: Int? = null
    private var productName: String? = null
    private var productDescription: String? = null
    private var presenter: LogicalSetPresenter? = null
    /**
     * summaryHtml and infoHtml come from the arguments and are overwritten by showProduct;
     * summaryHtml goes to the profile tab, and infoHtml decides which screen openProductInfo
     * opens.
     */
    private var summaryHtml: String? = null
    private var infoHtml: String? = null

    private var unbinder: Unbinder? = null

    /**
     * Both child fragments are recreated by setupTabsAndPager and cleared in onDestroyView, so
     * calls on them go through safe access or a null check.
     */
    private var profileFragment: QualifierProfileFragment? = null
    private var geneFragment: GeneByGeneFragment? = null
    /**
     * Holds the qualifiers in ascending sortId order once showQualifiers has run; it starts empty.
     */
    private var qualifiers: List<LogicalSetQualifier> = ArrayList()

    /**
     * One-shot guard: onDismiss sets it to false, so the reveal animation runs at most once per
     * fragment instance.
     */
    private var canDismiss = true
    private var skipDialog = false
    /**
     * Set when the animation dialog is shown, so a later showQualifiers call does not reveal the
     * content directly while that dialog is still pending.
     */
    private var dialogShown = false
    private var popupFragment: QualifierAnimationFragment? = null

    /**
     * colors and counts are filled in reverse sortId order by showQualifiers; index 0 feeds the
     * gifted circle, 1 the normal circle and 2 the adapt circle.
     */
    private var colors: IntArray? = null
    private var counts: IntArray? = null
    /**
     * Starts with five null slots, so reads before showQualifiers give null; updateQualifierViews
     * replaces it with an array sized to the qualifier list.
     */
    private var qualifierNames = arrayOfNulls<String>(5)

    /**
     * Orders elements by sortId through compareValues; it casts both arguments, so it only works
     * on lists of LogicalSetQualifier.
     */
    internal class SortIdComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as LogicalSetQualifier).sortId, (o2 as LogicalSetQualifier).sortId)
        }
    }

    companion object Factory {
        /**
         * Attaches the given bundle as arguments; initViews reads the keys productID, productName,
         * productDescription, productSummaryHtml and productInfoHtml from it.
         */
        fun newInstance(bundle: Bundle): QualifierSummaryFragment {
            val fragment = QualifierSummaryFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
    /**
     * Inflates a popup for the qualifier at index 0 and adds it to the container under the gifted
     * circle, sliding it in from the top. A count of 1 picks the singular word and 2 or more the
     * plural; the count, name and word are set into the result_count string through a bold span.
     * Clicking the container switches to the gene tab, collapses the app bar and scrolls that tab
     * to qualifier 0.
     */
    @SuppressLint("StringFormatMatches")
    private fun showGiftedResult() {

        // Inflated with no parent, so the layout params set below decide its size when it is
        // added.
        val popupBinding =
            (activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_popup_qualifier, null)


        val resultTextView: CustomTextView = popupBinding.findViewById(R.id.tv_result_count)
        val qualifierLayout: CardView? = popupBinding.findViewById(R.id.ll_popup_qualifier_result)
        val animation = AnimationUtils.loadAnimation(
            view!!.context,
            R.anim.slide_top_in
        )

        val plural = if (counts!![0] > 1) {
            getString(R.string.variants)
        } else {
            getString(R.string.variant)
        }

        val message = getResources().getString(R.string.result_count)
        resultTextView.text = AppUtils.buildBoldSpan(
            context,
            message,
            counts!![0].toString(),
            qualifierNames[0],
            plural
        )

        qualifierLayout!!.setBackgroundColor(colors!![0])
        popupBinding!!.startAnimation(animation)


        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, 0, 0, 0)

        popupBinding.layoutParams = lp
        // Each call adds one more popup, which is why onQualifierCircleClick empties the
        // containers through clearResultViews first.
        view!!.findViewById<LinearLayout>(R.id.ll_gifted_result).addView(popupBinding)
        // setOnClickListener replaces any earlier listener, so repeated popups leave a single
        // handler on the container.
        view!!.findViewById<LinearLayout>(R.id.ll_gifted_result).setOnClickListener {
            view!!.findViewById<TabLayout>(R.id.tl_main).getTabAt(1)?.select()
            view!!.findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false)

            geneFragment?.scrollToQualifier(0)


        }


    }

    /**
     * Same flow as showGiftedResult for index 1: the popup slides in from the left into the normal
     * container, and a click scrolls the gene tab to qualifier 1.
     */
    private fun showNormalResult() {

        val popupBinding =
            (activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.item_popup_qualifier,
                null
            )


        val resultTextView: CustomTextView = popupBinding.findViewById(R.id.tv_result_count)
        val qualifierLayout: CardView? = popupBinding.findViewById(R.id.ll_popup_qualifier_result)
        val animation = AnimationUtils.loadAnimation(
            view!!.context,
            R.anim.slide_left_in
        )

        val plural = if (counts!![1] > 1) {
            getString(R.string.variants)
        } else {
            getString(R.string.variant)
        }

        val message = getResources().getString(R.string.result_count)
        resultTextView.text = AppUtils.buildBoldSpan(
            context,
            message,
            counts!![1].toString(),
            qualifierNames[1],
            plural
        )


        qualifierLayout!!.setBackgroundColor(colors!![1])
        popupBinding!!.startAnimation(animation)


        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, 0, 0, 0)

        popupBinding.layoutParams = lp
        view!!.findViewById<LinearLayout>(R.id.ll_normal_result)
            .addView(popupBinding)

        view!!.findViewById<LinearLayout>(R.id.ll_normal_result).setOnClickListener {
            view!!.findViewById<TabLayout>(R.id.tl_main).getTabAt(1)?.select()
            view!!.findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false)

            geneFragment?.scrollToQualifier(1)

        }

    }

    /**
     * Same flow for index 2: the popup slides in from the right into the adapt container, and a
     * click scrolls the gene tab to qualifier 2.
     */
    private fun showAdaptResult() {
        val popupBinding =
            (activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.item_popup_qualifier,
                null
            )


        val resultTextView: CustomTextView = popupBinding.findViewById(R.id.tv_result_count)
        val qualifierLayout: CardView? = popupBinding.findViewById(R.id.ll_popup_qualifier_result)
        val animation = AnimationUtils.loadAnimation(
            view!!.context,
            R.anim.slide_right_in
        )

        val plural = if (counts!![2] > 1) {
            getString(R.string.variants)
        } else {
            getString(R.string.variant)
        }

        val message = getResources().getString(R.string.result_count)

        resultTextView.text = AppUtils.buildBoldSpan(
            context,
            message,
            counts!![2].toString(),
            qualifierNames[2],
            plural
        )

        qualifierLayout!!.setBackgroundColor(colors!![2])
        popupBinding!!.startAnimation(animation)


        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, 0, 0, 0)

        popupBinding.layoutParams = lp
        view!!.findViewById<LinearLayout>(R.id.ll_adapt_result).addView(popupBinding)
        view!!.findViewById<LinearLayout>(R.id.ll_adapt_result).setOnClickListener {
            view!!.findViewById<TabLayout>(R.id.tl_main).getTabAt(1)?.select()
            view!!.findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false)
            geneFragment?.scrollToQualifier(2)
        }
    }

    /**
     * Delegates to the inherited retryAction, as hideLoading does.
     */
    override fun showContent() {
        retryAction()
    }

    /**
     * Does nothing once context is null (fragment detached); otherwise shows a toast and then the
     * not-found dialog from showEmpty.
     */
    override fun showNetworkError() {
        if (context != null) {
            retryAction()
            showLongToast(getString(R.string.server_error_message))
            showEmpty()
        }
    }

    /**
     * Stores the product fields from the presenter and updates the title, then requests the
     * logical sets, passing whether a network is currently available.
     */
    override fun showProduct(product: Product) {
        productName = product.productName
        productDescription = product.productDescription
        infoHtml = product.infoHtml
        summaryHtml = product.summaryHtml
        showCenterTitle(productName)
        presenter!!.fetchLogicalSets(productId, NetworkUtils.isNetworkAvailable(context))
    }

    /**
     * The dialog's cancel callback pops the back stack down to the ReportFragment entry (flag 0
     * keeps that entry) and navigates with code 69; confirm does nothing.
     */
    override fun showMessage(errorMsg: String) {
        if (context != null) {
            retryAction()
            AppUtils.showDialogIfActive(context, "", errorMsg, getString(android.R.string.ok), "", object : ActionCallback {
                override fun onCancel() {
                    if (listener != null) {
                        activity!!.supportFragmentManager.popBackStack(ReportFragment::class.java.simpleName, 0)
                        listener!!.navigate(69, null)
                    }
                }

                override fun onConfirm() {

                }
            })
        }
    }

    override fun showLoading() {
        hideProgress()
    }

    override fun hideLoading() {
        retryAction()
    }

    /**
     * Not-found dialog whose cancel callback leaves through popToReportFragment.
     */
    override fun showEmpty() {
        if (context != null) {
            AppUtils.showDialogIfActive(context, "", getString(R.string.web_content_not_found), getString(android.R.string.ok), "", object : ActionCallback {
                override fun onCancel() {
                    popToReportFragment()
                }

                override fun onConfirm() {}
            })
        }
    }

    /**
     * Binds ButterKnife to the inflated view; the returned Unbinder is released in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_qualifier_summary, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * Needs productId and productName non-null when the profile fragment exists; any exception
     * thrown in this block is printed and swallowed, so the screen stays up.
     */
    override fun showLogicalSets(logicalSets: List<LogicalSet>?) {
        try {
            if (profileFragment != null) {
                profileFragment!!.setProductContent(logicalSets, summaryHtml, productDescription, productId!!, productName!!)
            }
            profileFragment?.calculateContentHeight()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showQualifiers(qualifierLogicalList: List<LogicalSetQualifier>) {
        // Sorts ascending by sortId; for example, sortIds 3, 1, 2 come out as 1, 2, 3.
        qualifiers = qualifierLogicalList.sortedWith(SortIdComparator())

        if (qualifiers.isNotEmpty()) {

            geneFragment?.displayQualifiers(qualifiers, productId)
            colors = IntArray(qualifierLogicalList.size)
            // Writing from the last index backwards reverses the order: with sorted sortIds 1, 2,
            // 3, colors[0] comes from sortId 3, colors[1] from 2 and colors[2] from 1.
            var z = qualifiers.size - 1

            // colours and counts are stored in reverse sort order
            for (qualifier in qualifiers) {
                // Color.parseColor throws IllegalArgumentException when colorCode is not a colour
                // string it recognises.
                colors!![z] = Color.parseColor(qualifier.colorCode)
                z--
            }

            counts = IntArray(qualifiers.size)

            var b = qualifiers.size - 1
            for (qualifier in qualifiers) {
                counts!![b] = qualifier.count
                b--
            }


            // Each circle's handler passes the index it reads from counts and colors.
            view?.findViewById<QualifierView>(R.id.qualifier_circle_gifted)
                ?.setOnClickListener {
                    onQualifierCircleClick(it, 0)
                }

            view?.findViewById<QualifierView>(R.id.qualifier_circle_normal)
                ?.setOnClickListener {
                    onQualifierCircleClick(it, 1)
                }

            view?.findViewById<QualifierView>(R.id.qualifier_circle_adapt)
                ?.setOnClickListener {
                    onQualifierCircleClick(it, 2)
                }

            // The circles read indices 0 to 2, so this path needs at least three qualifiers. A
            // zero count blanks the circle's text and dims the circle and its label to 30%
            // opacity; a positive count shows the number at full opacity.
            if (counts!![0] == 0) {
                view?.findViewById<QualifierView>(R.id.qualifier_circle_gifted)
                    ?.setText("")
                view?.findViewById<QualifierView>(R.id.qualifier_circle_gifted)
                    ?.alpha = 0.3f
                view?.findViewById<CustomTextView>(R.id.tv_gifted)?.alpha = 0.3f
            } else {
                view?.findViewById<QualifierView>(R.id.qualifier_circle_gifted)?.setText(
                    counts!![0].toString())

                view?.findViewById<QualifierView>(R.id.qualifier_circle_gifted)?.alpha = 1f
                view?.findViewById<CustomTextView>(R.id.tv_gifted)?.alpha = 1f
            }

            if (counts!![1] == 0) {
                view?.findViewById<QualifierView>(R.id.qualifier_circle_normal)?.setText("")
                view?.findViewById<QualifierView>(R.id.qualifier_circle_normal)?.alpha = 0.3f
                view?.findViewById<CustomTextView>(R.id.tv_normal)?.alpha = 0.3f
            } else {
                view?.findViewById<QualifierView>(R.id.qualifier_circle_normal)?.setText(
                    counts!![1].toString())

                view?.findViewById<QualifierView>(R.id.qualifier_circle_normal)?.alpha = 1f
                view?.findViewById<CustomTextView>(R.id.tv_normal)?.alpha = 1f
            }

            if (counts!![2] == 0) {
                view?.findViewById<QualifierView>(R.id.qualifier_circle_adapt)?.alpha = 0.3f
                view?.findViewById<CustomTextView>(R.id.tv_adapt)?.alpha = 0.3f
                view?.findViewById<QualifierView>(R.id.qualifier_circle_adapt)?.setText("")
            } else {
                view?.findViewById<QualifierView>(R.id.qualifier_circle_adapt)?.alpha = 1f
                view?.findViewById<CustomTextView>(R.id.tv_adapt)?.alpha = 1f
                view?.findViewById<QualifierView>(R.id.qualifier_circle_adapt)?.setText(
                    counts!![2].toString() + "")
            }

            val baseActivity = getBaseActivity()
            // The animation dialog appears only when the host activity has not yet recorded this
            // productId and skipDialog is false. Recording the id with ignoreErrorCode makes later
            // visits skip the dialog. Otherwise, if no dialog is pending, onDismiss reveals the
            // content at once.
            if (baseActivity != null && !baseActivity.isErrorIgnored(productId!!) && !skipDialog) {

                val bundle = Bundle()
                bundle.putString("productName", productName)
                // The dialog gets the same reversed counts and colors arrays that the circles use.
                bundle.putIntArray("text_array", counts)
                bundle.putIntArray("color_array", colors)

                popupFragment =
                    QualifierAnimationFragment.newInstance(bundle)

                popupFragment?.show(getChildFragmentManager(), "")
                // Registers this fragment as the dialog's DismissCallback, so the dialog's
                // dismissal can reach onDismiss.
                popupFragment?.setDismissListener(this)
                dialogShown = true
                baseActivity.ignoreErrorCode(productId!!)
            } else if (!dialogShown) {
                onDismiss()
            }

            // Reads colors, so it has to run after the fill loops above.
            updateQualifierViews()
        }
    }

    /**
     * Sets the title and the three labels from the reversed names. Each circle gets a grey
     * background, its running animation cleared, its colour from colors and its progress reset to
     * 0.
     */
    private fun updateQualifierViews() {
        view?.findViewById<CustomTextView>(R.id.tv_result_at_glance)
            ?.text = getString(R.string.result_glance)

        // Rebuilt in the same reverse order as colors and counts, so qualifierNames[i] matches
        // counts[i] and colors[i].
        qualifierNames = arrayOfNulls(qualifiers.size)

        var w = qualifiers.size - 1
        for (qualifier in qualifiers) {
            qualifierNames[w] = qualifier.name
            w--
        }
        view?.findViewById<CustomTextView>(R.id.tv_gifted)?.text = qualifierNames[0]
        view?.findViewById<CustomTextView>(R.id.tv_normal)?.text = qualifierNames[1]
        view?.findViewById<CustomTextView>(R.id.tv_adapt)?.text = qualifierNames[2]

        view?.findViewById<QualifierView>(R.id.qualifier_circle_gifted)?.setBackgroundColor(
            ContextCompat.getColor(
                view!!.context,
                R.color.charcoal_grey
            )
        )
        view?.findViewById<QualifierView>(R.id.qualifier_circle_gifted)?.clearAnimation()
        view?.findViewById<QualifierView>(R.id.qualifier_circle_gifted)
            ?.setColor(colors!![0])
        view?.findViewById<QualifierView>(R.id.qualifier_circle_gifted)?.setProgress(0f)


        view?.findViewById<QualifierView>(R.id.qualifier_circle_normal)?.setBackgroundColor(
            ContextCompat.getColor(
                view!!.context,
                R.color.charcoal_grey
            )
        )
        view?.findViewById<QualifierView>(R.id.qualifier_circle_normal)?.clearAnimation()
        view?.findViewById<QualifierView>(R.id.qualifier_circle_normal)
            ?.setColor(colors!![1])
        view?.findViewById<QualifierView>(R.id.qualifier_circle_normal)
            ?.setProgress(0f)

        view?.findViewById<QualifierView>(R.id.qualifier_circle_adapt)?.setBackgroundColor(
            ContextCompat.getColor(
                view!!.context,
                R.color.charcoal_grey
            )
        )
        view?.findViewById<QualifierView>(R.id.qualifier_circle_adapt)?.clearAnimation()
        view?.findViewById<QualifierView>(R.id.qualifier_circle_adapt)?.setColor(colors!![2])

        view?.findViewById<QualifierView>(R.id.qualifier_circle_adapt)?.setProgress(0f)

    }


    /**
     * Hides the content until onDismiss, reads the product arguments and starts loading, then
     * builds the tabs and wires the toolbar buttons and the touch handler.
     */
    override fun initViews(view: View) {

        // INVISIBLE rather than GONE keeps the content in the layout while hidden; onDismiss makes
        // it VISIBLE.
        this.view!!.findViewById<CoordinatorLayout>(R.id.coordinate_layout_qualifiers).visibility = View.INVISIBLE

        Snackbar.make(this.view!!.findViewById<AppBarLayout>(R.id.app_bar), "", Snackbar.LENGTH_LONG)



        this.view!!.findViewById<ImageView>(R.id.iv_toolbar_back).visibility = View.VISIBLE
        this.view!!.findViewById<ImageView>(R.id.iv_toolbar_back).setImageResource(R.drawable.ic_home_white)

        // Without arguments there is no product to load, so the not-found dialog is shown instead;
        // the tabs are still set up below.
        if (getArguments() != null) {
            productId = getArguments()!!.getInt("productID")
            productName = getArguments()!!.getString("productName")
            productDescription = getArguments()!!.getString("productDescription")
            summaryHtml = getArguments()!!.getString("productSummaryHtml")
            infoHtml = getArguments()!!.getString("productInfoHtml")

            presenter = LogicalSetPresenter(view.context)
            presenter!!.attachView(this)
            // A missing or empty product name makes the presenter call refreshLogicalSets;
            // otherwise fetchLogicalSets runs with the current network state.
            if (productName.isNullOrEmpty()) {
                presenter!!.refreshLogicalSets(productId)
            } else {
                presenter!!.fetchLogicalSets(productId, NetworkUtils.isNetworkAvailable(view.context))
            }


            this.view!!.findViewById<ImageView>(R.id.iv_more_option_1).visibility = View.VISIBLE
            this.view!!.findViewById<ImageView>(R.id.iv_more_option_1).setImageResource(R.drawable.ic_info)

            showCenterTitle(productName)
        } else {
            showEmpty()
        }

        setupTabsAndPager()


        this.view!!.findViewById<ImageView>(R.id.iv_more_option_1).setOnClickListener { openProductInfo() }


        // A touch that starts on the content removes any open result popups; the event then goes
        // to the view's own touch handling, and true is returned if the view is null.
        this.view!!.findViewById<CoordinatorLayout>(R.id.coordinate_layout_qualifiers).setOnTouchListener { v, event ->

            if (event?.action == MotionEvent.ACTION_DOWN) {
                clearResultViews()
            }
            v?.onTouchEvent(event) ?: true
        }

        this.view!!.findViewById<ImageView>(R.id.iv_toolbar_back).setOnClickListener {
            popToReportFragment()
        }
    }

    /**
     * Acts only while a listener and an activity are present: pops to the ReportFragment
     * back-stack entry and navigates with code 6.
     */
    private fun popToReportFragment() {
        if (listener != null && activity != null) {
            activity!!.supportFragmentManager.popBackStack(ReportFragment::class.java.simpleName, 0)
            listener!!.navigate(6, null)
        }
    }

    /**
     * Empties all three popup containers; it runs before a new popup is shown, on tab selection
     * and on touches on the content.
     */
    fun clearResultViews() {


        view?.findViewById<LinearLayout>(R.id.ll_normal_result)?.removeAllViews()
        view?.findViewById<LinearLayout>(R.id.ll_adapt_result)?.removeAllViews()
        view?.findViewById<LinearLayout>(R.id.ll_gifted_result)?.removeAllViews()


    }

    /**
     * Each call rebuilds both tabs and creates fresh child fragments, replacing earlier
     * references. TabLayoutOnPageChangeListener keeps the tabs in step with the pager, and the
     * listener below keeps the pager in step with the tabs.
     */
    private fun setupTabsAndPager() {

        view?.findViewById<TabLayout>(R.id.tl_main)?.removeAllTabs()
        view?.findViewById<TabLayout>(R.id.tl_main)?.addTab(view!!.findViewById<TabLayout>(R.id.tl_main).newTab().setText(getResources().getString(R.string.profile_qualifier)))
        view?.findViewById<TabLayout>(R.id.tl_main)?.addTab(view!!.findViewById<TabLayout>(R.id.tl_main).newTab().setText(getResources().getString(R.string.gene_by_qualifier)))

        profileFragment =
            QualifierProfileFragment()
        geneFragment = GeneByGeneFragment()

        val fragments = ArrayList<Fragment>()
        fragments.add(profileFragment!!)
        fragments.add(geneFragment!!)

        // Lets the profile fragment report when its layout is done, so onLayoutCompleted can
        // resize the toolbar.
        profileFragment?.setOnCompletionListener(this)

        val accountPagerAdapter = DashboardPagerAdapter(getChildFragmentManager(), fragments)

        view?.findViewById<NonSwipeableViewPager>(R.id.vp_qualifier)?.setAdapter(accountPagerAdapter)
        view?.findViewById<NonSwipeableViewPager>(R.id.vp_qualifier)?.setCurrentItem(0)
        view?.findViewById<NonSwipeableViewPager>(R.id.vp_qualifier)?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(view!!.findViewById<TabLayout>(R.id.tl_main)))

        view!!.findViewById<TabLayout>(R.id.tl_main).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tab 1 fixes the toolbar at dp_56, sizes the linear container to the screen height
            // minus dp_70 and collapses the app bar. Tab 0 sizes the toolbar to the screen height
            // left over by the profile content and shows the profile padding view.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                view?.findViewById<NonSwipeableViewPager>(R.id.vp_qualifier)
                    ?.setCurrentItem(tab!!.position)
                geneFragment?.scrollToTop()
                val displaymetrics = DisplayMetrics()
                activity!!.windowManager.defaultDisplay
                    .getMetrics(displaymetrics)
                clearResultViews()
                when (tab!!.position) {

                    1 -> {

                        val result = view!!.findViewById<Toolbar>(R.id.tool_bar)
                        val lParam = result.layoutParams
                        lParam.height = getResources().getDimension(R.dimen.dp_56).toInt()
                        result.layoutParams = lParam
                        // For example, a 1920 px screen with dp_70 at 210 px gives a container
                        // height of 1710 px.
                        view!!.findViewById<LinearLayout>(R.id.linear).layoutParams.height = displaymetrics.heightPixels - getResources().getDimension(R.dimen.dp_70).toInt()
                        view!!.findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false)

                    }
                    else -> {
                        val height = profileFragment?.calculateContentHeight()
                        profileFragment?.showPaddingView()
                        adjustToolbarHeight(height)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                geneFragment?.scrollToTop()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                geneFragment?.scrollToTop()
            }
        })
    }

    /**
     * Returns null when the fragment is detached; a host of any other activity type makes the cast
     * throw ClassCastException.
     */
    fun getBaseActivity(): Orig3nBaseActivity? {
        return activity as Orig3nBaseActivity?
    }

    /**
     * Passes the report Uri to the profile tab's savePdf; nothing happens when that tab has not
     * been created.
     */
    fun sendReportUri(reportContentUri: Uri) {
        if (profileFragment != null) {
            profileFragment!!.savePdf(reportContentUri)
        }
    }

    /**
     * Sets the toolbar height to the screen height minus childHeight, so a 1920 px screen with
     * 1200 px of content gives 720 px. childHeight must be non-null, which needs the profile
     * fragment to exist.
     */
    private fun adjustToolbarHeight(childHeight: Int?) {
        val result = view!!.findViewById<Toolbar>(R.id.tool_bar)
        val lParam = result.layoutParams
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay
            .getMetrics(displayMetrics)
        val heightPixels: Int = displayMetrics.heightPixels

        lParam.height = heightPixels - childHeight!!
        LogUtil.e("childheight $childHeight : ${lParam.height}")
        result.layoutParams = lParam
    }

    /**
     * Clears popups first, then shows one only for a positive count; the clicked view's id picks
     * which of the three popup builders runs.
     */
    private fun onQualifierCircleClick(v: View?, qualifier: Int) {
        clearResultViews()
        if (counts!![qualifier] > 0) {
            when (v?.id) {
                R.id.qualifier_circle_gifted -> {
                    showGiftedResult()
                }
                R.id.qualifier_circle_normal -> {
                    showNormalResult()
                }
                R.id.qualifier_circle_adapt -> {
                    showAdaptResult()
                }
            }
        }
    }

    /**
     * Resizes the toolbar only while pager item 0, the profile page, is showing, so the gene tab
     * keeps its fixed toolbar height.
     */
    override fun onLayoutCompleted() {
        val height: Int? = profileFragment?.calculateContentHeight()
        if (view?.findViewById<NonSwipeableViewPager>(R.id.vp_qualifier)?.currentItem == 0) {
            adjustToolbarHeight(height)
        }
    }

    /**
     * A non-empty infoHtml navigates with code 66, passing the HTML and the product id as a
     * string; otherwise code 9 gets the plain description. infoHtml must be non-null here.
     */
    private fun openProductInfo() {
        if (listener != null) {
            val bundle = Bundle()
            if (infoHtml!!.isNotEmpty()) {

                bundle.putString("productName", productName)
                bundle.putString("productInfoHtml", infoHtml)
                bundle.putString("productID", productId.toString())
                listener!!.navigate(66, bundle)
            } else {


                bundle.putString("productName", productName)
                bundle.putString("productDescription", productDescription)
                listener!!.navigate(9, bundle)
            }
        }
    }


    /**
     * Drops the child fragment references and detaches the presenter only if this view is attached
     * to it. It then unbinds ButterKnife before the base class tears the view down. presenter must
     * have been created in initViews.
     */
    override fun onDestroyView() {
        geneFragment = null
        profileFragment = null
        popupFragment = null

        if (presenter!!.isViewAttached(this)) {
            presenter?.detachView(this)
        }
        unbinder?.unbind()
        super.onDestroyView()
    }

    /**
     * Runs once: canDismiss turns false and the fl_qualifier frame is hidden. The app bar then
     * animates over 500 ms from _360sdp to the screen height minus 200 px (1720 px on a 1920 px
     * screen), and the content is made visible right away, not after the animation.
     */
    override fun onDismiss() {
        if (canDismiss && activity != null) {
            canDismiss = false
            view?.findViewById<FrameLayout>(R.id.fl_qualifier)?.setVisibility(View.GONE)
            val displaymetrics = DisplayMetrics()
            activity!!.windowManager.defaultDisplay
                .getMetrics(displaymetrics)

            val finalHeight: Int = displaymetrics.heightPixels - 200

            val animation: Animation = ResizeAnimation(view!!.findViewById<AppBarLayout>(R.id.app_bar), getResources()
                .getDimension(R.dimen._360sdp).toInt(), finalHeight)
            animation.setDuration(500)
            view!!.findViewById<AppBarLayout>(R.id.app_bar).startAnimation(animation)


            val cv = view!!.findViewById<CoordinatorLayout>(R.id.coordinate_layout_qualifiers)
            cv.setVisibility(View.VISIBLE)


        }
    }
}
