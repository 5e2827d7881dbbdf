package com.torrara.lifeprofile.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import app.util.Prefs;

import com.torrara.lifeprofile.exceptions.ServerStatusException;
import com.torrara.lifeprofile.network.request.fcm.FCMTokenRequest;
import com.torrara.lifeprofile.network.request.login.LoginRequest;
import com.torrara.lifeprofile.network.request.registersample.RegisterSampleRequest;
import com.torrara.lifeprofile.network.request.registration.AcceptNYComplianceRequest;
import com.torrara.lifeprofile.network.request.registration.AcceptTOSRequest;
import com.torrara.lifeprofile.network.request.registration.ChangePasswordRequest;
import com.torrara.lifeprofile.network.request.registration.RegistrationRequest;
import com.torrara.lifeprofile.network.request.registration.ResetPasswordRequest;
import com.torrara.lifeprofile.network.request.registration.ValidateUserRequest;
import com.torrara.lifeprofile.network.request.registration.whitelable.OrganizationDetail;
import com.torrara.lifeprofile.network.request.registration.whitelable.WhiteLabelShareStatusRequest;
import com.torrara.lifeprofile.network.request.updatecountry.UpdateCountryRequest;
import com.torrara.lifeprofile.network.response.dashboard.Product;
import com.torrara.lifeprofile.network.response.login.LoginResponse;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.network.response.registration.ValidateTokenResponse;
import com.torrara.lifeprofile.network.response.report.Category;
import com.torrara.lifeprofile.network.response.report.GeneCategory;
import com.torrara.lifeprofile.network.response.report.LogicalSetQualifier;
import com.torrara.lifeprofile.network.response.report.LogicalSetResponse;
import com.torrara.lifeprofile.network.response.snp.UserSnpResponse;
import com.torrara.lifeprofile.network.response.userauth.UserAuthResponse;
import com.torrara.lifeprofile.network.response.whitelabel.Organization;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import standin.rest.RestStandIn;

