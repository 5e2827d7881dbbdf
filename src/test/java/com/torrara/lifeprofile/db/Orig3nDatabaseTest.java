/*
 * Exercises the app's Room database through its DAOs: each test writes objects and reads them back
 * on the io scheduler. Every test starts from empty tables because setUp fetches the database and
 * clears it first. The helpers run, get and error turn the DAOs' Completable and Single calls into
 * blocking calls, with error returning a query's failure instead of throwing it, and await reads
 * the latest value a LiveData query delivers. The tests cover the single profile row, a nested SNP
 * result, product-scoped qualifiers and logical sets, and per-product organization consent.
 */
package com.torrara.lifeprofile.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;

import com.torrara.lifeprofile.AppHost;
import com.torrara.lifeprofile.network.response.profile.Paypal;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.network.response.report.LogicalSet;
import com.torrara.lifeprofile.network.response.report.LogicalSetQualifier;
import com.torrara.lifeprofile.network.response.report.ProductQualifier;
import com.torrara.lifeprofile.network.response.report.Qualifier;
import com.torrara.lifeprofile.network.response.snp.Gene;
import com.torrara.lifeprofile.network.response.snp.ResultVariant;
import com.torrara.lifeprofile.network.response.snp.Snp;
import com.torrara.lifeprofile.network.response.snp.UserSnpResponse;
import com.torrara.lifeprofile.network.response.snp.Variant;
import com.torrara.lifeprofile.network.response.whitelabel.Organization;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Round trips through the database as the app opens it. Room refuses queries on the main thread,
 * so every call runs on the io scheduler, as the app's presenters run them.
 */
@RunWith(RobolectricTestRunner.class)
public class Orig3nDatabaseTest {

    /**
     * Reassigned from getInstance before each test; the tables are emptied there, so no test sees
     * rows another one wrote.
     */
    private Orig3nDatabase db;

    @Before
    public void setUp() {
        db = Orig3nDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Room rejects clearAllTables on the main thread, so it goes through run like every other
        // database call.
        run(db::clearAllTables);
    }

    /**
     * Blocks the test thread until the action has finished on an io thread; an exception thrown by
     * the action is rethrown here, so a failing write fails the test.
     */
    private static void run(Action action) {
        Completable.fromAction(action).subscribeOn(Schedulers.io()).blockingAwait();
    }

