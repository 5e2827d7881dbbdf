/*
 * Shows a full-screen, non-cancelable dialog where a circular ProgressDraw animates to 100 while a
 * TickerView counts from zero up to successive targets taken from the "text_array" argument. The
 * fragment registers itself as the progress view's listener, and each onDismiss callback restarts
 * counting toward the next target. After the third target it hides the ticker, plays a zoom on the
 * progress view, then dismisses itself and notifies the DismissCallback. Arguments must be set
 * through newInstance before the view is created, because initViews and onViewCreated read them.
 */
package com.torrara.lifeprofile.features.report.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.torrara.lifeprofile.R.id as ViewIds
import app.listener.DismissCallback
import app.listener.DismissListener
import butterknife.ButterKnife
import butterknife.Unbinder
import com.torrara.lifeprofile.R
import com.torrara.lifeprofile.support.CounterTextView
import com.torrara.lifeprofile.support.CustomTextView
import com.torrara.lifeprofile.support.ProgressDraw
import com.robinhood.ticker.TickerView
import com.robinhood.ticker.TickerUtils
import java.util.Locale

class QualifierAnimationFragment : DialogFragment(), DismissListener {
    private var colorArray: IntArray? = null
    private var textArray: IntArray? = null
    private var productName: String? = null
    private var dismissListener: DismissCallback? = null
    private var unbinder: Unbinder? = null
    private var handler: Handler? = null
    /**
     * Value the ticker shows next; after a run completes it sits one past that run's target.
     */
    private var counter: Int = 0
    /**
     * Index into textArray of the target being counted toward; it goes 0, 1, 2, so textArray needs
     * at least three entries.
     */
    private var repeatCount: Int = 0

    companion object Factory {
        /**
         * The bundle is read for "color_array", "text_array" and "productName"; without
         * "text_array", initViews throws at its !! access.
         */
        fun newInstance(bundle: Bundle): QualifierAnimationFragment {
            val qualifierAnimationFragment = QualifierAnimationFragment()
            qualifierAnimationFragment.setArguments(bundle)
            return qualifierAnimationFragment
        }
    }

