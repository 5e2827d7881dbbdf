/*
 * Drives the organization screen. It asks the interactor for lists and splits the entries still
 * awaiting a sharing decision into groups keyed by organization name and id. It shows them one
 * group at a time, along with a count of groups left. groups, currentGroupIndex and groupCount are
 * shared state: showSharedOrganizations rebuilds them on each normal load, and
 * onShareStatusUpdated drops the shown group and decrements the count. isFromRefresh is set in
 * startLoading and cleared on error or after use; it makes the next result only toggle the
 * white-label section.
 */
package app.whitelabel.presenter;

import android.content.Context;

import app.util.AppUtils;
import app.whitelabel.contract.OrganizationListView;
import app.whitelabel.contract.OrganizationView;
import app.whitelabel.interactor.OrganizationInteractor;

import com.facebook.stetho.common.LogUtil;
import com.torrara.lifeprofile.network.request.registration.whitelable.WhiteLabelShareStatusRequest;
import com.torrara.lifeprofile.network.response.whitelabel.Organization;
import com.torrara.lifeprofile.network.response.whitelabel.OrganizationListResponseBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import yml.com.baselibrary.base.BasePresenter;

public final class OrganizationPresenter extends BasePresenter<OrganizationListView, OrganizationListResponseBody>
        implements OrganizationView {

    private final OrganizationInteractor interactor;
    private ArrayList<ArrayList<Organization>> groups = new ArrayList<>();
    /**
     * Nothing here ever changes this from 0, so the group shown is always the first remaining one.
     */
    private int currentGroupIndex = 0;
    private int groupCount = 0;
    private boolean isFromRefresh;

    public OrganizationPresenter(Context context) {
        interactor = new OrganizationInteractor(context);
    }

    @Override
    public void prepareView() {
        setModelAndListener(interactor, this);
    }

    @Override
    public void onError(Throwable e) {
        isFromRefresh = false;
        AppUtils.handleError(e, getView());
    }

    public void loadProductPage(int productId) {
        if (getView() != null) {
            getView().showLoading();
            interactor.fetchProductPage(productId);
        }
    }

    /**
     * shouldRefresh becomes the interactor's forceRefresh, isFromRefresh steers how the result is
     * handled, and isFromCache picks the source; nothing loads without an attached view.
     */
    public void startLoading(boolean shouldRefresh, boolean isFromRefresh, boolean isFromCache) {

        this.isFromRefresh = isFromRefresh;
        interactor.forceRefresh = shouldRefresh;

        if (getView() != null) {
            LogUtil.e("showProgressDialog whitelabel");
            interactor.loadOrganizations(isFromCache);
        }
    }

    @Override
    public void onOrganizationListLoaded(OrganizationListResponseBody body, boolean fromApi) {
        // Results from the API and from a product page pass through the same grouping path as
        // database results.
        if (getView() != null)
            showSharedOrganizations(body.getData());

        if (fromApi) {
            // Only a non-empty API list is written to the database, so an empty response leaves
            // the stored list as it was.
            if (body.getData() != null && body.getData().size() > 0) {
                interactor.saveOrganizations(body.getData());
            }
        }
    }

    /**
     * Entries are bucketed by name-and-id key into a HashMap, so the order of groups is not
     * defined. For example, two entries from "Lab" with id 12 and one from "Lab" with id 13 give
     * group "Lab:12" with two items and "Lab:13" with one.
     */
    public Map<String, ArrayList<Organization>> groupByOrganization(ArrayList<Organization> list) {
        final Map<String, ArrayList<Organization>> listHashMap = new HashMap<>();
        for (Organization vo : list) {
            if (listHashMap.containsKey(getOrganisationName(vo))) {
                ArrayList<Organization> orgs = listHashMap.get(getOrganisationName(vo));
                orgs.add(vo);
                listHashMap.put(getOrganisationName(vo), orgs);
            } else {
                ArrayList<Organization> orgs = new ArrayList<>();
                orgs.add(vo);
                listHashMap.put(getOrganisationName(vo), orgs);
            }
        }
        sortProductName(listHashMap);
        return listHashMap;
    }

    private String getOrganisationName(Organization organization) {
        // Including the id keeps organizations that share a name in separate groups.
        return organization.getOrganizationName() + ":" + organization.getOrganizationId();
    }

    private void sortProductName(Map<String, ArrayList<Organization>> listHashMap) {
        // Each group is sorted in place by product name using the string's natural ordering.
        Comparator<Organization> productNameComparator = (o1, o2) -> o1.getProductName().compareTo(o2.getProductName());
        for (ArrayList<Organization> orgs : listHashMap.values()) {
            Collections.sort(orgs, productNameComparator);
        }
    }

    @Override
    public void onShareStatusUpdated() {
        if (getView() != null) {
            // The shown group is dropped once its decision is saved. Because the index stays 0,
            // the next group moves into place for renderCurrentGroup, and the reduced count is
            // then reported.
            if (groups.size() > 0)
                groups.remove(currentGroupIndex);
            groupCount--;
            renderCurrentGroup();
            getView().showRemainingCount(true, groupCount);
        }
    }

    @Override
    public void startView() {
        if (getView() != null)
            getView().showLoading();
    }

    @Override
    public void showOrganizations(ArrayList<Organization> organizations) {
        if (getView() != null)
            getView().showSelectedOrganizations(organizations);
    }

    @Override
    public void showSharedOrganizations(ArrayList<Organization> organizations) {

        if (getView() != null) {
            LogUtil.e("cancelProgressDialog whitelabel");
            getView().hideLoading();
        }

        // After a refresh only the white-label service is shown or hidden; groups and count are
        // left unchanged.
        if (isFromRefresh && getView() != null) {
            // A non-empty list shows the white-label section and an empty or null list hides it,
            // after which the flag is reset so the next load groups again.
            if (organizations != null && organizations.size() != 0)
                getView().setWhiteLabelServiceVisible(true);
            else
                getView().setWhiteLabelServiceVisible(false);
            isFromRefresh = false;
        } else {
            // Groups are rebuilt from scratch on every non-refresh load, and so is their count.
            this.groups.clear();
            if (organizations != null && organizations.size() != 0) {
                if (getView() != null) {
                    getView().showFetchedOrganizations(organizations);
                    // Only entries still awaiting a decision are grouped. If none remain, the
                    // count 0 is shown with the flag true, whereas an empty or null list shows 0
                    // with the flag false.
                    ArrayList<Organization> arrayList_current = filterUnshared(organizations);
                    if (arrayList_current.size() > 0) {
                        Map<String, ArrayList<Organization>> orgaHorizontalList = groupByOrganization(arrayList_current);
                        getView().hideLoading();
                        groupCount = 0;
                        // Each map entry adds one group, so groupCount ends equal to
                        // groups.size().
                        for (Map.Entry<String, ArrayList<Organization>> e : orgaHorizontalList.entrySet()) {
                            groupCount++;
                            groups.add(e.getValue());
                        }
                        renderCurrentGroup();
                    } else {
                        groupCount = 0;
                        getView().hideLoading();
                        getView().showRemainingCount(true, groupCount);
                    }
                }
            } else {
                if (getView() != null) {
                    groupCount = 0;
                    getView().showRemainingCount(false, groupCount);
                }
            }
        }
    }

    private ArrayList<Organization> filterUnshared(ArrayList<Organization> organizations) {

        ArrayList<Organization> unSharedList = new ArrayList<>();

        // For example, an entry with no dates, shared with third parties and consentFrom "app" is
        // kept by the second branch, while the same entry with "external" fails both branches and
        // is dropped.
        for (Organization org : organizations) {
            /*
             * Keeps organizations without an accepted or cancelled date whose consent
             * did not come from "external", and that are either not shared with
             * third parties or whose consent came from "app".
             */

            if ((org.getConsentFrom() == null
                    || !org.getConsentFrom().equals("external"))
                    && org.getLastCancelledDateTime() == null
                    && org.getLastAcceptedDateTime() == null
                    && !org.isShareDataWith3rdParty()) {
                unSharedList.add(org);
            } else if (org.getLastCancelledDateTime() == null
                    && org.getLastAcceptedDateTime() == null
                    && org.isShareDataWith3rdParty()
                    && "app".equals(org.getConsentFrom())) {
                unSharedList.add(org);
            }
        }
        return unSharedList;
    }

    private void renderCurrentGroup() {
        // Callers check getView before calling this, since it is used here without a null check;
        // nothing is shown when no groups remain.
        if (groupCount > 0) {
            if (groups.size() > 0)
                getView().showCurrentGroup(groups.get(currentGroupIndex));
        }
    }

    public void updateShareStatus(boolean needToRefresh, WhiteLabelShareStatusRequest whiteLabelShareStatusRequest) {
        // Loading is shown before the request, and without a view no request is sent at all.
        if (getView() != null) {
            getView().showLoading();
            interactor.updateShareStatus(needToRefresh, whiteLabelShareStatusRequest);
        }
    }
}
