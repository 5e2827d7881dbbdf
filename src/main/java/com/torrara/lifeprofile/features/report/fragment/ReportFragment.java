/*
 * Shows one user's result for a single SNP of a product: a tri-colour gauge, a tab for the result
 * variant, descriptions, a collapsible reference list and a pager of in-app items. initViews reads
 * the product and SNP ids from the arguments, attaches both presenters and asks UserSnpPresenter
 * to load. The presenter answers through the UserSnpView callbacks, chiefly showUserSnp, which
 * stores the response in userSnpResponse. Tab building, the gauge, the result tag and the purchase
 * hand-off read that stored field, so it must be set before they run. Navigation leaves through
 * listener.onFragmentAction with numeric action codes and Bundles, and onDestroyView undoes the
 * bindings, presenter attachments and posted callbacks.
 */
package com.torrara.lifeprofile.features.report.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.Unbinder;

import app.report.adapter.InAppDetailsPagerAdapter;
import app.report.adapter.ReferencesAdapter;
import app.report.presenter.ReportPublishPresenter;
import app.report.presenter.UserSnpPresenter;
import app.report.view.ReportErrorView;
import app.report.view.UserSnpView;
import app.listener.ActionCallback;
import app.listener.IndexedCallback;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.WebLinkHandler;

import com.google.android.material.tabs.TabLayout;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.snp.InApp;
import com.torrara.lifeprofile.network.response.snp.UserSnpResponse;
import com.torrara.lifeprofile.network.response.snp.Variant;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.NonSwipeableViewPager;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment;
import com.torrara.lifeprofile.support.ReportView;

import java.util.Collections;
import java.util.List;

