/*
 * Shows the organizations that data can be shared with, grouped by the presenter into an
 * expandable list, and handles turning sharing on or off for each one. initViews attaches an
 * OrganizationPresenter and builds the list from the whiteLabelServiceList argument;
 * showFetchedOrganizations builds it again from a new list. A switch change goes through
 * onOrganizationClick to one of two confirmation dialogs, and updateShareStatus sends a request
 * for that one organization. selectedOrganization and shareToggle keep track of the last change,
 * so the dialogs can reset the switch and showSelectedOrganizations can copy the server's values
 * back.
 */
package com.torrara.lifeprofile.features.profile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.listener.ActionCallback;
import app.ui.listener.OrganizationClickListener;
import core.shared.app.features.profile.adapter.OrganizationAdapter;
import app.whitelabel.presenter.OrganizationPresenter;
import app.whitelabel.contract.OrganizationListView;
import app.util.AppUtils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.request.registration.whitelable.OrganizationDetail;
import com.torrara.lifeprofile.network.request.registration.whitelable.WhiteLabelShareStatusRequest;
import com.torrara.lifeprofile.network.response.whitelabel.Organization;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment;

import java.util.ArrayList;
import java.util.Map;

public final class WhiteLabelServiceManagementFragment extends Orig3nToolbarFragment implements OrganizationListView, OrganizationClickListener {

    @BindView(R.id.expanded_org_list_view)
    ExpandableListView expandableOrgList;

    private Unbinder unbinder;
    /**
     * Created in initViews; it groups the list for the adapter and sends the share-status updates.
     */
    private OrganizationPresenter shareStatusPresenter;
    private OrganizationAdapter organizationAdapter;
    /**
     * The organization last clicked or updated; showSelectedOrganizations copies fresh share
     * fields into this same object.
     */
    private Organization selectedOrganization;
    /**
     * The switch from the last click, kept so the dialog callbacks can set its checked state
     * later.
     */
    private CompoundButton shareToggle;
    private ArrayList<Organization> organizations;
    /**
     * The grouped map returned by groupByOrganization, built again on each call to
     * setupOrganizationList.
     */
    private Map<String, ArrayList<Organization>> organizationsByProduct;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_white_label_manage_org, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (null != unbinder) {
            unbinder.unbind();
        }
        if (shareStatusPresenter.isViewAttached(this)) {
            shareStatusPresenter.detachView(this);
        }
        super.onDestroyView();
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onIvToolbarBackClicked() {
        if (null != listener) {
            listener.navigateTo(6, null);
        }
    }

    private void setupOrganizationList() {
        Bundle bundle = getArguments();
        // Arguments are read only while no list is held, so a list from showFetchedOrganizations
        // is not replaced when this runs again.
        if (null != bundle && organizations == null) {
            organizations = bundle.getParcelableArrayList("whiteLabelServiceList");
        }
        organizationsByProduct = shareStatusPresenter.groupByOrganization(organizations);

        // A new adapter is built on every call instead of updating the old one.
        organizationAdapter = new OrganizationAdapter(organizationsByProduct, this);
        expandableOrgList.setAdapter(organizationAdapter);
    }

    @Override
    protected void initViews(View view) {
        shareStatusPresenter = new OrganizationPresenter(view.getContext());
        shareStatusPresenter.attachView(this);
        setToolbarTitle(R.string.manage_white_label_service);
        expandableOrgList.setGroupIndicator(null);
        setupOrganizationList();
    }

    @Override
    public void showLoading() {
        hideProgress();
    }

    @Override
    public void hideLoading() {
        retryAction();
    }

    @Override
    public void showMessage(String message) {
        retryAction();
        AppUtils.showInfoDialog(getContext(), message);
    }

    @Override
    public void showNetworkError() {
        retryAction();
    }

    @Override
    public void showContent() {
        retryAction();
    }

    @Override
    public void showFetchedOrganizations(ArrayList<Organization> organizations) {
        this.organizations = organizations;
        setupOrganizationList();
    }

