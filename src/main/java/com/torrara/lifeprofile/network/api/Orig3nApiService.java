/*
 * Wraps each backend endpoint in a method that returns an RxJava Single. Every method first gets
 * the current Orig3nRestApi from RetrofitProvider through restApi(), calls the matching interface
 * method, and composes in the transformer inherited from SchedulerTransformers. The only state is
 * the restApi field, which restApi() overwrites on each call, so a changed base-URL setting takes
 * effect on the next call. Most methods pass their arguments straight through. validateUser
 * unpacks its request into two query values, and getReferrals maps its arguments onto query
 * parameters with different names.
 */
package com.torrara.lifeprofile.network.api;

import com.torrara.lifeprofile.network.request.fcm.FCMTokenRequest;
import com.torrara.lifeprofile.network.request.login.LoginRequest;
import com.torrara.lifeprofile.network.request.registersample.RegisterSampleRequest;
import com.torrara.lifeprofile.network.request.registration.AcceptNYComplianceRequest;
import com.torrara.lifeprofile.network.request.registration.AcceptTOSRequest;
import com.torrara.lifeprofile.network.request.registration.ChangePasswordRequest;
import com.torrara.lifeprofile.network.request.registration.RegistrationRequest;
import com.torrara.lifeprofile.network.request.registration.ResetPasswordRequest;
import com.torrara.lifeprofile.network.request.registration.ValidateUserRequest;
import com.torrara.lifeprofile.network.request.registration.whitelable.WhiteLabelShareStatusRequest;
import com.torrara.lifeprofile.network.request.updatecountry.UpdateCountryRequest;
import com.torrara.lifeprofile.network.response.dashboard.Genes;
import com.torrara.lifeprofile.network.response.dashboard.Product;
import com.torrara.lifeprofile.network.response.fcm.FCMTokenResponse;
import com.torrara.lifeprofile.network.response.invite.EStoreDetail;
import com.torrara.lifeprofile.network.response.login.ForgotPasswordResponse;
import com.torrara.lifeprofile.network.response.login.LoginResponse;
import com.torrara.lifeprofile.network.response.order.customer.ShippingDetailsResponse;
import com.torrara.lifeprofile.network.response.profile.EditProfileResponse;
import com.torrara.lifeprofile.network.response.profile.GetNYComplianceResponse;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.network.response.profile.ReportPublishedResponse;
import com.torrara.lifeprofile.network.response.referrals.Referrals;
import com.torrara.lifeprofile.network.response.registersample.RegisterSampleResponse;
import com.torrara.lifeprofile.network.response.registration.ChangePasswordResponse;
import com.torrara.lifeprofile.network.response.registration.GetUserCountryResponse;
import com.torrara.lifeprofile.network.response.registration.SuccessResponseBody;
import com.torrara.lifeprofile.network.response.registration.ValidateTokenResponse;
import com.torrara.lifeprofile.network.response.report.Category;
import com.torrara.lifeprofile.network.response.report.GenesCategoryResponse;
import com.torrara.lifeprofile.network.response.report.LogicalSetResponse;
import com.torrara.lifeprofile.network.response.settings.LogoutResponse;
import com.torrara.lifeprofile.network.response.snp.InApp;
import com.torrara.lifeprofile.network.response.snp.UserSnpResponse;
import com.torrara.lifeprofile.network.response.updatecountry.Country;
import com.torrara.lifeprofile.network.response.userauth.UserAuthResponse;
import com.torrara.lifeprofile.network.response.whitelabel.OrganizationListResponseBody;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

import yml.com.baselibrary.base.SchedulerTransformers;

public class Orig3nApiService extends SchedulerTransformers {
    /**
     * Most recent API handed out by RetrofitProvider; it is replaced on every restApi() call
     * rather than reused, so it can lag behind the setting only until the next call.
     */
    private Orig3nRestApi restApi;

    public Orig3nApiService() {
        // Fetching once here makes RetrofitProvider build its instance at construction if none
        // exists yet.
        this.restApi = RetrofitProvider.getApi();
    }

