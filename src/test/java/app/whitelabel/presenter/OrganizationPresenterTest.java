/*
 * Checks how OrganizationPresenter turns a list of organisation products into consent groups,
 * through a fake view that records its calls as strings in `shown`. Each test attaches the view,
 * calls startLoading with one combination of flags, and passes a list to showSharedOrganizations.
 * The presenter then reports one fetch, shows one group, and reports a remaining count. Each
 * onShareStatusUpdated call advances to the next group. Reloading with the same list, whether as a
 * repeat or a refresh, must neither duplicate nor drop the groups still waiting.
 */
package app.whitelabel.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.whitelabel.contract.OrganizationListView;

import com.torrara.lifeprofile.network.response.whitelabel.Organization;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sharing groups: which organisation products still ask for consent, one group per
 * organisation with its products by name, one consent dialog at a time, and the count left.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationPresenterTest {

    /**
     * JUnit makes a new instance for each test, so the list and presenter start fresh every time.
     */
    private final List<String> shown = new ArrayList<>();
    private final OrganizationPresenter presenter = new OrganizationPresenter(RuntimeEnvironment.getApplication());

    @Test
    public void unsharedProductsAreAskedOneOrganisationAtATime() {
        presenter.attachView(view());
        presenter.startLoading(false, false, true);
        presenter.showSharedOrganizations(new ArrayList<>(Arrays.asList(
                org("1", "Harbor Clinic", "Skin", false, null, null),
                org("1", "Harbor Clinic", "Fitness", false, null, null),
                org("2", "Harbor Clinic", "Complete", false, null, null),
                // shared elsewhere, answered before, or shared by the app without an answer yet
                org("3", "Pier Lab", "Fitness", true, "external", null),
                org("3", "Pier Lab", "Skin", false, null, "2024-01-01"),
                org("4", "Dock Health", "Skin", true, "app", null))));

        // A load reports exactly one fetched list, however many groups it produces.
        assertEquals(1, shown.stream().filter(s -> s.startsWith("fetched")).count());
        // three organisations (two with one name but other ids) ask; the first is shown
        String first = shown.get(shown.size() - 1);
        // After the load the group is the last entry, but after each update the group comes second
        // to last, followed by the new count.
        presenter.onShareStatusUpdated();
        String second = shown.get(shown.size() - 2);
        presenter.onShareStatusUpdated();
        String third = shown.get(shown.size() - 2);
        // The third update leaves no group to show, so only a count of zero follows.
        presenter.onShareStatusUpdated();
        List<String> groups = Arrays.asList(first, second, third);
        // The order in which groups are offered is not fixed by this test, so they are sorted
        // before comparing.
        groups.sort(String::compareTo);
        // Organisations 1 and 2 share a name but form separate groups by id, and group 1 lists
        // Fitness before Skin although Skin came first. Organisation 4 is asked because it was
        // shared by "app" with no cancelled date. Both of organisation 3's products are left out:
        // one was shared from "external", and the other has a cancelled date.
        assertEquals(Arrays.asList("group 1 Fitness,Skin", "group 2 Complete", "group 4 Skin"), groups);
        assertEquals("remaining true 0", shown.get(shown.size() - 1));
    }

    @Test
    public void aReloadWhileGroupsWaitCountsEachGroupOnce() {
        presenter.attachView(view());
        ArrayList<Organization> list = new ArrayList<>(Arrays.asList(
                org("1", "Harbor Clinic", "Fitness", false, null, null),
                org("2", "Pier Lab", "Skin", false, null, null)));
        // This uses a different flag combination from the other tests; the same list is then
        // loaded twice.
        presenter.startLoading(true, false, false);
        presenter.showSharedOrganizations(list);
        // the consent was not sent (offline), so the user asks again
        presenter.showSharedOrganizations(list);
        presenter.onShareStatusUpdated();
        presenter.onShareStatusUpdated();
        // Two updates reach zero, so the second load of the same two organisations added no extra
        // groups.
        assertEquals("remaining true 0", shown.get(shown.size() - 1));
    }

    @Test
    public void aRefreshKeepsTheGroupsStillWaiting() {
        presenter.attachView(view());
        ArrayList<Organization> list = new ArrayList<>(Arrays.asList(
                org("1", "Harbor Clinic", "Fitness", false, null, null),
                org("2", "Pier Lab", "Skin", false, null, null)));
        presenter.startLoading(false, false, true);
        presenter.showSharedOrganizations(list);
        String first = shown.get(shown.size() - 1);
        // the profile screen refreshes the list while the first consent is open
        presenter.startLoading(false, true, false);
        presenter.showSharedOrganizations(list);
        presenter.onShareStatusUpdated();
        // One answer leaves one group waiting: the refresh neither cleared the second group nor
        // re-queued the first.
        assertEquals("remaining true 1", shown.get(shown.size() - 1));
        String second = shown.get(shown.size() - 2);
        assertTrue(second.startsWith("group ") && !second.equals(first));
    }

    @Test
    public void aProductSharedWithoutAConsentSourceIsNotAsked() {
        presenter.attachView(view());
        presenter.startLoading(false, false, true);
        presenter.showSharedOrganizations(new ArrayList<>(Arrays.asList(
                org("5", "Bay Care", "Skin", true, null, null))));
        // Shared with no consent source and no cancelled date, the product is not asked, yet the
        // count is still shown.
        assertEquals("remaining true 0", shown.get(shown.size() - 1));
    }

    @Test
    public void noOrganisationsHideTheCount() {
        presenter.attachView(view());
        presenter.startLoading(false, false, true);
        presenter.showSharedOrganizations(new ArrayList<>());
        // Only an empty list hides the count.
        assertEquals("remaining false 0", shown.get(shown.size() - 1));
    }

    /**
     * Only the fetch, group and count callbacks record anything; every other view call is ignored.
     */
    private OrganizationListView view() {
        return new OrganizationListView() {
            @Override
            public void showFetchedOrganizations(ArrayList<Organization> body) {
                shown.add("fetched " + body.size());
            }

            @Override
            public void showSelectedOrganizations(ArrayList<Organization> data) {
            }

            @Override
            public void showCurrentGroup(ArrayList<Organization> group) {
                StringBuilder products = new StringBuilder();
                for (Organization o : group) {
                    // A comma goes before every product name but the first.
                    products.append(products.length() == 0 ? "" : ",").append(o.getProductName());
                }
                // The id comes from the first element, so the presenter's groups must be non-empty
                // and share one organisation id.
                shown.add("group " + group.get(0).getOrganizationId() + " " + products);
            }

            @Override
            public void showRemainingCount(boolean showCount, int remainingCount) {
                shown.add("remaining " + showCount + " " + remainingCount);
            }

            @Override
            public void setWhiteLabelServiceVisible(boolean show) {
            }

            @Override
            public void showEmpty() {
            }

            @Override
            public void showContent() {
            }

            @Override
            public void showNetworkError() {
            }

            @Override
            public void showMessage(String msg) {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void dismissRefresh() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showErrorCode(int code, String msg) {
            }

            @Override
            public void hideEmpty() {
            }
        };
    }

    /**
     * The product id and name are set to the same string, so grouping or sorting by either gives
     * the same result.
     */
    private static Organization org(String id, String name, String product, boolean shared, String consentFrom, String cancelled) {
        Organization o = new Organization();
        o.setOrganizationId(id);
        o.setOrganizationName(name);
        o.setProductId(product);
        o.setProductName(product);
        o.setShareDataWith3rdParty(shared);
        o.setConsentFrom(consentFrom);
        o.setLastCancelledDateTime(cancelled);
        return o;
    }
}
