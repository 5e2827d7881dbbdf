/*
 * Shows the dashboard list of products, with an optional refer panel held at index 0, and drives
 * product actions through several presenters. initViews creates the shared items list and
 * DashboardAdapter, attaches six presenters and starts a store-detail load; the presenters answer
 * through this fragment's view interfaces. Tapping a product's image or status records
 * pendingAction and selectedProduct and requests a compliance check, and later callbacks either
 * run that action through runPendingAction or drop it. loadingMore and referPanelRemoved decide
 * how the list scrolls after a refresh, and navigation is handed to the host listener as integer
 * codes.
 */
package com.torrara.lifeprofile.features.dashboard.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.auth.presenter.NyCompliancePresenter;
import app.auth.presenter.NYCompliancePresenter;
import app.auth.presenter.ReportPublishedPresenter;
import app.auth.view.ConfirmationView;
import app.auth.view.OtpView;
import app.auth.view.VisibilityView;
import app.ui.presenter.ProductsPresenterImpl;
import app.ui.presenter.StoreDetailPresenterImpl;
import app.view.ProductDetailView;
import app.whitelabel.contract.OrganizationListView;
import app.whitelabel.presenter.OrganizationPresenter;
import app.listener.ActionCallback;
import app.listener.IndexedCallback;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.Prefs;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.dashboard.adapters.DashboardAdapter;
import com.torrara.lifeprofile.network.request.registration.whitelable.OrganizationDetail;
import com.torrara.lifeprofile.network.request.registration.whitelable.WhiteLabelShareStatusRequest;
import com.torrara.lifeprofile.network.response.dashboard.Product;
import com.torrara.lifeprofile.network.response.invite.EStoreDetail;
import com.torrara.lifeprofile.network.response.invite.ReferPanel;
import com.torrara.lifeprofile.network.response.whitelabel.Organization;
import com.torrara.lifeprofile.support.AdjustableScrollLayoutManager;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.BaseSnackbarFragment;
import com.torrara.lifeprofile.support.MarkerInterface;

import java.util.ArrayList;
import java.util.List;