    /**
     * Subscribes on an io thread and waits for the single value; blockingGet rethrows a query
     * error, wrapping it in a RuntimeException when it is checked.
     */
    private static <T> T get(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Returns null when the query yields a value and the exception when it fails, so a test can
     * assert on the failure type.
     */
    private static Throwable error(Single<?> single) {
        try {
            get(single);
            return null;
        } catch (RuntimeException e) {
            return e;
        }
    }

    @Test
    public void profileIsStoredAsTheSingleRowTheAppReads() {
        // Before any insert the table is empty, and a Single query that finds no row fails with
        // EmptyResultSetException rather than emitting null.
        assertTrue(error(db.profileDao().getProfile()) instanceof EmptyResultSetException);

        Profile profile = new Profile();
        profile.setEmail("ann@example.com");
        profile.setDeviceCountry(840);
        profile.setIsActive(true);
        profile.setDateOfBirthEpoch(631152000L);
        Paypal paypal = new Paypal();
        paypal.setDisplay(false);
        paypal.setEmail("pay@example.com");
        profile.setPaypal(paypal);
        // Paypal is a nested part of the profile; the assertions below read its fields back from
        // the same row.
        run(() -> db.profileDao().insert(profile));

        Profile stored = get(db.profileDao().getProfile());
        assertEquals("ann@example.com", stored.getEmail());
        assertEquals(Integer.valueOf(840), stored.getDeviceCountry());
        assertEquals(Boolean.TRUE, stored.getIsActive());
        assertEquals(631152000L, stored.getDateOfBirthEpoch());
        assertEquals(Boolean.FALSE, stored.getPaypal().getDisplay());
        assertEquals("pay@example.com", stored.getPaypal().getEmail());
        // A field never set stays null after the round trip.
        assertNull(stored.getName());

        // A later profile without Paypal replaces the row and reads back without one; the
        // drawer's LiveData sees it.
        Profile next = new Profile();
        next.setEmail("ann.b@example.com");
        // The second insert must replace the first profile: the LiveData then reports the later
        // email and no Paypal.
        run(() -> db.profileDao().insert(next));
        Profile observed = await(db.profileDao().getProfileLiveData());
        assertEquals("ann.b@example.com", observed.getEmail());
        assertNull(observed.getPaypal());
    }

    /**
     * Collects every value the LiveData delivers, waits until at least one has arrived and returns
     * the latest; observeForever needs no lifecycle owner, and the observer is never removed.
     */
    private static <T> T await(LiveData<T> liveData) {
        List<T> values = new ArrayList<>();
        liveData.observeForever(values::add);
        AppHost.waitFor(() -> !values.isEmpty());
        return values.get(values.size() - 1);
    }

    @Test
    public void snpResultKeepsItsNestedPartsAndLists() {
        UserSnpResponse response = new UserSnpResponse();
        response.setProductSnpId("7_3");
        response.setId(3);
        ResultVariant result = new ResultVariant();
        result.setId(11);
        result.setName("AG");
        response.setResultVariant(result);
        Snp snp = new Snp();
        snp.setId(7);
        snp.setName("rs123");
        snp.setShared(true);
        snp.setReferences(Arrays.asList("ref one", "ref two"));
        Variant variant = new Variant();
        variant.setName("AG");
        variant.setQualifierSortId(2);
        snp.setVariants(Collections.singletonList(variant));
        response.setSnp(snp);
        Gene gene = new Gene();
        gene.setId(5);
        gene.setName("ACTN3");
        response.setGene(gene);
        Qualifier qualifier = new Qualifier();
        qualifier.setName("Power");
        qualifier.setSortId(1);
        response.setQualifiers(Collections.singletonList(qualifier));
        run(() -> db.userSnpDao().insert(response));

        // Looks the row up by the product SNP id set on the response, so "7_3" finds the row just
        // written.
        UserSnpResponse stored = get(db.userSnpDao().findByProductSnpId("7_3"));
        assertEquals("AG", stored.getResultVariant().getName());
        assertEquals(Integer.valueOf(11), stored.getResultVariant().getId());
        // The references list, the variant list inside the SNP and the qualifier list all come
        // back with their values and order, so nested lists survive storage.
        assertEquals(Arrays.asList("ref one", "ref two"), stored.getSnp().getReferences());
        assertEquals(Boolean.TRUE, stored.getSnp().getShared());
        assertEquals(Integer.valueOf(2), stored.getSnp().getVariants().get(0).getQualifierSortId());
        assertEquals("ACTN3", stored.getGene().getName());
        assertEquals("Power", stored.getQualifiers().get(0).getName());
        // Product and working vial were never set, so they must read back as null.
        assertNull("a missing part reads back as missing", stored.getProduct());
        assertNull(stored.getWorkingVial());

        // A key with no row fails the same way the empty profile query does.
        assertTrue(error(db.userSnpDao().findByProductSnpId("8_3")) instanceof EmptyResultSetException);
    }

    @Test
    public void qualifiersAndLogicalSetsStayScopedToTheirProduct() {
        // Three qualifiers for two products, inserted with 12_2 before 12_1, so the order check
        // below cannot pass on insertion order alone.
        run(() -> db.qualifierDao().insertAll(Arrays.asList(
                qualifier("12_2", 2), qualifier("12_1", 1), qualifier("13_1", 1))));
        // Only 12_1 gets a product link; 12_2 stays unlinked, which the delete below depends on.
        ProductQualifier link = new ProductQualifier();
        link.setId("12_1");
        link.setProductId(12);
        link.setQualifierId("12_1");
        run(() -> db.productQualifierDao().insertAll(Collections.singletonList(link)));

        // The argument is a pattern; "12_%" must match both ids of product 12 and not 13_1.
        List<LogicalSetQualifier> product12 = get(db.qualifierDao().getByQualifierId("12_%"));
        assertEquals(2, product12.size());
        // 12_1 comes first although it went in second, so this relies on the order the query sorts
        // by.
        assertEquals("12_1", product12.get(0).getQualifierId());

        // Only the qualifier no product links to goes.
        run(() -> db.qualifierDao().deleteUnlinked("12_%"));
        product12 = get(db.qualifierDao().getByQualifierId("12_%"));
        assertEquals(1, product12.size());
        assertEquals("12_1", product12.get(0).getQualifierId());
        assertEquals(1, get(db.qualifierDao().getByQualifierId("13_%")).size());

        run(() -> db.logicalSetDao().insertAll(Arrays.asList(logicalSet(1, 12), logicalSet(2, 13))));
        // Deleting by product 12 removes set 1 only; set 2 of product 13 still reads back under
        // its name.
        run(() -> db.logicalSetDao().deleteByProduct(12));
        assertTrue(get(db.logicalSetDao().getByProduct(12)).isEmpty());
        assertEquals("set 2", get(db.logicalSetDao().getByProduct(13)).get(0).getName());
    }

    private static LogicalSetQualifier qualifier(String qualifierId, int id) {
        LogicalSetQualifier qualifier = new LogicalSetQualifier();
        qualifier.setQualifierId(qualifierId);
        qualifier.setId(id);
        qualifier.setColorCode("#00AA00");
        return qualifier;
    }

    /**
     * The name comes from the id, so logicalSet(2, 13) is named "set 2", which the product 13
     * assertion relies on.
     */
    private static LogicalSet logicalSet(int id, int product) {
        LogicalSet set = new LogicalSet();
        set.setId(id);
        set.setProduct(product);
        set.setName("set " + id);
        return set;
    }

    @Test
    public void organizationConsentIsKeptPerOrganizationAndProduct() {
        // Two rows for the same organization that differ only in product, both without consent.
        run(() -> db.organizationDao().insertAll(Arrays.asList(
                organization("org1", "1", false), organization("org1", "2", false))));
        // Writing org1 with product 1 again, now consenting, replaces that row instead of adding a
        // third.
        run(() -> db.organizationDao().insert(organization("org1", "1", true)));

        List<Organization> stored = get(db.organizationDao().getAll());
        // Two rows remain because the key covers organization and product together, so the product
        // 2 row is untouched.
        assertEquals(2, stored.size());
        for (Organization organization : stored) {
            // Product 1 must now share data and product 2 must not, so each row is checked against
            // its own product id.
            assertEquals(organization.getProductId().equals("1"), organization.isShareDataWith3rdParty());
        }
    }

    private static Organization organization(String id, String productId, boolean share) {
        Organization organization = new Organization();
        organization.setOrganizationId(id);
        organization.setProductId(productId);
        organization.setShareDataWith3rdParty(share);
        return organization;
    }
}
