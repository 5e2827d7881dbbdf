/*
 * Callbacks the organization interactor uses to report back: loaded or shared lists, a finished
 * share-status update, selected organizations, and startView, redeclared from the parent interface
 * for forced refreshes.
 */
package app.whitelabel.contract;

import com.torrara.lifeprofile.network.response.whitelabel.Organization;
import com.torrara.lifeprofile.network.response.whitelabel.OrganizationListResponseBody;

import java.util.ArrayList;

import yml.com.baselibrary.base.LoadingCallback;

public interface OrganizationView extends LoadingCallback {
    void onOrganizationListLoaded(OrganizationListResponseBody body, boolean fromApi);

    @Override
    void startView();

    void onShareStatusUpdated();

    void showOrganizations(ArrayList<Organization> organizations);

    void showSharedOrganizations(ArrayList<Organization> organizations);
}