    private fun initViews(view: View) {
        if (getArguments() != null) {
            colorArray = getArguments()!!.getIntArray("color_array")
            textArray = getArguments()!!.getIntArray("text_array")
            productName = getArguments()!!.getString("productName")
        }
        val tickerView: TickerView? = view.findViewById(R.id.tickerView)
        val circularProgressBar: ProgressDraw? = view.findViewById(R.id.qualifier_view)
        val counterView: CounterTextView = view.findViewById(R.id.counter_text)
        circularProgressBar?.setTriColor(colorArray)
        circularProgressBar?.setAnimationListener(this)
        circularProgressBar?.setBackgroundColor(ContextCompat.getColor(view.context, R.color.charcoal_grey))
        // Resetting to 0 before animating makes the sweep always start from empty, whatever the
        // layout set.
        circularProgressBar?.progress = 0f
        circularProgressBar?.setProgressWithAnimation(100f)
        counterView.setValue(textArray!![0])
        handler = Handler()
        tickerView?.setTextSize(getResources().getDimension(R.dimen._35ssp))
        tickerView?.setTypeface(Typeface.DEFAULT_BOLD)
        tickerView?.gravity = Gravity.START
        tickerView?.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY)
        tickerView?.setCharacterLists(TickerUtils.provideNumberList())
        tickerView?.setAnimationDuration(100L)
        handler = Handler()
        // Counting begins as soon as the view is inflated, before onViewCreated fills in the
        // toolbar.
        startCounting()
    }

    private fun startExitAnimation() {
        // getView() is dereferenced with !! here, so this must only run while the fragment's view
        // exists.
        if (getContext() != null && getView()!!.context != null) {
            val scaleAnimation: Animation = AnimationUtils.loadAnimation(getView()!!.context, R.anim.zoom_in)

            // The zoom is started 600 ms after the exit is requested, on whatever progress view is
            // present then.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    val circularView: ProgressDraw? =
                        getView()?.findViewById(ViewIds.qualifier_view)
                    circularView?.startAnimation(
                        scaleAnimation
                    )
                }
            }, 600)

            // Dismissal and the callback happen only when the zoom finishes, so the caller hears
            // of it once the dialog is going away.
            scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    dismiss()
                    dismissListener?.onDismiss()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }
            }

            )

        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        setCancelable(false)
        // productName must be in the arguments; the toolbar views exist only after onCreateView,
        // so this cannot run earlier, such as in onCreate.
        setToolbarTitle(productName!!)
        super.onViewCreated(view, bundle)
    }

    // Ticks the counter up to the current target value, one step every 100 ms.
    fun startCounting() {
        // Each call replaces the handler. The 30 ms outer delay makes the step loop start after
        // the caller's current code, so a reset of counter and repeatCount made right after this
        // call is already in effect at the first step.
        handler = Handler()
        handler!!.postDelayed(object : Runnable {
            override fun run() {
                handler?.post(object : Runnable {
                    override fun run() {
                        // With a target of 3 the ticker shows 00, 01, 02, 03 about 100 ms apart;
                        // the step where counter is 4 ends the loop without posting again.
                        if (counter <= textArray!![repeatCount]) {
                            val tickerView2: TickerView? = getView()?.findViewById(ViewIds.tickerView)
                            // Pads to two digits, so 7 shows as "07"; values of 100 or more keep
                            // all their digits.
                            val valueHour: String = String.format(Locale.getDefault(), "%02d", counter)
                            tickerView2?.text = valueHour
                            if (counter == textArray!![repeatCount]) {
                                val  progressDraw: ProgressDraw? =getView()?.findViewById(ViewIds.qualifier_view)
                                // Tells the progress view which target index has just been
                                // reached.
                                progressDraw?.setTextFinished(repeatCount)
                            }
                            counter++
                            handler?.postDelayed(this, 100)
                        } else {
                            handler?.removeCallbacks(this)
                        }

                    }
                })
            }
        }, 30)
    }

    fun setDismissListener(dissmissListener: DismissCallback) {
        this.dismissListener = dissmissListener
    }


    fun setToolbarTitle(title: String) {
        // Each toolbar element is checked before it is changed; only the center title view is
        // dereferenced without a check.
        if (getView()?.findViewById<View?>(ViewIds.iv_toolbar_back) != null) {
            (getView()!!.findViewById<View>(ViewIds.iv_toolbar_back) as ImageView).visibility = View.INVISIBLE
        }
        if (getView()?.findViewById<View?>(ViewIds.tv_toolbar_title) != null) {
            (getView()!!.findViewById<View>(ViewIds.tv_toolbar_title) as CustomTextView).visibility = View.GONE
        }
        if (getView()?.findViewById<View?>(ViewIds.tv_toolbar_center_title) != null) {
            (getView()!!.findViewById<View>(ViewIds.tv_toolbar_center_title) as CustomTextView).visibility = View.VISIBLE
        }
        getView()!!.findViewById<CustomTextView>(ViewIds.tv_toolbar_center_title).text = title
        if (getView()?.findViewById<View?>(ViewIds.iv_more_option_1) != null) {
            (getView()!!.findViewById<View>(ViewIds.iv_more_option_1) as ImageView).setImageResource(R.drawable.ic_info)
        }
        if (getView()?.findViewById<View?>(ViewIds.iv_more_option_1) != null) {
            (getView()!!.findViewById<View>(ViewIds.iv_more_option_1) as ImageView).visibility = View.INVISIBLE
        }
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_qualifier_animation, container, false)
        unbinder = ButterKnife.bind(this, view)
        initViews(view)
        return view
    }

    override fun onDestroyView() {
        // Releases the ButterKnife bindings made in onCreateView before the view is torn down.
        unbinder?.unbind()
        super.onDestroyView()
    }

    override fun onDismiss() {
        // startCounting is called before the reset below, but its first step runs 30 ms later, so
        // it counts from 0 toward the new target. On the third call repeatCount stays 2 and
        // counter is already past textArray[2], so that loop stops at its first step.
        startCounting()
        if (repeatCount < 2) {
            counter = 0
            repeatCount++
        } else {
            // All three targets are done here, so the ticker is hidden and the exit zoom starts.
            val textView = getView()?.findViewById<View?>(ViewIds.tickerView) as TickerView?
            textView?.visibility = View.GONE
            startExitAnimation()
        }
    }
}