    /**
     * The shared API for the current base-URL setting: RetrofitProvider rebuilds it when the
     * setting has changed since this service was created.
     */
    private Orig3nRestApi restApi() {
        // The lookup happens when a service method is called, not when its Single is subscribed,
        // so a Single created before the setting changes still targets the old base URL.
        restApi = RetrofitProvider.getApi();
        return restApi;
    }

    public Single<UserAuthResponse> register(RegistrationRequest request) {
        // Nothing is sent until the returned Single is subscribed: Retrofit's RxJava2 adapter
        // defers the HTTP call until then, and each new subscription issues a fresh request.
        return restApi().registerUser(request).compose(applySchedulers());
    }

    public Single<ChangePasswordResponse> resetPassword(ResetPasswordRequest resetPasswordRequest) {
        // Posts to a v1 path, while changePassword posts to a v2 path, though both return
        // ChangePasswordResponse.
        return restApi().resetPassword(resetPasswordRequest).compose(applySchedulers());
    }

    public Single<Profile> updateCountry(UpdateCountryRequest request) {
        return restApi().updateCountry(request).compose(applySchedulers());
    }

    public Single<FCMTokenResponse> updateFCMToken(FCMTokenRequest request) {
        return restApi().updateFCMToken(request).compose(applySchedulers());
    }

    public Single<ResponseBody> acceptTos(AcceptTOSRequest acceptTOSRequest) {
        // Returns the raw ResponseBody rather than a parsed object, so the caller must read it and
        // close it to release the connection.
        return restApi().updateTOSUser(acceptTOSRequest).compose(applySchedulers());
    }

    public Single<OrganizationListResponseBody> updateWhiteLabelShareStatus(WhiteLabelShareStatusRequest request) {
        return restApi().updateWhiteLabelShareStatus(request).compose(applySchedulers());
    }

    public Single<ValidateTokenResponse> validateUser(ValidateUserRequest request) {
        // Unlike the other request-object methods, this request is not sent as a body: its type
        // and access token become the type and access_token query parameters of a GET.
        return restApi().validateToken(request.getType(), request.getAccessToken()).compose(applySchedulers());
    }

    public Single<SuccessResponseBody> acceptNyCompliance(AcceptNYComplianceRequest request) {
        return restApi().acceptNYCompliance(request).compose(applySchedulers());
    }

    public Single<ChangePasswordResponse> changePassword(ChangePasswordRequest request) {
        return restApi().changePassword(request).compose(applySchedulers());
    }

    public Single<UserAuthResponse> authenticateUser(String emailId) {
        // Sends only the email, as the email query parameter of a GET; no other credential goes
        // with it.
        return restApi().checkUserCredential(emailId).compose(applySchedulers());
    }

    public Single<EditProfileResponse> editProfile(MultipartBody.Part picture, Map<String,
            RequestBody> profileData) {
        // Sends a multipart PUT: picture is sent as one ready-built part, and each map entry
        // becomes a part named by its key.
        return restApi().editProfile(picture,profileData).compose(applySchedulers());
    }

    public Single<ForgotPasswordResponse> forgotPassword(String emailId) {
        // The email travels as a query parameter of a GET, so it appears in the request URL rather
        // than in a body.
        return restApi().forgotPassword(emailId).compose(applySchedulers());
    }

    public Single<List<Country>> getCountries() {
        return restApi().getAllCountries().compose(applySchedulers());
    }

    public Single<List<EStoreDetail>> getEStoreDetail() {
        return restApi().getEStoreDetail().compose(applySchedulers());
    }

    public Single<List<Genes>> getGenes() {
        return restApi().getAllGenes().compose(applySchedulers());
    }

    /**
     * productId is a String placed in the inapp_id path segment, which Retrofit URL-encodes.
     */
    public Single<InApp> getInAppProducts(String productId) {
        return restApi().getInAppProducts(productId).compose(applySchedulers());
    }

