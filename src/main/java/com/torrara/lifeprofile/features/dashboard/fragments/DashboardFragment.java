/*
 * Runs the home dashboard: an end-side drawer with a profile header, a two-page pager holding a
 * products page and a genes page, and callbacks that push detail screens into the host activity's
 * fl_container. onCreateView binds the views, then initViews builds the pager and attaches a
 * ProfilePresenter, and onDestroyView unbinds the views and detaches that presenter. The
 * ProfilePresenter answers through the ProfileView callbacks here, and a LogoutPresenter created
 * per drawer tap answers through the LogoutResultView ones. Every screen is added through the
 * host's addFragment, so the host must be an Orig3nBaseActivity. The products and genes pages
 * exist only after initViews, so several of the public refresh methods check for null first.
 */
package com.torrara.lifeprofile.features.dashboard.fragments;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.view.ProfileView;
import app.ui.presenter.ProfilePresenter;
import app.logout.contract.LogoutResultView;
import app.logout.presenter.LogoutPresenter;
import app.util.AppRestarter;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.Prefs;
import core.permission.request.PermissionRequester;
import core.permission.request.PermissionResult;

import com.google.android.material.navigation.NavigationView;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.dashboard.adapters.DashboardPagerAdapter;
import com.torrara.lifeprofile.features.order.fragments.CustomerDetailsFragment;
import com.torrara.lifeprofile.features.order.fragments.ProductCreditCardPaymentFragment;
import com.torrara.lifeprofile.features.order.fragments.ProductPromoCodeFragment;
import com.torrara.lifeprofile.features.order.fragments.PurchaseProductFragment;
import com.torrara.lifeprofile.features.invite.fragment.InviteFragment;
import com.torrara.lifeprofile.features.profile.fragments.ProfileFragment;
import com.torrara.lifeprofile.features.report.fragment.CategoryInfoFragment;
import com.torrara.lifeprofile.features.report.fragment.InAppPurchaseFragment;
import com.torrara.lifeprofile.features.report.fragment.ProductInfoFragment;
import com.torrara.lifeprofile.features.report.fragment.ProductInfoFragment2;
import com.torrara.lifeprofile.features.report.fragment.QualifierSummaryFragment;
import com.torrara.lifeprofile.features.report.fragment.ReportFragment;
import com.torrara.lifeprofile.features.settings.fragment.SettingsFragment;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.network.response.settings.LogoutResponse;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.NonSwipeableViewPager;
import com.torrara.lifeprofile.support.Orig3nBaseActivity;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both the profile and logout presenters and as the drawer's item listener,
 * so all their callbacks arrive on this one fragment.
 */
