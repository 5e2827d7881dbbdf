/*
 * Home screen host that adds the dashboard fragment, loads the user profile and routes presenter
 * and view callbacks either to that fragment or to other screens. onCreate binds views, then
 * initPresenters attaches both presenters, adds the fragment and shows any notification carried by
 * the starting intent. Many callbacks dereference dashboardFragment directly, so they rely on that
 * setup having run. Screens started with request codes 59, 60 and 61 report back through
 * onActivityResult. Notifications that arrive while the activity is running come through
 * onNewIntent, and onDestroy detaches the presenters and unbinds the views.
 */
package com.torrara.lifeprofile.features.dashboard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.util.AppConstants;
import app.util.AppRestarter;
import app.util.AppUtils;
import app.util.NetworkUtils;

import app.view.DashboardView;
import app.ui.presenter.ActionPresenter;
import app.profile.update.ProfileCompletionPresenter;
import app.listener.ActionCallback;
import app.analytics.AnalyticsTracker;
import app.profile.contract.ProfileCompletionView;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.dashboard.fragments.DashboardFragment;
import com.torrara.lifeprofile.features.profile.fragments.ProfileFragment;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.support.Orig3nBaseActivity;

import lib.mvp.base.view.ActivityView;

public final class HomeActivity extends Orig3nBaseActivity implements ActivityView, DashboardView, ProfileCompletionView {

    private ActionPresenter dashboardPresenter;
    private ProfileCompletionPresenter profilePresenter;

    private DashboardFragment dashboardFragment;

    /**
     * The refer panel's bundle (action 38, with its ambassadorCampaignId), handed to the invite
     * screen (action 40).
     */
    private Bundle referPanelArgs;

    private Unbinder unbinder;

    /**
     * The fragment is created before loadProfile runs, so showProfile has a dashboard fragment to
     * forward the profile to.
     */
    private void initPresenters() {
        dashboardPresenter = new ActionPresenter();
        dashboardPresenter.attachView(this);

        profilePresenter = new ProfileCompletionPresenter(this);
        profilePresenter.attachView(this);

        AppUtils.setCrashlyticsUser();

        // Add Dashboard fragment
        dashboardFragment = new DashboardFragment();
        addFragment(R.id.fl_container, dashboardFragment, DashboardFragment.class.getSimpleName(), false);

        loadProfile();
        showNotificationToast(getIntent());
    }

    /**
     * Shared by reloadData and refreshList: clears the empty state and resets analytics tracking
     * before asking the fragment to reload its products.
     */
    private void refreshDashboard() {
        hideEmpty();
        AnalyticsTracker.reset();
        dashboardFragment.refreshProducts();
    }

    /**
     * Requests the profile data of the current user.
     */
    private void loadProfile() {
        // Does nothing until initPresenters has created the presenter; the second argument is the
        // connectivity state read at the moment of the call.
        if (profilePresenter != null) {
            profilePresenter.fetchProfile(false,
                    NetworkUtils.isConnected(this), true);
        }
    }

    /**
     * Shows the notification message carried by the intent that started the activity.
     *
     * @param data intent that may hold notification data
     */
    private void showNotificationToast(Intent data) {
        // Only the content extra decides whether a dialog appears; a missing title is still passed
        // on as null.
        String messageBody = data.getStringExtra("notification_content");
        if (messageBody != null) {
            String title = data.getStringExtra("notification_title");
            AppUtils.showTitledDialog(this, title, messageBody);
        }
    }

    /**
     * Shows the dialog for a notification delivered to the already running activity.
     *
     * @param data the new notification intent
     */
    private void showNotificationDialog(Intent data) {
        String messageBody = data.getStringExtra("notification_content");
        if (messageBody != null) {
            String title = data.getStringExtra("notification_title");
            // Uses showDialogIfActive with an OK label and an empty second label; cancelling makes
            // products visible again and reloads them, while confirming does nothing.
            AppUtils.showDialogIfActive(this, title, messageBody,
                    getString(android.R.string.ok), "", new ActionCallback() {
                        @Override
                        public void onCancel() {
                            if (dashboardFragment != null) {
                                dashboardFragment.setProductsVisible(true);
                                dashboardFragment.refreshProducts();
                            }
                        }

                        @Override
                        public void onConfirm() {
                            // No implementation required
                        }
                    });
        }
    }