    public static WhiteLabelServiceManagementFragment newInstance(final Bundle bundle) {
        WhiteLabelServiceManagementFragment fragment = new WhiteLabelServiceManagementFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showSelectedOrganizations(ArrayList<Organization> selectedOrganizations) {
        // Replaces the held list without rebuilding the adapter. A match needs both the product id
        // and the organization id to be equal; it copies the accepted and cancelled times and the
        // share flag into selectedOrganization.
        this.organizations = selectedOrganizations;
        if (selectedOrganization != null) {
            for (Organization organization : selectedOrganizations) {
                if (organization.getProductId().equals(selectedOrganization.getProductId())
                        && organization.getOrganizationId().equals(selectedOrganization.getOrganizationId())) {
                    selectedOrganization.setLastAcceptedDateTime(organization.getLastAcceptedDateTime());
                    selectedOrganization.setShareDataWith3rdParty(organization.isShareDataWith3rdParty());
                    selectedOrganization.setLastCancelledDateTime(organization.getLastCancelledDateTime());
                }
            }
        }
    }

    @Override
    public void setWhiteLabelServiceVisible(boolean visible) {
    }

    @Override
    public void showCurrentGroup(ArrayList<Organization> organizations) {
        // The list must hold at least one organization; only the first one gets the first-share
        // dialog.
        confirmFirstShare(organizations.get(0));
    }

    @Override
    public void showRemainingCount(boolean showRemainingCountText, int count) {
        hideLoading();
    }

    @Override
    public void onOrganizationClick(View view, Organization organization, boolean isChecked) {
        // The clicked view must be a CompoundButton, and it is kept for the dialogs. Turning
        // sharing on for an organization with no last-accepted time sets the share flag first and
        // opens the first-share dialog; any other change, including turning sharing off, opens the
        // yes/cancel warning.
        shareToggle = (CompoundButton) view;
        this.selectedOrganization = organization;
        if (isChecked && organization.getLastAcceptedDateTime() == null) {
            organization.setShareDataWith3rdParty(isChecked);
            confirmFirstShare(organization);
        } else {
            confirmShareChange(shareToggle, organization, isChecked);
        }
    }

    void confirmShareChange(CompoundButton shareToggle, Organization organization, boolean isChecked) {
        // The chosen string's first placeholder gets the product name and its second the
        // organization name.
        String warning = String.format(getString(
                isChecked ? R.string.enable_white_label : R.string.disable_white_label),
                organization.getProductName(),
                organization.getOrganizationName());

        AppUtils.showDialogIfActive(getActivity(), getString(R.string.app_name_full), warning,
                getString(R.string.yes), getString(R.string.cancel),
                new ActionCallback() {
                    @Override
                    public void onCancel() {
                        updateShareStatus(organization, isChecked);
                    }

                    @Override
                    public void onConfirm() {
                        shareToggle.setChecked(!isChecked);
                    }
                });
    }

    void confirmFirstShare(Organization organization) {
        AppUtils.showConfirmDialog(getActivity(), organization.getOrganizationName(), organization.getProductName(),
                new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        updateShareStatus(organization, false);
                        shareToggle.setChecked(false);
                    }

                    @Override
                    public void onCancel() {
                        updateShareStatus(organization, true);
                    }
                });
    }

    /**
     * Marks the organization as selected and changes its local share flag before the request goes
     * out. The request carries a single entry with this organization's id, product id and new
     * state, so one organization is updated per call.
     */
    void updateShareStatus(Organization organization, boolean isChecked) {
        selectedOrganization = organization;
        organization.setShareDataWith3rdParty(isChecked);
        WhiteLabelShareStatusRequest request = new WhiteLabelShareStatusRequest();

        OrganizationDetail organizationDetail = new OrganizationDetail();
        organizationDetail.setShareData(isChecked);
        organizationDetail.setOrganizationId(organization.getOrganizationId());
        organizationDetail.setOrgProductId(organization.getProductId());

        ArrayList<OrganizationDetail> organizationDetails = new ArrayList<>();
        organizationDetails.add(organizationDetail);

        request.setOrganizationDetails(organizationDetails);

        shareStatusPresenter.updateShareStatus(true, request);
    }
}