public final class DashboardFragment extends Orig3nToolbarFragment implements ProfileView,LogoutResultView, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView before the superclass
     * call.
     */
    private Unbinder unbinder;

    /**
     * Created and attached in initViews; sendToPresenter uses it without a check, so it needs
     * initViews to have run.
     */
    private ProfilePresenter presenter;
    /**
     * Holds the last bundle given to showReportOrInfo; openPrivacy merges new extras into it and
     * reopens the summary with the merged result.
     */
    private Bundle b;

    /**
     * These fields are filled by DashboardFragment_ViewBinding and set back to null by its unbind,
     * so they can only be used between onCreateView and onDestroyView.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view2)
    NavigationView navigationView;
    @BindView(R.id.tv_life_profile)
    CustomTextView mTvLifeProfile;
    @BindView(R.id.tv_life_genes)
    CustomTextView mTvLifeGenes;
    @BindView(R.id.vp_tab_container)
    NonSwipeableViewPager mViewPagerTabContainer;
    @BindView(R.id.ll_life_tab_change)
    LinearLayout mLLLifeTabChange;
    @BindView(R.id.iv_more_option_1)
    ImageView menuRight;

    /**
     * Page 0 and page 1 of the pager; both stay null until initViews creates them.
     */
    private ProductsFragment productsFragment;
    private GenesFragment genesFragment;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_dash_board, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public boolean isDrawerOpen() {
        // The drawer slides in from the end edge, so every open, close and query here uses
        // GravityCompat.END.
        return drawerLayout.isDrawerOpen(GravityCompat.END);
    }

    public void closeDrawer() {
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(GravityCompat.END);
        }
    }

    /**
     * Unlike refreshProductList this does not check for a missing products page, so it needs
     * initViews to have run.
     */
    public void resetProducts() {
        productsFragment.reloadStoreDetail();
    }

    public void refreshProductList() {
        if (productsFragment == null) {
            return;
        }

        productsFragment.refreshProducts();
    }

    public void refreshProducts() {
        // hideEmpty runs before the null check, so the empty state is cleared even when no
        // products page exists yet.
        hideEmpty();

        if (productsFragment == null) {
            return;
        }

        productsFragment.reloadStoreDetail();

        // A pull-to-refresh (loadingMore, set until the new list arrives) refreshes the genes too.
        if (productsFragment.isLoadingMore()) {
            refreshGenes();
        }
    }

    public void refreshGenes() {
        if (genesFragment == null) {
            return;
        }

        genesFragment.refreshGenes(true);
    }

    /**
     * Forwards the action code and its extras unchanged to the ProfilePresenter attached in
     * initViews.
     */
    public void sendToPresenter(int action, Bundle bundle) {
        presenter.dispatchAction(action, bundle);
    }

    public void setProductsVisible(boolean visible) {
        // Only true has an effect: it selects the products tab exactly as a tap would, passing
        // that tab's own view for keyboard hiding and colour lookup.
        if (visible) onLifeProfileClick(mTvLifeProfile);
    }

    public void popAllFragments() {
        // popBackStack only queues a pop, so the count read on each pass does not shrink inside
        // the loop; with three entries at the start, three pops are queued and the stack ends
        // empty.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            manager.popBackStack();
        }
    }

    public void selectProduct(int productId) {
        // Switches to the products page first, then restarts that page's polling for productId and
        // refreshes the genes page.
        setProductsVisible(true);

        productsFragment.restartPolling(productId);
        refreshGenes();
    }

    public void requestStoragePermission(Uri uri, PermissionRequester requester, QualifierSummaryFragment fragment){
        // Both storage permissions are requested together, and the callback receives one result
        // per permission.
        requester.request(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
                .subscribe(permissionResults -> {
                    // Starts true so the loop can stop at the first denial: results granted then
                    // denied end the loop at the second with false, and an empty result list
                    // leaves it true.
                    boolean granted = true;
                    for (PermissionResult result : permissionResults) {
                        granted = result.isGranted();
                        if (!granted) {
                            break;
                        }
                    }
                    // The toast also appears when permission was granted but no fragment was
                    // passed, since both conditions share one else branch.
                    if (granted && fragment != null) {
                        fragment.sendReportUri(uri);
                    } else {
                        showShortToast(getString(R.string.storage_perm_not_granted));
                    }
                });
    }


    /**
     * The report URI is delivered only to a QualifierSummaryFragment that the host has already added
     * under its simple class name. Otherwise the intent is ignored.
     */
    @SuppressWarnings("ConstantConditions")
    public void handleReportIntent(Intent intent) {
        if (intent == null) return;

        if (intent.hasExtra("reportContentUri")) {
            Uri uri = intent.getParcelableExtra("reportContentUri");

            PermissionRequester requester = new PermissionRequester(getBaseActivity());

            QualifierSummaryFragment fragment =
                    (QualifierSummaryFragment) getActivity().getSupportFragmentManager().findFragmentByTag(QualifierSummaryFragment.class.getSimpleName());

            if (fragment != null && fragment.isAdded()) {
                // With both permissions already held the URI goes straight to the fragment;
                // otherwise it waits for the asynchronous request in requestStoragePermission.
                if (requester.isGranted(READ_EXTERNAL_STORAGE) && requester.isGranted(WRITE_EXTERNAL_STORAGE)) {
                    fragment.sendReportUri(uri);
                } else {
                    requestStoragePermission(uri,requester,fragment);
                }
            }
        }
    }

    public void showReportOrInfo(Bundle bundle) {
        // A null bundle opens nothing and leaves the stored b unchanged.
        if (bundle != null) {
            b=bundle;
            // getBoolean returns false for a missing key, so bundles without this flag open the
            // qualifier summary rather than the report.
            if (bundle.getBoolean("genePurchasedProductClick")) {
                ReportFragment f =   ReportFragment.newInstance(bundle);
                getBaseActivity().addFragment(R.id.fl_container, f, ReportFragment.class.getSimpleName(), true);
            } else {
                QualifierSummaryFragment f = QualifierSummaryFragment.Factory.newInstance(bundle);
                getBaseActivity().addFragment(R.id.fl_container, f, QualifierSummaryFragment.class.getSimpleName(), true);
            }
        }
    }

    @Override
    protected void initViews(View fragmentView) {
        // The back icon is swapped for the home icon but kept invisible, and the right-hand image
        // becomes the drawer toggle.
        showCenterTitleWithoutBack(R.string.home);
        mIvToolbarBack.setVisibility(View.INVISIBLE);
        mIvToolbarBack.setImageResource(R.drawable.ic_home_selected);
        menuRight.setVisibility(View.VISIBLE);
        menuRight.setImageResource(R.drawable.ic_menu_slider);

        navigationView.setNavigationItemSelectedListener(this);

        setUpNavigationHeader();

        // The list order sets the page indices: products is 0 and genes is 1, matching
        // setCurrentItem in the two tab handlers.
        productsFragment = new ProductsFragment();
        genesFragment = new GenesFragment();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(productsFragment);
        fragments.add(genesFragment);

        // Attached here so its ProfileView callbacks land on this fragment; onDestroyView detaches
        // it.
        presenter = new ProfilePresenter(getBaseActivity());
        presenter.attachView(this);

        // Uses the child fragment manager because the pages live inside this fragment, not in the
        // activity's container.
        DashboardPagerAdapter orig3nPagerAdapter = new DashboardPagerAdapter(getChildFragmentManager(), fragments);

        mViewPagerTabContainer.setAdapter(orig3nPagerAdapter);
    }

    @OnClick(value = {R.id.tv_life_genes})
    public void onLifeGenesClick(View view) {
        // Swaps the tab styling so the chosen tab gets primary-coloured text on white and the
        // other gets white text on primary, then shows the genes page at index 1.
        hideKeyboard2(view);

        int backgroundColor = ContextCompat.getColor(view.getContext(), R.color.colorPrimary);
        int white = ContextCompat.getColor(view.getContext(), R.color.white);

        mTvLifeGenes.setTextColor(backgroundColor);
        mTvLifeGenes.setBackgroundColor(white);

        white = ContextCompat.getColor(view.getContext(), R.color.white);
        backgroundColor = ContextCompat.getColor(view.getContext(), R.color.colorPrimary);

        mTvLifeProfile.setTextColor(white);
        mTvLifeProfile.setBackgroundColor(backgroundColor);

        mViewPagerTabContainer.setCurrentItem(1);
    }

    @OnClick(value = {R.id.tv_life_profile})
    public void onLifeProfileClick(View view) {
        // Mirror of onLifeGenesClick with the roles reversed; setProductsVisible also reaches it,
        // passing mTvLifeProfile as the view.
        hideKeyboard2(view);

        int backgroundColor = ContextCompat.getColor(view.getContext(), R.color.colorPrimary);
        int white = ContextCompat.getColor(view.getContext(), R.color.white);

        mTvLifeProfile.setTextColor(backgroundColor);
        mTvLifeProfile.setBackgroundColor(white);

        white = ContextCompat.getColor(view.getContext(), R.color.white);
        backgroundColor = ContextCompat.getColor(view.getContext(), R.color.colorPrimary);

        mTvLifeGenes.setTextColor(white);
        mTvLifeGenes.setBackgroundColor(backgroundColor);

        mViewPagerTabContainer.setCurrentItem(0);
    }

    /**
     * No id is given here; DashboardFragment_ViewBinding wires this handler to iv_more_option_1.
     */
    @OnClick
    public void onRightMenuClick(View view) {
        hideKeyboard2(view);

        // A tap closes the drawer when it is open and opens it otherwise.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    private void setUpNavigationHeader() {
        // Fills the header from values cached in Prefs so it shows something before
        // showProfile(Profile) delivers fresh data.
        View header = navigationView.getHeaderView(0);
        TextView email_id = header.findViewById(R.id.tv_email_id);
        email_id.setText(Prefs.getString("selected_user_email"));
        TextView fname = header.findViewById(R.id.tv_user_name);
        fname.setText(Prefs.getString("selected_user_name"));

        TextView tvRegisterCSwap = header.findViewById(R.id.tv_register_cswap);
        tvRegisterCSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the drawer, then sends interaction code 21 to the host with a bundle
                // whose profileResponse entry is null; nothing is sent when no listener is set.
                drawerLayout.closeDrawer(GravityCompat.END);
                if (mFragmentInteractionListener!=null) {
                    Bundle b=new Bundle();
                    b.putParcelable("profileResponse",null);
                    mFragmentInteractionListener.onFragmentInteraction(21, b);
                }
            }
        });

        // Looked up in the NavigationView itself, not in the header view used above.
        View llLogout = navigationView.findViewById(R.id.tv_logout);
        llLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout starts only when NetworkUtils reports a connection; each tap creates a
                // new LogoutPresenter that reports back to this fragment, ending in
                // onLogoutComplete on success.
                if (NetworkUtils.isConnected(getContext(), true)) {
                    LogoutPresenter logoutPresenter = new LogoutPresenter();
                    logoutPresenter.attachView(DashboardFragment.this);
                    logoutPresenter.logout();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The null checks cover a view that was never bound and a presenter that was never
        // attached.
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (presenter != null) {
            presenter.detachView(this);
        }

        super.onDestroyView();
    }

    @Override

    public void onBackPressed() {
        // Back only closes an open drawer here; with the drawer shut this fragment does nothing.
        closeDrawer();
    }

    @Override
    public void openOrders(Bundle bundle) {
        // Like the other open callbacks, this adds a new screen to fl_container tagged with its
        // simple class name, the same tag handleReportIntent and openHelp use for lookup.
        ProductInfoFragment fragment = ProductInfoFragment.newInstance(bundle);
        getBaseActivity().addFragment(R.id.fl_container, fragment, ProductInfoFragment.class.getSimpleName(), true);
    }

    @Override
    public void openNotifications(Bundle bundle) {
        ReportFragment fragment = ReportFragment.newInstance(bundle);
        getBaseActivity().addFragment(R.id.fl_container, fragment, ReportFragment.class.getSimpleName(), true);
    }

    @Override
    public void openGeneReport(Bundle bundle) {
        ProductCreditCardPaymentFragment fragment = ProductCreditCardPaymentFragment.newInstance(bundle);
        getBaseActivity().addFragment(R.id.fl_container, fragment, ProductCreditCardPaymentFragment.class.getSimpleName(), true);
    }

    @Override
    public void openGuide(Bundle bundle) {
        // setAdjustResize runs before the screen is added; among the callbacks shown, only this
        // one changes the activity's soft-input mode.
        getBaseActivity().setAdjustResize();
        CustomerDetailsFragment fragment = CustomerDetailsFragment.newInstance(bundle);
        getBaseActivity().addFragment(R.id.fl_container, fragment, CustomerDetailsFragment.class.getSimpleName(), true);
    }

    @Override
    public void openHistory(Bundle bundle) {
        CategoryInfoFragment fragment = CategoryInfoFragment.newInstance(bundle);
        getBaseActivity().addFragment(R.id.fl_container, fragment, CategoryInfoFragment.class.getSimpleName(), true);
    }


    @Override
    public void openHelp(Bundle bundle) {
        // A null bundle, or one flagged is_inapp_purchase, takes the else branch; otherwise the
        // whole back stack is cleared and the product from productID is selected, with getInt
        // giving 0 when that key is missing.
        if(bundle!=null && !bundle.getBoolean("is_inapp_purchase"))
        {
            popAllFragments();
            selectProduct(bundle.getInt("productID"));
        }
        else {
            // POP_BACK_STACK_INCLUSIVE pops the entry named after InAppPurchaseFragment as well as
            // everything above it.
            getActivity().getSupportFragmentManager().popBackStack(InAppPurchaseFragment.class.getSimpleName(),FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }


    @Override
    public void openAccount(Bundle bundle) {
        InAppPurchaseFragment fragment = InAppPurchaseFragment.newInstance(bundle);
        getBaseActivity().addFragment(R.id.fl_container, fragment, InAppPurchaseFragment.class.getSimpleName(), true);
    }

    @Override
    public void openPrivacy(Bundle bundle) {
        // Keys in bundle overwrite same-named keys in b; if showReportOrInfo never ran, b is null
        // and the incoming bundle is not merged.
        if (bundle != null && b != null) {
            b.putAll(bundle);
        }
        QualifierSummaryFragment f = QualifierSummaryFragment.Factory.newInstance(b);
        getBaseActivity().addFragment(R.id.fl_container, f, QualifierSummaryFragment.class.getSimpleName(), true);
    }

    @Override
    public void openProfileEdit(Bundle bundle) {
        ProductInfoFragment2 fragment = ProductInfoFragment2.Companion.newInstance(bundle);
        getBaseActivity().addFragment(R.id.fl_container, fragment, ProductInfoFragment2.class.getSimpleName(), true);
    }

    @Override
    public void openFamilyProfile(Bundle bd) {
            ProductPromoCodeFragment f = ProductPromoCodeFragment.newInstance(bd);
            getBaseActivity().addFragment(R.id.fl_container, f, ProductPromoCodeFragment.class.getSimpleName(), true);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Only the settings and profile items open screens; any other id just shows a toast.
        switch (menuItem.getItemId()) {
            case R.id.nav_settings:
                showSettings();
                break;
            case R.id.nav_profile:
                showProfile();
                break;
            default:
                Toast.makeText(getActivity(), "You have chosen ", Toast.LENGTH_LONG).show();
                break;
        }

        // The drawer closes for every item, and returning true marks the chosen item as selected
        // in the NavigationView.
        drawerLayout.closeDrawer(GravityCompat.END);
        return true;
    }

    public void showProfile() {
        ProfileFragment fragment = new ProfileFragment();
        getBaseActivity().addFragment(R.id.fl_container, fragment, ProfileFragment.class.getSimpleName(), true);
    }

    public void showInvite(Bundle bundle) {
        InviteFragment fragment = InviteFragment.newInstance(bundle);
        getBaseActivity().addFragment(R.id.fl_container, fragment, InviteFragment.class.getSimpleName(), true);
    }

    public void showSettings() {
        SettingsFragment fragment = new SettingsFragment();
        getBaseActivity().addFragment(R.id.fl_container, fragment, SettingsFragment.class.getSimpleName(), true);
    }
    public void showPurchaseProduct(Bundle bundle) {
        PurchaseProductFragment fragment=PurchaseProductFragment.newInstance(bundle);
        getBaseActivity().addFragment(R.id.fl_container, fragment, PurchaseProductFragment.class.getSimpleName(), true);

    }

    /**
     * A host that is not an Orig3nBaseActivity throws ClassCastException here, and a fragment not
     * attached to an activity gets null.
     */
    public Orig3nBaseActivity getBaseActivity() {
        return (Orig3nBaseActivity) getActivity();
    }

    @Override
    public void reloadData() {
        refreshProducts();
    }

    /*
     * Errors of the drawer's logout reach the dashboard as a toast; the progress is the host's.
     */

    @Override
    public void showLoading() {
        hideProgress();
    }

    @Override
    public void hideLoading() {
        retryAction();
    }

    @Override
    public void showContent() {
        hideLoading();
        showShortToast(getString(R.string.internet_error_message));
    }

    @Override
    public void showNetworkError() {
        hideLoading();
        showShortToast(getString(R.string.server_error_message));
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        showShortToast(message);
    }

    @Override
    public void onLogoutComplete(LogoutResponse logoutResponse) {
        // AppUtils.logout runs first; the restart and finish are skipped when the fragment is no
        // longer attached to an activity.
        AppUtils.logout(getContext());
        if(getActivity()!=null) {
            AppRestarter.restart(getActivity());
            getActivity().finish();
        }
    }

    @Override
    public void showProfile(Profile profile) {
        // A null profile leaves the header as it was.
        if (profile != null) {
            View header = navigationView.getHeaderView(0);
            TextView email_id = header.findViewById(R.id.tv_email_id);
            email_id.setText(profile.getEmail());
            // Only the email is written back to Prefs here; the name is shown as first and last
            // name joined by one space.
            Prefs.putString("selected_user_email", profile.getEmail());
            TextView fname = header.findViewById(R.id.tv_user_name);
            String fullName = String.format("%s %s", profile.getFirstName(), profile.getLastName());
            fname.setText(fullName);
            ImageView imgProfile = header.findViewById(R.id.img_profile);

            ProgressBar progressBar = header.findViewById(R.id.profile_progressBar);

            // The profile's image path is appended to a fixed API host, and the current drawable
            // is passed on with the progress bar to AppUtils.loadImageWithProgress.
            String profileImageUrl = "https://api.dnareports.example" + profile.getImage();

            AppUtils.loadImageWithProgress(imgProfile, progressBar, profileImageUrl, imgProfile.getDrawable());
        }
    }

}