    @Override
    public void showProfile(Profile profile) {
        // Notify fragment about the current profile
        if (dashboardFragment != null) {
            dashboardFragment.showProfile(profile);
        }
        // Notify profile fragment about the current profile
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment instanceof ProfileFragment) {
            ((ProfileFragment) fragment).showProfile(profile);
        }
    }

    @Override
    public void hideLoading2() {
        // The drawer is closed if it is open (a back press with it closed would leave home), then
        // the products are reloaded and genes refreshed.
        dashboardFragment.closeDrawer();
        dashboardFragment.setProductsVisible(true);
        // clearSelection hides the empty state and resets products, and dismissDialog then
        // refreshes genes, so this one callback performs all of those steps.
        clearSelection();
        dismissDialog();
    }

    @Override
    public void showContent() {
        // Reports the server error string as a short toast whenever the presenter calls
        // showContent.
        Toast.makeText(this, getString(R.string.server_error_message),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // No implementation required
    }

    @Override
    public void hideLoading() {
        // No implementation required
    }

    @Override
    public void showMessage(String message) {
        // No implementation required
    }

    @Override
    public void showProgress() {
        // No implementation required
    }

    @Override
    public void onItemClick(int action, Bundle data) {
        // Item clicks are forwarded to the fragment's presenter and are ignored before the
        // fragment exists.
        if (dashboardFragment != null) {
            dashboardFragment.sendToPresenter(action, data);
        }
    }

    @Override
    public void openGeneDetail(Bundle data) {
        AppRestarter.startGeneDetail(this, data);
    }

    @Override
    public void showProductDetail(Bundle data) {
        // Only stores the bundle; openInvite later hands it to the fragment, so calling openInvite
        // before any showProductDetail passes null.
        referPanelArgs = data;
    }

    @Override
    public void openInvite() {
        dashboardFragment.showInvite(referPanelArgs);
    }

    @Override
    public void reloadData() {
        refreshDashboard();
    }

    @Override
    public void showEmptyView() {
        // No implementation required
    }

    @Override
    public void hideEmptyView() {
        // Starts another screen through AppRestarter instead of changing this view.
        AppRestarter.startScreen(this);
    }

    @Override
    public void refreshList() {
        refreshDashboard();
    }

    @Override
    public void openStoreDetail(Bundle data) {
        dashboardFragment.showReportOrInfo(data);
    }

    @Override
    public void openSearch(Bundle data) {
        // Request code 62 has no case in onActivityResult, so the search screen's result falls to
        // the default branch and does nothing.
        AppRestarter.startSearch(this, data, 62);
    }

    @Override
    public void openCategory(Bundle data) {
        dashboardFragment.showReportOrInfo(data);
    }

    @Override
    public void clearSelection() {
        // Also called from hideLoading2; it dereferences the fragment without a null check.
        hideEmpty();
        dashboardFragment.resetProducts();
    }

    @Override
    public void hideProgress() {
        // No implementation required
    }

    @Override
    public void hideNetworkError() {
        // No implementation required
    }

    @Override
    public void showNetworkError() {
        // No implementation required
    }

    @Override
    public void openProfile(Bundle data) {
        // Request code 59 makes onActivityResult reload the profile when this screen finishes with
        // RESULT_OK.
        AppRestarter.startProfile(this, data, 59);
    }

    @Override
    public void openShare(Bundle data) {
        dashboardFragment.showPurchaseProduct(data);
    }

    @Override
    public void handleAction(int action, Bundle data) {
        // Dispatches the action to the ActionPresenter that was attached to this view in
        // initPresenters.
        dashboardPresenter.dispatchAction(action, data);
    }

    @Override
    public void navigateBack() {
        onBackPressed();
    }

    @Override
    public void openReport(Bundle data) {
        // Request code 61 also leads to a profile reload on RESULT_OK.
        AppRestarter.startReport(this, data, 61);
    }

    @Override
    public void dismissDialog() {
        if (dashboardFragment != null) {
            // This callback only refreshes the fragment's genes, and only if the fragment exists.
            dashboardFragment.refreshGenes();
        }
    }

    @Override
    public void showDialog() {
        if (dashboardFragment != null && dashboardFragment != null) {
            dashboardFragment.refreshProductList();
        }
    }

    @Override
    public void openSettings(Bundle data) {
        AppRestarter.startSettings(this, data);
    }

    /**
     * Reloads the profile or selects the returned product when a started activity finishes
     * successfully.
     *
     * @param requestCode request code matching the one used when sending the intent
     * @param resultCode  result attached to the intent
     * @param data        incoming data from the activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 59:
                    loadProfile();
                    break;
                case 60:
                    // Get Bundle from OrderProduct
                    Bundle productData = data.getBundleExtra("orderProductItemData");

                    // A result without the "orderProductItemData" bundle selects nothing.
                    if (productData != null) {
                        // Get productId and call selectProduct(productId)
                        int productId = productData.getInt("productID");
                        // For example, a bundle with productID 12 leads to selectProduct(12) once
                        // AppConstants.ACTION_DELAY milliseconds have passed on this thread's
                        // looper.
                        new Handler().postDelayed(() -> dashboardFragment.selectProduct(productId),
                                AppConstants.ACTION_DELAY.intValue());
                    }
                    break;
                case 61:
                    loadProfile();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open drawer; the activity handles back normally only when
        // the drawer is already closed.
        if (dashboardFragment.isDrawerOpen()) {
            dashboardFragment.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.activity_dash_board);
        // The unbinder is kept so onDestroy can release the view bindings.
        unbinder = ButterKnife.bind(this);
        initPresenters();
    }

    @Override
    protected void onDestroy() {
        // Each presenter is detached only while it still holds this view, and bindings are
        // released before the superclass teardown runs.
        if (dashboardPresenter != null && dashboardPresenter.isViewAttached(this)) {
            dashboardPresenter.detachView(this);
        }
        if (profilePresenter != null && profilePresenter.isViewAttached(this)) {
            profilePresenter.detachView(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents that carry "reportContentUri" go to the fragment's report handling. Any other
        // new intent is treated as a notification and shows a dialog only if it has notification
        // content.
        if (intent.hasExtra("reportContentUri")) {
            dashboardFragment.handleReportIntent(intent);
        } else {    // Assume the intent is from notification and show dialog accordingly
            showNotificationDialog(intent);
        }
    }

}
