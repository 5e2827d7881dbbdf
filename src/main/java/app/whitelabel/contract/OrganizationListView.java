/*
 * Screen-side interface for the organization list: the full fetched list, selected entries, the
 * group currently shown, the remaining group count and whether the white-label section is visible.
 */
package app.whitelabel.contract;

import com.torrara.lifeprofile.network.response.whitelabel.Organization;

import java.util.ArrayList;

import yml.com.baselibrary.base.BaseView;

public interface OrganizationListView extends BaseView {
    void showFetchedOrganizations(ArrayList<Organization> body);

    void showSelectedOrganizations(ArrayList<Organization> data);

    void showCurrentGroup(ArrayList<Organization> arrayList_current);

    void showRemainingCount(boolean showCount, int remainingCount);

    void setWhiteLabelServiceVisible(boolean show);
}