public final class ProductsFragment extends BaseSnackbarFragment implements ProductDetailView, IndexedCallback<MarkerInterface>,
        SwipeRefreshLayout.OnRefreshListener, VisibilityView, ConfirmationView, OtpView, OrganizationListView {
    private ProductsPresenterImpl productsPresenter;
    private StoreDetailPresenterImpl storeDetailPresenter;
    private NyCompliancePresenter nyCompliancePresenter;
    private NYCompliancePresenter nyComplianceStatusPresenter;
    private ReportPublishedPresenter reportPublishedPresenter;
    private OrganizationPresenter organizationPresenter;
    /**
     * Shared with DashboardAdapter; index 0 may hold a ReferPanel, and every other entry comes
     * from a product list.
     */
    private ArrayList<MarkerInterface> items;
    /**
     * Set by scrollListToTop; cancelled when the user drags the list or when new products arrive
     * after the panel was removed.
     */
    private Runnable scrollRunnable;
    private Handler handler;
    private DashboardAdapter adapter;
    /**
     * Set by onRefresh; the next refreshed product list scrolls to the top and clears it, and
     * reloadStoreDetail and getAllProducts pass it to their presenters.
     */
    private boolean loadingMore;
    /**
     * True after showLoading2 removes the panel and false after showEStoreInfo places one; it
     * decides how scrollListToTop moves.
     */
    private boolean referPanelRemoved;
    private Product selectedProduct;
    /**
     * -1 means nothing pending, 0 is set by showProductImage and 1 by showProductStatus;
     * runPendingAction hands it to the presenter and resets it.
     */
    private int pendingAction = -1;
    private Unbinder unbinder;

    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    @BindView(R.id.rv_products)
    RecyclerView mRvProducts;
    @BindView(R.id.srl_products)
    SwipeRefreshLayout mSrlProducts;
    @BindView(R.id.tv_retry)
    CustomTextView mTvRetry;

    /**
     * Replaced by buildProductArgs on each call and used by showRemainingCount to open the
     * selected product's report.
     */
    Bundle reportArgs = new Bundle();

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean isLoadingMore) {
        loadingMore = isLoadingMore;
    }

    /**
     * Forwards the product's fields to the host under code 17, only when a listener is set.
     */
    private void openProductScreen(Product product) {
        Bundle bundle = new Bundle();
        bundle.putInt("productID", product.getId());
        bundle.putString("productName", product.getProductName());
        bundle.putString("productDescription", product.getProductDescription());
        bundle.putString("productShortDescriptionTitle", product.getProductHeroTitle());
        bundle.putString("productShortDescription", product.getProductHeroDescriptor());
        bundle.putString("productStoreId", product.getStoreProductId());
        if (listener != null) {
            listener.onFragmentInteraction(17, bundle);
        }
    }

    /**
     * True only when no item is listed and no swipe refresh is running; reloadStoreDetail and
     * getAllProducts pass it to their presenters.
     */
    private boolean isEmptyAndIdle() {
        return items.isEmpty() && !mSrlProducts.isRefreshing();
    }

    /**
     * Becoming visible asks whether the report is published. Becoming hidden runs a pending image
     * action (0) but drops a pending status action (1), clearing both fields in either case.
     */
    @Override
    public void setVisibility(boolean isVisible) {
        if (isVisible) {
            reportPublishedPresenter.checkReportPublished();
        } else {
            if (pendingAction == 0) {
                runPendingAction();
            }
            selectedProduct = null;
            pendingAction = -1;
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater,
                                  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void updateEmptyState() {
        // The error view is shown when no products are listed, even if the refer panel is
        boolean showList =
                items != null
                        && items.size() == 1
                        && items.get(0) instanceof ReferPanel;
        // With items holding only a panel, the flag is true and the error panel replaces the list;
        // with a panel and a product the list is left as is; null or empty items also show the
        // error. hideLoading runs in every case.
        if (showList || items == null || items.isEmpty()) {
            mLlError.setVisibility(View.VISIBLE);
            mRvProducts.setVisibility(View.GONE);
        }
        hideLoading();
    }

    @Override
    public void showContent() {
        updateEmptyState();
    }

    @Override
    public void showProductInfo(Product product) {
        String str = getString(R.string.product_report_unavailable,
                product.getProductName());
        AppUtils.showInfoDialog(getContext(), str);
    }

    @Override
    public void hideProductInfo() {
        listener.onFragmentInteraction(40, null);
    }

    @Override
    public void showEStoreInfo(EStoreDetail eStoreDetail) {
        // Cleared so a later scrollListToTop smooth-scrolls to position 1, just below the panel.
        referPanelRemoved = false;
        if (items.isEmpty() || !(items.get(0) instanceof ReferPanel)) {
            // Index 0 is reserved for the refer panel. It is inserted above the products and
            // otherwise replaces the panel already shown.
            items.add(0, (MarkerInterface) eStoreDetail.getReferPanel().get(0));
            adapter.notifyItemInserted(0);
        } else {
            items.set(0, (MarkerInterface) eStoreDetail.getReferPanel().get(0));
            adapter.notifyItemChanged(0);
        }
        // Only the first panel in the response is used, and its campaign id goes to the host under
        // code 38.
        Bundle args = new Bundle();
        args.putString("ambassadorCampaignId",
                ((ReferPanel) eStoreDetail.getReferPanel().get(0)).getAmbassadorCampaignId());
        listener.onFragmentInteraction(38, args);
    }

    @Override
    public void showNetworkError() {
        updateEmptyState();
        showLongToast(getString(R.string.server_error_message));
    }

    @Override
    public void showConfirmation() {
        // Runs whichever action is pending, image or status.
        runPendingAction();
    }

    @Override
    public void dismissConfirmation() {
        // Only a pending status action reports code 49 to the host; a pending image action stays
        // recorded.
        if (pendingAction == 1 && listener != null) {
            listener.onFragmentInteraction(49, null);
        }
    }

    /**
     * Also called when nothing is pending, in which case -1 and a null product are passed. The
     * fields are reset after the call so a recorded action is handed over once.
     */
    public void runPendingAction() {
        productsPresenter.onProductAction(pendingAction, selectedProduct);
        pendingAction = -1;
        selectedProduct = null;
    }

    @Override
    public void showProductPrice(Product product) {
        if (NetworkUtils.checkNetworkWithAlert(getContext(), true)) {
            openProductScreen(product);
        }
    }

    void sendShareStatus(Organization organization, boolean updatedStatus) {
        // Sends a one-entry request carrying the organization id, its product id and the new
        // sharing flag.
        WhiteLabelShareStatusRequest statusRequest = new WhiteLabelShareStatusRequest();
        OrganizationDetail organizationDetail = new OrganizationDetail();
        organizationDetail.setShareData(updatedStatus);
        organizationDetail.setOrganizationId(organization.getOrganizationId());
        organizationDetail.setOrgProductId(organization.getProductId());
        ArrayList<OrganizationDetail> list = new ArrayList<>();
        list.add(organizationDetail);
        statusRequest.setOrganizationDetails(list);
        organizationPresenter.updateShareStatus(false, statusRequest);
    }

    @Override
    public void showRemainingCount(boolean isNewCampaignAdded, int pendingCount) {
        hideLoading();
        // Acts only once nothing remains pending and a product is selected. A published or
        // partially published report opens with the args from buildProductArgs; otherwise
        // showProductStatus restarts the compliance check as a status action.
        if (pendingCount == 0 && selectedProduct != null) {
            if (selectedProduct.getIsPartiallyPublished()
                    || selectedProduct.getIsReportPublished()) {
                openProductReport(reportArgs);
            } else {
                showProductStatus(selectedProduct);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Sets loadingMore so the refreshed list scrolls to the top, and asks the host to reload
        // with code 24; when offline, the swipe spinner is stopped instead.
        if (NetworkUtils.checkNetworkWithAlert(getContext(), true) && listener != null) {
            mLlError.setVisibility(View.GONE);
            mRvProducts.setVisibility(View.VISIBLE);
            loadingMore = true;
            listener.onFragmentInteraction(24, null);
        } else {
            mSrlProducts.setRefreshing(false);
        }
    }

    @Override
    public void showCurrentGroup(ArrayList<Organization> list) {
        // Only the first organization is used; confirming sends a share flag of false and
        // cancelling sends true.
        AppUtils.showWhiteLabelAgreement(getActivity(),
                list.get(0).getOrganizationName(), list.get(0).getProductName(), new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        sendShareStatus(list.get(0), false);
                    }

                    @Override
                    public void onCancel() {
                        sendShareStatus(list.get(0), true);
                    }
                });
    }

    @Override
    public void select(int position, MarkerInterface item) {
        productsPresenter.onItemSelected(position, item);
    }

    @Override
    public void showLoading2() {
        // Removes a panel at index 0 if present, marks it removed so scrolling jumps straight to
        // the top, and notifies the host with code 39.
        if (!items.isEmpty() && items.get(0) instanceof ReferPanel) {
            items.remove(0);
            adapter.notifyItemRemoved(0);
        }
        referPanelRemoved = true;
        listener.onFragmentInteraction(39, null);
    }

    @Override
    public void showSelectedOrganizations(ArrayList<Organization> list) {
    }

    /**
     * Scrolls to the top, then passes the network state, loadingMore and the empty-idle flag to
     * the store presenter.
     */
    public void reloadStoreDetail() {
        mRvProducts.scrollToPosition(0);
        storeDetailPresenter.stopLoading(
                NetworkUtils.isNetworkAvailable(getContext()), loadingMore, isEmptyAndIdle());
    }

    @Override
    public void showProductImage(Product product) {
        if (NetworkUtils.checkNetworkWithAlert(getContext(), true)) {
            // Marks an image action as pending; it runs once the compliance callbacks decide.
            pendingAction = 0;
            selectedProduct = product;
            nyComplianceStatusPresenter.requestNYCompliance(product.getId());
        }
    }

    @Override
    public void setWhiteLabelServiceVisible(boolean show) {
    }

    public void refreshProducts() {
        // Requests products with progress, passing true for both flags whatever the list state.
        productsPresenter.showProgress(NetworkUtils.isNetworkAvailable(getContext()), true, true);
    }

    public void restartPolling(int delaySeconds) {
        productsPresenter.startPolling(delaySeconds);
        mRvProducts.scrollToPosition(0);
    }

    /**
     * With the panel removed, the list jumps to position 0. Otherwise a smooth scroll to position
     * 1, the first row under the panel, runs after 1000 ms; the null check covers the view being
     * unbound before it fires.
     */
    public void scrollListToTop() {
        if (referPanelRemoved) {
            mRvProducts.scrollToPosition(0);
        } else {
            scrollRunnable = () -> {
                if (mRvProducts != null) {
                    mRvProducts.smoothScrollToPosition(1);
                }
            };
            // Each call replaces scrollRunnable, so removeCallbacks elsewhere cancels only the
            // most recent scroll.
            handler.postDelayed(scrollRunnable, 1000);
        }
    }

    @Override
    public void showMessage(String str) {
        updateEmptyState();
        showSnackbar(str);
    }

    @Override
    public void showProductStatus(Product product) {
        if (NetworkUtils.checkNetworkWithAlert(getContext(), true)) {
            // Marks a status action as pending, for the compliance callbacks and for
            // showRelatedProducts.
            pendingAction = 1;
            selectedProduct = product;
            nyComplianceStatusPresenter.requestNYCompliance(product.getId());
        }
    }

    @Override
    public void showLoading() {
        hideProgress();
        mLlError.setVisibility(View.GONE);
        mRvProducts.setVisibility(View.VISIBLE);
    }

    @Override
    public void openProductReport(Bundle bundle) {
        if (listener != null) {
            listener.onFragmentInteraction(5, bundle);
        }
    }

    @Override
    public void showFetchedOrganizations(ArrayList<Organization> list) {
    }

    @Override
    public OrganizationPresenter getProductPresenter() {
        return organizationPresenter;
    }

    /**
     * Example: items holding a panel, A and B with productList C give a panel and C; items A and B
     * give just C. The list is then shown and the adapter notified in full.
     */
    @Override
    public void showRelatedProducts(List<Product> productList, boolean isFromRefresh) {
        // Keep the refer panel at the top when the product list is replaced
        if (!items.isEmpty()) {
            ReferPanel referPanel = null;
            if (items.get(0) instanceof ReferPanel) {
                referPanel = (ReferPanel) items.get(0);
            }
            items.clear();
            if (referPanel != null) {
                items.add(referPanel);
            }
        }
        mLlError.setVisibility(View.GONE);
        mRvProducts.setVisibility(View.VISIBLE);
        items.addAll(productList);
        if (referPanelRemoved) {
            // A removed panel means scrollListToTop jumps rather than posts, so any scroll posted
            // earlier is cancelled.
            handler.removeCallbacks(scrollRunnable);
        }
        adapter.notifyDataSetChanged();
        // Only a refresh started by onRefresh scrolls to the top; loadingMore is cleared
        // afterwards so later results keep the scroll position.
        if (loadingMore && isFromRefresh) {
            scrollListToTop();
            loadingMore = false;
        }
        // A status action that was waiting on fresh data is resumed against the server's list.
        if (isFromRefresh && selectedProduct != null && pendingAction == 1) {
            productsPresenter.selectProduct(productList, selectedProduct);
            pendingAction = -1;
        }
    }

    @Override
    public void getAllProducts() {
        productsPresenter.showProgress(NetworkUtils.isNetworkAvailable(getContext()),
                loadingMore, isEmptyAndIdle());
    }

    @Override
    public void showOtpSent() {
        // Confirming runs a pending image action and clears the pending state; cancelling submits
        // the compliance request with the stored verified email and leaves the pending action in
        // place.
        AppUtils.showNyTermsDialog(getContext(), new ActionCallback() {
            @Override
            public void onConfirm() {
                if (pendingAction == 0) {
                    runPendingAction();
                }
                selectedProduct = null;
                pendingAction = -1;
            }

            @Override
            public void onCancel() {
                String email = Prefs.getString("verified_email_id");
                nyCompliancePresenter.submitCompliance(true, email);
            }
        });
    }

    /**
     * Releases bound views, then detaches each of the six presenters still holding this fragment,
     * before the base class tears down.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (productsPresenter.isViewAttached(this)) {
            productsPresenter.detachView(this);
        }
        if (storeDetailPresenter.isViewAttached(this)) {
            storeDetailPresenter.detachView(this);
        }
        if (nyCompliancePresenter.isViewAttached(this)) {
            nyCompliancePresenter.detachView(this);
        }
        if (nyComplianceStatusPresenter.isViewAttached(this)) {
            nyComplianceStatusPresenter.detachView(this);
        }
        if (reportPublishedPresenter.isViewAttached(this)) {
            reportPublishedPresenter.detachView(this);
        }
        if (organizationPresenter.isViewAttached(this)) {
            organizationPresenter.detachView(this);
        }
        super.onDestroyView();
    }

    @Override
    public void hideLoading() {
        hideEmpty();
        mSrlProducts.setRefreshing(false);
        retryAction();
    }

    @OnClick
    public void onRetryClicked() {
        if (NetworkUtils.isNetworkAvailable(getContext()) && listener != null) {
            listener.onFragmentInteraction(24, null);
        } else {
            showNoInternetSnackbar();
        }
    }

    @Override
    public void showOtpError() {
        // An OTP error also runs the pending action.
        runPendingAction();
    }

    @Override
    public Bundle buildProductArgs(Product product) {
        // Records the product as selected and keeps the bundle in reportArgs for
        // showRemainingCount.
        selectedProduct = product;
        Bundle bundle = new Bundle();
        bundle.putInt("productID", product.getId());
        bundle.putString("productName", product.getProductName());
        bundle.putString("productDescription", product.getProductDescription());
        bundle.putString("productInfoHtml", product.getInfoHtml());
        bundle.putString("productSummaryHtml", product.getSummaryHtml());
        bundle.putBoolean("productReportPublished", product.getIsReportPublished());
        reportArgs = bundle;
        return bundle;
    }

    @Override
    protected void initViews(View view) {
        // items must exist before the adapter is built around it.
        items = new ArrayList<>();
        handler = new Handler();
        final AdjustableScrollLayoutManager layoutManager =
                new AdjustableScrollLayoutManager(view.getContext(), 1, false);
        layoutManager.setMillisecondsPerInch(750.0f);
        adapter = new DashboardAdapter(items, this);
        mRvProducts.setLayoutManager(layoutManager);
        mRvProducts.setAdapter(adapter);
        mRvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Cancel the pending auto-scroll once the user drags the list
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && getActivity() != null) {
                    handler.removeCallbacks(scrollRunnable);
                }
            }
        });
        // Presenters are attached before reloadStoreDetail, the last step, which uses
        // storeDetailPresenter.
        productsPresenter = new ProductsPresenterImpl(view.getContext());
        productsPresenter.attachView(this);
        storeDetailPresenter = new StoreDetailPresenterImpl(view.getContext());
        storeDetailPresenter.attachView(this);
        nyCompliancePresenter = new NyCompliancePresenter();
        nyCompliancePresenter.attachView(this);
        nyComplianceStatusPresenter = new NYCompliancePresenter();
        nyComplianceStatusPresenter.attachView(this);
        reportPublishedPresenter = new ReportPublishedPresenter();
        reportPublishedPresenter.attachView(this);
        organizationPresenter = new OrganizationPresenter(view.getContext());
        organizationPresenter.attachView(this);
        mSrlProducts.setOnRefreshListener(this);
        mSrlProducts.setColorSchemeResources(R.color.colorPrimary);
        reloadStoreDetail();
    }
}