public final class ReportFragment extends Orig3nToolbarFragment implements UserSnpView, IndexedCallback<InApp>, ReportErrorView {
    @BindView(R.id.reportview)
    ReportView mReportView;
    @BindView(R.id.tl_snps)
    TabLayout mTablayoutSnps;
    @BindView(R.id.tv_result_varient)
    CustomTextView mTvResultVarient;
    @BindView(R.id.tv_snp_short_desc)
    CustomTextView mTvSnpShortDesc;
    @BindView(R.id.tv_snp_desc)
    CustomTextView mTvSnpDesc;
    @BindView(R.id.cv_snp_desc)
    CardView mCvSnpDesc;
    @BindView(R.id.tv_comments_head)
    CustomTextView mTvCommentsHead;
    @BindView(R.id.tv_comments)
    CustomTextView mTvComments;
    @BindView(R.id.ll_comments)
    LinearLayout mLlComments;
    @BindView(R.id.cv_comments)
    CardView mCvComments;
    @BindView(R.id.tv_reference_head)
    CustomTextView mTvReferenceHead;
    @BindView(R.id.ll_reference)
    LinearLayout mLlReference;
    @BindView(R.id.cv_reference)
    CardView mCvReference;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.rv_reference)
    RecyclerView mRvReference;
    @BindView(R.id.nsw_report)
    NestedScrollView mNestedScrollViewReport;
    @BindView(R.id.cv_in_app_product)
    CardView mCvInAppProduct;

    /**
     * Showing all in app products available
     * */
    @BindView(R.id.in_app_pager)
    NonSwipeableViewPager mInAppProductView;
    @BindView(R.id.in_app_next)
    ImageButton inAppNextBut;
    @BindView(R.id.in_app_previous)
    ImageButton inAppPreviousBut;
    @BindView(R.id.iv_more_option_1)
    ImageView iVImageViewMore1;


    /**
     * Read from the arguments in initViews and 0 when absent; sent to loadSnp, publishReport and
     * the purchase bundle.
     */
    private int productId, snpId;
    /**
     * Set while a landing page URL is being opened and cleared by the handler 500 ms later, so a
     * second tap inside that window is ignored.
     */
    private boolean landingPageOpening;

    private UserSnpPresenter reportPresenter;
    /**
     * Last valid response shown; null until showUserSnp first gets a result variant, and compared
     * with the next response to decide whether tabs and gauge are rebuilt.
     */
    private UserSnpResponse userSnpResponse;
    private ReportPublishPresenter inAppPresenter;

    private Handler handler;
    private Unbinder unbinder;
    /**
     * Chooses which action code openSummary sends: 67 when true, 6 otherwise.
     */
    private boolean genePurchasedClick;
    /**
     * Makes the pending dialog appear at most once per fragment instance; nothing resets it.
     */
    private boolean pendingDialogShown;

    /**
     * pos must be inside the list, and the returned string goes to Color.parseColor, which throws
     * IllegalArgumentException for text it cannot parse.
     */
    private String qualifierColorAt(List<Variant> variant, int pos) {
        return variant.get(pos).getQualifierColorcode();
    }

    /**
     * Find the variant/index of the Resulted Variant from variant list
     */
    private int findResultVariantIndex(UserSnpResponse userSnpResponse, List<Variant> variants) {
        // Matches names exactly (case-sensitive), skips null entries and returns the first match
        // or -1; for names [AA, AG, GG] and result AG it returns 1.
        for (int index = 0; index < variants.size(); index++) {
            Variant variant = variants.get(index);
            if (variant != null) {
                if (TextUtils.equals(variant.getName(), userSnpResponse.getResultVariant().getName()))
                    return index;
            }
        }
        return -1;
    }

    /**
     * Method to setup In App Section whenever  user snp is called
     *
     * @param inAppList in App product
     */
    private void showInAppProducts(List<InApp> inAppList) {
        mInAppProductView.setFocusable(false);
        // A null or empty list hides the whole card and leaves the pager and arrows untouched.
        boolean isProdAvail = inAppList != null && inAppList.size() > 0;
        mCvInAppProduct.setVisibility(isProdAvail ? View.VISIBLE : View.GONE);
        if (isProdAvail) {
            // sort the profile items based on sortid
            Collections.sort(inAppList, (o1, o2) -> o1.getSortId().compareTo(o2.getSortId()));
            mInAppProductView.setAdapter(new InAppDetailsPagerAdapter(getChildFragmentManager(), getContext(), inAppList, this::select));
            // Sets the arrow alphas for the current page now, because the page-change callback
            // runs only when the selected page changes.
            onInAppItemChanged(mInAppProductView.getCurrentItem());
            // A single item has nowhere to page to, so both arrows are hidden.
            if (inAppList.size() == 1) {
                inAppPreviousBut.setVisibility(View.GONE);
                inAppNextBut.setVisibility(View.GONE);
            } else {
                inAppPreviousBut.setVisibility(View.VISIBLE);
                inAppNextBut.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The Bundle should carry productID, snpId, genePurchasedProductClick and geneName, which
     * initViews reads; passing them through setArguments lets them survive the fragment being
     * re-created.
     */
    public static ReportFragment newInstance(Bundle args) {
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends action 6 with no bundle; does nothing when no listener is set.
     */
    private void navigateBack() {
        if (listener != null) {
            listener.onFragmentAction(6, null);
        }
    }

    /**
     * Fills the description card only when the tab's custom label equals the variant's name; a tab
     * without a custom view changes nothing.
     */
    private void setTabDescription(TabLayout.Tab tab, Variant snp) {
        View customView = tab.getCustomView();
        if (customView != null) {
            CustomTextView tvVariant = customView.findViewById(R.id.tv_snap_varient_name);
            if (snp != null && snp.getName() != null && tvVariant != null && snp.getName().equals(tvVariant.getText()))
                mTvSnpDesc.setText(snp.getDescription());
        }
    }

    /**
     * Colours the gauge from the variants sorted by qualifier sort id and arranges them so that,
     * with three variants, the result variant sits in the middle slot.
     */
    private void setupTriColorReport(UserSnpResponse userSnpResponse) {
        mReportView.clearAnimation();

        List<Variant> variants = sortVariants(userSnpResponse);
        int index = findResultVariantIndex(this.userSnpResponse, variants);
        // With sorted [A, B, C]: result A at 0 rotates by 1 to [C, A, B]; result C at 2 rotates by
        // 2 to [B, C, A]; result at 1 or not found (-1) leaves the order as is.
        if (index != -1)
            if (index == 0) {
                Collections.rotate(variants, 1);
            } else if (index == 2) {
                Collections.rotate(variants, 2);
            }
        // Needs at least three variants, since slot 2 is read.
        int greenColor = Color.parseColor(qualifierColorAt(variants, 0));
        int yellowColor = Color.parseColor(qualifierColorAt(variants, 1));
        int redColor = Color.parseColor(qualifierColorAt(variants, 2));
        int[] colors = {
                greenColor,
                yellowColor,
                redColor
        };
        mReportView.setTriColors(colors);
        String qualifier = this.userSnpResponse.getResultVariant().getQualifier();

        mReportView.setCenterText(qualifier);
        // Resetting to 0 before animating to 100 makes the gauge refill on each new result.
        mReportView.setProgress(0f);
        mReportView.setProgressWithAnimation(100);
    }

    /**
     * Adds one tab for each variant whose name equals the result name ignoring case; selected ends
     * as the last such variant, and every tab gets its label.
     */
    private void setupTabs(UserSnpResponse userSnpResponse) {
        mTablayoutSnps.removeAllTabs();
        Variant selected = null;
        for (int i = 0; i < this.userSnpResponse.getSnp().getVariants().size(); i++) {
            if (this.userSnpResponse.getSnp().getVariants().get(i).getName().equalsIgnoreCase(this.userSnpResponse.getResultVariant().getName())) {
                mTablayoutSnps.addTab(mTablayoutSnps.newTab());
                selected = userSnpResponse.getSnp().getVariants().get(i);
            }
        }
        sortVariants(userSnpResponse);
        for (int i = 0; i < mTablayoutSnps.getTabCount(); i++) {
            TabLayout.Tab tab = mTablayoutSnps.getTabAt(i);
            if (tab != null && selected != null) {
                try {
                    // A failure while building a tab view is printed and that tab is left without
                    // a custom view.
                    tab.setCustomView(createTabView(selected.getName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (mTablayoutSnps.getTabCount() > 0) {
            TabLayout.Tab tabTemp = mTablayoutSnps.getTabAt(0);
            // Only the first tab sets the description card.
            setTabDescription(tabTemp, selected);
        }

        // 0 is TabLayout.GRAVITY_FILL and 1 is TabLayout.MODE_FIXED.
        mTablayoutSnps.setTabGravity(0);
        mTablayoutSnps.setTabMode(1);
    }

    private void showPendingDialog() {
        if (!pendingDialogShown) {
            // The flag is set before the dialog is shown, so repeated showUserSnp calls do not
            // stack dialogs.
            pendingDialogShown = true;
            AppUtils.showAlertDialog(getContext(), "", getString(R.string.report_pending),
                    getString(android.R.string.ok), "", new ActionCallback() {
                        @Override
                        public void onCancel() {
                            // Cancelling the pending dialog leaves the screen; confirming does
                            // nothing.
                            navigateBack();
                        }

                        @Override
                        public void onConfirm() {
                        }
                    });
        }
    }

    /**
     * Reached from the view-summary label on a variant tab; the bundle always asks the next screen
     * to hide its button.
     */
    private void openSummary() {

        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("hide_button", true);

            if (genePurchasedClick) {
                listener.onFragmentAction(67, bundle);
            } else {
                listener.onFragmentAction(6, bundle);

            }
        }
    }

    /**
     * Returns the list from AppUtils.copyList sorted ascending by getQualifierSortId; the gauge
     * uses this order.
     */
    private List<Variant> sortVariants(UserSnpResponse userSnpResponse) {
        List<Variant> list = AppUtils.copyList(userSnpResponse.getSnp().getVariants());
        Collections.sort(list, (o1, o2) -> o1.getQualifierSortId().compareTo(o2.getQualifierSortId()));
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showContent() {
        retryAction();
    }

    @Override
    public void showUnknownError() {
        AppUtils.showToast(getContext(), getString(R.string.server_error_message));
    }

    @Override
    public void showNetworkError() {
        retryAction();
    }

    /**
     * Creates the custom view of a variant tab
     */
    public View createTabView(String tabName) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_custom, null);
        CustomTextView tvSnapVarientName = view.findViewById(R.id.tv_snap_varient_name);
        tvSnapVarientName.setText(tabName);
        CustomTextView tvSnapResultTag = view.findViewById(R.id.tv_result);
        tvSnapResultTag.setVisibility(userSnpResponse.getResultVariant().getName().equalsIgnoreCase(tabName) ? View.VISIBLE : View.INVISIBLE);
        CustomTextView tvSnapViewSummary = view.findViewById(R.id.tv_view_summary);
        tvSnapViewSummary.setOnClickListener(v -> openSummary());
        tvSnapViewSummary.setVisibility(View.VISIBLE);
        return view;
    }


    /**
     * This method to the publish the InApp product clicks
     *
     * @param view      view whose context is used for the network check
     * @param profileId id of the clicked in app item
     */
    public void reportInAppClick(final View view, final int profileId) {
        // Nothing is published when the network check fails.
        if (NetworkUtils.checkNetworkConnection(view.getContext(), true)) {
            inAppPresenter.publishReport(productId, profileId);
        }
    }

    /**
     * Handles a click on an in app item according to its action type.
     */
    @Override
    public void select(int profId, InApp inAppItem) {
        // 0 opens the landing page and publishes the click, 1 opens the purchase flow and
        // publishes it, 3 plays the first media item's video (the media list must not be empty)
        // without publishing; any other value does nothing.
        switch (profId) {
            case 0:
                openLandingPage(inAppItem);
                reportInAppClick(getView(), inAppItem.getId());
                break;
            case 1:
                openInAppPurchase(inAppItem);
                reportInAppClick(getView(), inAppItem.getId());
                break;
            case 3:
                Bundle bundle = new Bundle();
                bundle.putString("video_url", inAppItem.getMediaList().get(0).mediaUrl);
                bundle.putString("imageUrl", inAppItem.getMediaList().get(0).mediaThumbnailUrl);
                listener.onFragmentAction(70, bundle);
                break;

        }
    }

    public void openInAppPurchase(InApp inAppItem) {
        if (listener != null) {
            Bundle bundle = new Bundle();
            // The ints go out as strings by concatenation, e.g. productId 12 becomes "12".
            bundle.putString("productID", productId + "");
            bundle.putString("snpId", snpId + "");
            bundle.putString("Variant", userSnpResponse.getResultVariant().getName());
            bundle.putParcelable("inAppItem", inAppItem);
            listener.onFragmentAction(64, bundle);
        }
    }

    public void openLandingPage(InApp inAppItem) {
        if (inAppItem != null && inAppItem.getLandingPage() != null
                && !TextUtils.isEmpty(inAppItem.getLandingPage().getUrl())
                && !landingPageOpening) {
            landingPageOpening = true;
            WebLinkHandler.openUrl(getContext(), inAppItem.getLandingPage().getUrl());
            // The reset is posted on the fragment's handler; onDestroyView removes it if the view
            // goes first.
            handler.postDelayed(() -> landingPageOpening = false, 500);
        }
    }

    @Override
    public void showMessage(String message) {
        retryAction();
        // A null, empty or literal "null" message is replaced with the report_data_unavailable
        // text.
        final String dialogMessage = TextUtils.isEmpty(message) || message.equals("null") ? getString(R.string.report_data_unavailable) : message;
        AppUtils.showAlertDialog(getContext(), "", dialogMessage, getString(android.R.string.ok), "", new ActionCallback() {
            @Override
            public void onCancel() {
                if (listener != null) {
                    // popBackStack with flags 0 pops the entries above the
                    // QualifierSummaryFragment entry and keeps that entry.
                    getActivity().getSupportFragmentManager().popBackStack(QualifierSummaryFragment.class.getSimpleName(), 0);
                    listener.onFragmentAction(69, null);
                }
            }

            @Override
            public void onConfirm() {
            }
        });

    }

    @Override
    public void showLoading() {
        hideProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Bindings are dropped first, then both presenters are detached so they stop calling back
        // into this fragment.
        if (unbinder != null) unbinder.unbind();
        if (reportPresenter.isViewAttached(this)) reportPresenter.detachView(this);
        if (inAppPresenter.isViewAttached(this)) inAppPresenter.detachView(this);
        // Clears the pending landing-page reset so it does not run after the view is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void hideLoading() {
        retryAction();
    }

    @OnPageChange(R.id.in_app_pager)
    public void onInAppItemChanged(int position) {
        // With three items: page 0 dims previous to 0.3, page 2 dims next to 0.3, page 1 leaves
        // both at full; with one item both are dimmed.
        if (position == 0) {
            inAppPreviousBut.setAlpha(0.3f);
        } else {
            inAppPreviousBut.setAlpha(1.0f);
        }
        if (position == mInAppProductView.getAdapter().getCount() - 1) {
            inAppNextBut.setAlpha(0.3f);
        } else {
            inAppNextBut.setAlpha(1f);
        }
    }

    /**
     * Click view for the IN APP next
     */
    @OnClick(R.id.in_app_next)
    public void onInAppNextClick(View view) {
        // The pager does not swipe, so the arrows move it one page with arrowScroll.
        mInAppProductView.arrowScroll(View.FOCUS_RIGHT);
    }

    /**
     * Click view for the IN APP Previous
     */
    @OnClick(R.id.in_app_previous)
    public void onInAppPreviousClick(View view) {
        mInAppProductView.arrowScroll(View.FOCUS_LEFT);
    }

    /**
     * Click listener for the reference header
     */
    @OnClick(R.id.tv_reference_head)
    public void onRefHeadClicked() {
        // Each tap flips the list between shown and hidden and swaps the header's arrow icon to
        // match.
        if (mRvReference.getVisibility() == View.GONE) {
            mRvReference.setVisibility(View.VISIBLE);
            mTvReferenceHead.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up, 0);
            // The 300 ms delay lets the newly shown list lay out before scrolling to the bottom.
            mNestedScrollViewReport.postDelayed(()
                    -> mNestedScrollViewReport.fullScroll(View.FOCUS_DOWN), 300);

        } else {
            mTvReferenceHead.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down, 0);
            mRvReference.setVisibility(View.GONE);

        }
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked() {
        navigateBack();
    }

    @Override
    public void showUserSnp(UserSnpResponse userSnpResponse, boolean showDialog) {


        // This branch also runs when userSnpResponse itself is null, and then returns without
        // changing the screen.
        if (userSnpResponse == null || userSnpResponse.getResultVariant() == null) {
            // Without a result variant the report is hidden; the pending dialog appears whenever
            // offline, and when online only if showDialog is true.
            if (userSnpResponse != null && userSnpResponse.getResultVariant() == null) {
                mNestedScrollViewReport.setVisibility(View.GONE);
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    showPendingDialog();
                } else {
                    if (showDialog) {
                        showPendingDialog();

                    }
                }
            }
            return;
        }

        mNestedScrollViewReport.setVisibility(View.VISIBLE);

        // Computed before the field is replaced; the first response, or a result variant with a
        // different id, counts as new.
        boolean isNewResult = this.userSnpResponse == null
                || !this.userSnpResponse.getResultVariant().getId()
                .equals(userSnpResponse.getResultVariant().getId());

        // Must precede setupTabs and setupTriColorReport, which read this field rather than their
        // argument.
        this.userSnpResponse = userSnpResponse;
        if (isNewResult) {
            // show the top results in the tabs
            setupTabs(userSnpResponse);
        }

        // Put the top result
        mTvResultVarient.setText(userSnpResponse.getResultVariant().getName());
        // Texts, references and in-app items are set on every call, even when the result is
        // unchanged.
        mTvSnpShortDesc.setText(userSnpResponse.getSnp().getShortDesc());

        mTvComments.setText(userSnpResponse.getSnp().getDescription());


        ReferencesAdapter referencesAdapter = new ReferencesAdapter(userSnpResponse.getSnp().getReferences());
        mRvReference.setLayoutManager(new LinearLayoutManager(mRvReference.getContext()));
        mRvReference.setAdapter(referencesAdapter);

        if (isNewResult) {
            // put the result in the tri locus
            setupTriColorReport(userSnpResponse);
        }
        // setup in app products if any...
        showInAppProducts(this.userSnpResponse.getSnp().getInAppProductList());
    }

    @Override
    public void showEmptyState() {

        // Cancelling leaves the screen through navigateBack; confirming does nothing.
        AppUtils.showAlertDialog(getContext(), "", getString(R.string.report_data_unavailable), getString(android.R.string.ok), "",
                new ActionCallback() {
                    @Override
                    public void onCancel() {
                        navigateBack();
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
    }

    @Override
    protected void initViews(View view) {
        // Both presenters are attached before loadSnp runs, so its callbacks reach this fragment.
        reportPresenter = new UserSnpPresenter(view.getContext());
        reportPresenter.attachView(this);
        // Created here, before any landing page can be opened, because openLandingPage and
        // onDestroyView use it.
        handler = new Handler();
        inAppPresenter = new ReportPublishPresenter();
        inAppPresenter.attachView(this);

        // initialize the circular progress view
        mReportView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.charcoal_grey));
        // Shows a full gauge until data arrives and setupTriColorReport animates it.
        mReportView.setProgress(100f);

        iVImageViewMore1.setImageResource(R.drawable.ic_info);
        // INVISIBLE keeps the icon's space in the toolbar while hiding it.
        iVImageViewMore1.setVisibility(View.INVISIBLE);
        if (getArguments() != null) {
            productId = getArguments().getInt("productID");
            snpId = getArguments().getInt("snpId");

            genePurchasedClick = getArguments().getBoolean("genePurchasedProductClick");
            showCenterTitle(getArguments().getString("geneName"));

        }
        mTvReferenceHead.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down, 0);
        // The presenter is told whether a network is available, which decides how it loads.
        reportPresenter.loadSnp(productId, snpId, NetworkUtils.isNetworkAvailable(view.getContext()));
    }
}