    public Single<GetNYComplianceResponse> getNyCompliance(Integer productId) {
        // Sent as the camel-case productId query parameter, unlike the product_id used by the
        // category and qualifier calls; a null value leaves the parameter out.
        return restApi().getNYCompliance(productId).compose(applySchedulers());
    }

    public Single<List<Product>> getProducts() {
        return restApi().getAllProducts().compose(applySchedulers());
    }

    public Single<Profile> getProfile() {
        return restApi().getProfile().compose(applySchedulers());
    }

    public Single<LogicalSetResponse> getAllQualifierDetails(Integer productId) {
        // productId goes out as product_id, as in the two category calls below.
        return restApi().getAllQualifierDetails(productId).compose(applySchedulers());
    }

    public Single<List<Category>> getAllCategories(Integer productId) {
        return restApi().getAllCategories(productId).compose(applySchedulers());
    }

    public Single<GenesCategoryResponse> getCategoryGenes(Integer productId, Integer categoryId) {
        // Both ids become query parameters, product_id and category_id.
        return restApi().getCategoryGenes(productId, categoryId).compose(applySchedulers());
    }

    public Single<Referrals> getReferrals(String ambassadorCampaignId, Integer id, Integer sessionAmbId) {
        // Parameter names differ from the query names: ambassadorCampaignId becomes
        // ambassador_campaign_id, id becomes auto_create and sessionAmbId becomes update.
        return restApi().getReferrals(ambassadorCampaignId, id, sessionAmbId).compose(applySchedulers());
    }

    public Single<ResponseBody> getReportPdf(Integer id) {
        // id is sent as the product query parameter, and the raw body is returned so the caller
        // can stream the PDF bytes; the caller must close it.
        return restApi().getReportPdf(id).compose(applySchedulers());
    }

    public Single<ShippingDetailsResponse> getShippingDetails(String email) {
        return restApi().getShippingDetails(email).compose(applySchedulers());
    }

    /**
     * One SNP's result within a product: snpId is sent as snp, productId as product.
     */
    public Single<UserSnpResponse> getTestResult(Integer snpId, Integer productId) {
        return restApi().getTestResult(snpId, productId).compose(applySchedulers());
    }

    public Single<GetUserCountryResponse> getUserCountry() {
        return restApi().getUserCountry().compose(applySchedulers());
    }

    public Single<ReportPublishedResponse> getReportPublished() {
        return restApi().getUserReportPublished().compose(applySchedulers());
    }

    public Single<OrganizationListResponseBody> getWhiteLabelService() {
        return restApi().getWhiteLabelService().compose(applySchedulers());
    }

    public Single<OrganizationListResponseBody> getWhiteLabelServiceByProduct(Integer productId) {
        // Same list endpoint as getWhiteLabelService, with productId added as a query parameter;
        // passing null yields exactly the unfiltered request.
        return restApi().getWhiteLabelService(productId).compose(applySchedulers());
    }

    public Single<LoginResponse> login(LoginRequest request) {
        // Being a POST, its Set-Cookie headers are saved into Prefs by RetrofitProvider's
        // ResponseInterceptor, which is how the session id and CSRF token for later requests are
        // obtained.
        return restApi().loginUser(request).compose(applySchedulers());
    }

    public Single<LogoutResponse> logout() {
        // Being a GET, any Set-Cookie on its response is not stored by ResponseInterceptor, so
        // this call by itself leaves the saved session id and CSRF token in Prefs.
        return restApi().logout().compose(applySchedulers());
    }

    public Single<ReportPublishedResponse> onInAppProductClicked(Integer productId, Integer id) {
        // Both ids are placed in the URL path, so a null for either makes Retrofit throw instead
        // of sending a request.
        return restApi().onInAppProductClicked(productId, id).compose(applySchedulers());
    }

    public Single<RegisterSampleResponse> registerSample(RegisterSampleRequest request) {
        return restApi().registerSample(request).compose(applySchedulers());
    }
}