/**
 * Each call family of Orig3nApiService, as the app builds it (RetrofitProvider with its header
 * and response interceptors), against the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Orig3nApiServiceTest {

    private final Orig3nApiService api = new Orig3nApiService();

    @Before
    public void pointAtStandIn() {
        RestStandIn.start();
        RestStandIn.reset();
        Prefs.putString("api_base_url", RestStandIn.baseUrl());
    }

    @Test
    public void emailCheckLoginSessionAndLogout() throws Exception {
        assertTrue(ok(api.authenticateUser("ana@example.com")).isVerified());
        UserAuthResponse unverified = ok(api.authenticateUser("cara@example.com"));
        assertTrue(unverified.isRegistered() && !unverified.isVerified());
        assertFalse(ok(api.authenticateUser("nobody@example.com")).isRegistered());

        HttpException wrong = (HttpException) fails(api.login(login("ana@example.com", "wrong1234")));
        assertEquals(400, wrong.code());
        assertTrue(wrong.response().errorBody().string().contains("incorrect"));
        assertTrue(fails(api.getProfile()) instanceof ServerStatusException);

        LoginResponse login = ok(api.login(login("ana@example.com", "Passw0rd1")));
        assertTrue(login.isPrivacyPolicyAccepted());
        assertEquals("US", login.getCountryCode());
        assertFalse(login.isRequiresNYCompliance());
        // the interceptor keeps the cookies of the POST, and the next calls send them
        assertFalse(Prefs.getString("X-CSRFToken").isEmpty());
        assertFalse(Prefs.getString("sessionid").isEmpty());
        Profile profile = ok(api.getProfile());
        assertEquals("Ana", profile.getFirstName());
        assertEquals("LPA1B2C3D4", profile.getCheekswabs().get(0).getCheekswab_id());

        ok(api.logout());
        ServerStatusException after = (ServerStatusException) fails(api.getProfile());
        assertEquals("403", after.getMessage());
    }

    @Test
    public void registrationLinksAndPasswords() throws Exception {
        RegistrationRequest request = registration("new@example.com", true);
        assertFalse(ok(api.register(request)).isVerified());
        ValidateTokenResponse link = ok(api.validateUser(linkOf("new@example.com")));
        assertEquals("register", link.getData().getType());
        assertEquals("New", link.getData().getUser().getFirstName());
        ok(api.login(login("new@example.com", "Passw0rd9")));

        // an account made elsewhere: the link leads to the form, which completes it and signs in
        ValidateUserRequest welcome = new ValidateUserRequest();
        welcome.setType("register");
        welcome.setAccessToken("welcome-eve");
        assertFalse(ok(api.validateUser(welcome)).getData().isIs_password_set());
        UserAuthResponse completed = ok(api.register(registration("eve@example.com", false)));
        assertTrue(completed.getData().getVerified());
        assertFalse(Prefs.getString("sessionid").isEmpty());

        assertTrue(ok(api.forgotPassword("ben@example.com")).isSuccess());
        ValidateTokenResponse forgot = ok(api.validateUser(linkOf("ben@example.com")));
        ChangePasswordRequest change = new ChangePasswordRequest();
        change.setToken(forgot.getData().getAccess_token());
        change.setEmail("ben@example.com");
        change.setPassword("NewPass99");
        assertTrue(ok(api.changePassword(change)).getSuccess());
        assertTrue(fails(api.changePassword(change)) instanceof HttpException);

        ResetPasswordRequest reset = new ResetPasswordRequest();
        reset.setEmail("ben@example.com");
        reset.setOldPassword("NewPass99");
        reset.setPassword("Other777x");
        assertTrue(ok(api.resetPassword(reset)).getSuccess());
        assertTrue(fails(api.login(login("ben@example.com", "NewPass99"))) instanceof HttpException);
    }

    @Test
    public void countryTermsComplianceAndDeviceToken() throws Exception {
        ok(api.login(login("ben@example.com", "Passw0rd2")));
        assertNull(ok(api.getUserCountry()).getCountryCode());
        assertEquals(3, ok(api.getCountries()).size());
        UpdateCountryRequest country = new UpdateCountryRequest();
        country.setCountryCode("CA");
        assertEquals(Integer.valueOf(2), ok(api.updateCountry(country)).getDeviceCountry());
        assertEquals("Canada", ok(api.getUserCountry()).getCountryName());
        AcceptTOSRequest terms = new AcceptTOSRequest();
        terms.setPrivacyPolicyDate(1700000000L);
        ResponseBody accepted = ok(api.acceptTos(terms));
        assertTrue(accepted.string().contains("\"success\":true"));
        FCMTokenRequest token = new FCMTokenRequest();
        token.setDeviceToken("device-2");
        assertTrue(ok(api.updateFCMToken(token)).getSuccess());

        // a held report is published once the NY consent is given
        ok(api.login(login("dan@example.com", "Passw0rd4")));
        assertTrue(ok(api.getNyCompliance(101)).isRequiresNYCompliance());
        assertEquals("No Reports to Publish", ok(api.getReportPublished()).getStatus());
        AcceptNYComplianceRequest consent = new AcceptNYComplianceRequest();
        consent.setEmail("dan@example.com");
        consent.setHasUserAcceptedSampleOutsideNewyork(true);
        assertTrue(ok(api.acceptNyCompliance(consent)).isSuccess());
        assertEquals("Published", ok(api.getReportPublished()).getStatus());
    }

    @Test
    public void productsGenesAndReports() throws Exception {
        ok(api.login(login("ana@example.com", "Passw0rd1")));
        assertEquals("store.standin.local", ok(api.getEStoreDetail()).get(0).getShopDomain());
        List<Product> products = ok(api.getProducts());
        assertTrue(products.get(0).getHasPurchased() && products.get(0).getIsReportPublished());
        assertTrue(products.get(1).getHasPurchased() && !products.get(1).getIsReportPublished());
        assertFalse(products.get(2).getHasPurchased());
        assertEquals("5003", products.get(2).getStoreProductId());
        assertEquals("ACTN3", ok(api.getGenes()).get(0).getGeneName());

        LogicalSetResponse details = ok(api.getAllQualifierDetails(101));
        assertEquals("Training plan", details.getLogicalset().get(0).getName());
        int results = 0;
        for (LogicalSetQualifier qualifier : details.getQualifierList()) {
            results += qualifier.getCount();
        }
        assertEquals(3, results);
        assertEquals(400, ((HttpException) fails(api.getAllQualifierDetails(102))).code());

        UserSnpResponse snp = ok(api.getTestResult(201, 101));
        assertEquals("CC", snp.getResultVariant().getName());
        assertEquals(2, snp.getSnp().getInAppProductList().size());
        assertEquals("Coach session", ok(api.getInAppProducts("501")).getName());
        assertNotNull(ok(api.onInAppProductClicked(101, 501)).getStatus());
        assertTrue(ok(api.getReportPdf(101)).string().startsWith("%PDF-"));
    }

    @Test
    public void categoryReportCalls() throws Exception {
        ok(api.login(login("ana@example.com", "Passw0rd1")));
        // declared for the category report but not in the facade: reached as the provider builds them
        Orig3nRestApi rest = RetrofitProvider.getApi();
        List<Category> categories = ok(rest.getAllCategories(101));
        assertEquals(2, categories.size());
        assertTrue(categories.get(0).getIsSNPResultsPublished());
        GeneCategory gene = ok(rest.getCategoryGenes(101, 1)).getGene().getGeneCategories().get(0);
        assertEquals("CC", gene.getGeneSnpResults().get(0).getResult().getVariantName());
        assertEquals("Training plan", ok(rest.getAllLogicalSets(101)).getName());
        ok(rest.getCustomerSampleId(101));
    }

    @Test
    public void profileSampleSharingReferralsAndOrders() throws Exception {
        ok(api.login(login("ana@example.com", "Passw0rd1")));
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("firstName", text("Ana"));
        parts.put("lastName", text("Silva"));
        parts.put("addressCountry", text("United States"));
        parts.put("postalCode", text("02111"));
        assertEquals("Silva", ok(api.editProfile(null, parts)).getLastName());
        parts.put("postalCode", text(""));
        assertEquals(400, ((HttpException) fails(api.editProfile(null, parts))).code());

        RegisterSampleRequest sample = new RegisterSampleRequest();
        sample.setBarcode("LPK8H2M4QX");
        assertTrue(ok(api.registerSample(sample)).getAuthenticated());
        assertFalse(ok(api.registerSample(sample)).getAuthenticated());
        assertEquals(2, ok(api.getProfile()).getCheekswabs().size());

        Organization organization = ok(api.getWhiteLabelService()).getData().get(0);
        assertFalse(organization.isShareDataWith3rdParty());
        OrganizationDetail detail = new OrganizationDetail();
        detail.setOrganizationId(organization.getOrganizationId());
        detail.setOrgProductId(organization.getProductId());
        detail.setShareData(true);
        WhiteLabelShareStatusRequest share = new WhiteLabelShareStatusRequest();
        share.setOrganizationDetails(Collections.singletonList(detail));
        assertTrue(ok(api.updateWhiteLabelShareStatus(share)).getData().get(0).isShareDataWith3rdParty());

        assertEquals(Integer.valueOf(0), ok(api.getReferrals("CAMP-1", 0, null)).getContent().getUser());
        assertEquals(Integer.valueOf(1), ok(api.getReferrals("CAMP-1", 1, null)).getContent().getUser());
        // a link asked for twice: 400, whose body still carries the referral content
        assertEquals(400, ((HttpException) fails(api.getReferrals("CAMP-1", 1, null))).code());

        assertEquals("1 Main St", ok(api.getShippingDetails("ana@example.com")).getShippingDetails().getShippingAddress().getAddress1());
    }

    @Test
    public void serverStatusAndVersionRules() throws Exception {
        RestStandIn.setUnavailable(true);
        assertEquals("503", fails(api.getCountries()).getMessage());
        RestStandIn.setUnavailable(false);

        RestStandIn.setMinAppVersion("9.0");
        ok(api.getCountries());
        assertFalse(Prefs.getString("versionerror").isEmpty());
        RestStandIn.setMinAppVersion("1.0");
        ok(api.getCountries());
        assertTrue(Prefs.getString("versionerror", "").isEmpty());
    }

    private static LoginRequest login(String email, String password) {
        LoginRequest request = new LoginRequest();
        request.setEmail(email);
        request.setPassword(password);
        request.setDeviceToken("device-1");
        return request;
    }

    private static RegistrationRequest registration(String email, boolean fresh) {
        RegistrationRequest request = new RegistrationRequest();
        request.setNewRegistration(fresh);
        request.setEmail(email);
        request.setFirstName("New");
        request.setLastName("User");
        request.setSex("F");
        request.setCountry("United States");
        request.setDateOfBirth(631152000L);
        request.setPassword("Passw0rd9");
        return request;
    }

    /** The request the app builds from the link in the last mail to this address. */
    private static ValidateUserRequest linkOf(String email) {
        Uri link = Uri.parse(RestStandIn.lastLink(email));
        ValidateUserRequest request = new ValidateUserRequest();
        request.setType(link.getQueryParameter("type"));
        request.setAccessToken(link.getQueryParameter("access_token"));
        return request;
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private static <T> TestObserver<T> run(Single<T> single) throws InterruptedException {
        TestObserver<T> observer = single.test();
        // results are delivered on the main thread, so the test lets its looper run until then
        for (int i = 0; i < 1000 && !observer.await(10, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }

    private static <T> T ok(Single<T> single) throws InterruptedException {
        return run(single).assertNoErrors().assertValueCount(1).values().get(0);
    }

    private static Throwable fails(Single<?> single) throws InterruptedException {
        return run(single).assertError(Throwable.class).errors().get(0);
    }
}
