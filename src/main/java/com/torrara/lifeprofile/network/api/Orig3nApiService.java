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
import com.torrara.lifeprofile.network.response.report.LogicalSetResponse;
import com.torrara.lifeprofile.network.response.settings.LogoutResponse;
import com.torrara.lifeprofile.network.response.snp.InApp;
import com.torrara.lifeprofile.network.response.snp.UserSnpResponse;
import com.torrara.lifeprofile.network.response.updatecountry.Country;
import com.torrara.lifeprofile.network.response.userauth.UserAuthResponse;
import com.torrara.lifeprofile.network.response.whitelabel.OrganizationListResponseBody;

import e.a.t;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

import yml.com.baselibrary.base.SchedulerTransformers;

/**
 * Thin facade over Orig3nRestApi. Every call is passed through applySchedulers() from
 * SchedulerTransformers, so callers receive it with that threading already applied.
 */
public class Orig3nApiService extends SchedulerTransformers {
    private Orig3nRestApi restApi;

    public Orig3nApiService() {
        // Reuses the single shared API built by RetrofitProvider, so every service instance shares
        // one HTTP client and its header and cookie handling.
        this.restApi = RetrofitProvider.getApi();
    }

    public t<UserAuthResponse> registerUser(RegistrationRequest request) {
        return restApi.registerUser(request).d(applySchedulers());
    }

    public t<ChangePasswordResponse> resetPassword(ResetPasswordRequest resetPasswordRequest) {
        return restApi.resetPassword(resetPasswordRequest).d(applySchedulers());
    }

    public t<Profile> updateCountry(UpdateCountryRequest request) {
        return restApi.updateCountry(request).d(applySchedulers());
    }

    public t<FCMTokenResponse> updateFCMToken(FCMTokenRequest request) {
        return restApi.updateFCMToken(request).d(applySchedulers());
    }

    public t<ResponseBody> updateTOSUser(AcceptTOSRequest acceptTOSRequest) {
        return restApi.updateTOSUser(acceptTOSRequest).d(applySchedulers());
    }

    public t<OrganizationListResponseBody> updateWhiteLabelShareStatus(WhiteLabelShareStatusRequest request) {
        return restApi.updateWhiteLabelShareStatus(request).d(applySchedulers());
    }

    public t<ValidateTokenResponse> validateToken(ValidateUserRequest request) {
        // The server takes type and token as query parameters, so the request object is unpacked
        // here rather than sent as a body.
        return restApi.validateToken(request.getType(), request.getAccessToken()).d(applySchedulers());
    }

    public t<SuccessResponseBody> acceptNYCompliance(AcceptNYComplianceRequest request) {
        return restApi.acceptNYCompliance(request).d(applySchedulers());
    }

    public t<ChangePasswordResponse> changePassword(ChangePasswordRequest request) {
        return restApi.changePassword(request).d(applySchedulers());
    }

    public t<UserAuthResponse> checkUserCredential(String emailId) {
        return restApi.checkUserCredential(emailId).d(applySchedulers());
    }

    public t<EditProfileResponse> editProfile(MultipartBody.Part picture, Map<String,
            RequestBody> profileData) {
        // Picture and text fields go out in one multipart PUT. Each map key names a form field.
        return restApi.editProfile(picture,profileData).d(applySchedulers());
    }

    public t<ForgotPasswordResponse> forgotPassword(String emailId) {
        return restApi.forgotPassword(emailId).d(applySchedulers());
    }

    public t<List<Country>> getAllCountries() {
        return restApi.getAllCountries().d(applySchedulers());
    }

    public t<List<EStoreDetail>> getEStoreDetail() {
        return restApi.getEStoreDetail().d(applySchedulers());
    }

    public t<List<Genes>> getAllGenes() {
        return restApi.getAllGenes().d(applySchedulers());
    }

    public t<InApp> getInAppProducts(String productId) {
        return restApi.getInAppProducts(productId).d(applySchedulers());
    }

    public t<GetNYComplianceResponse> getNYCompliance(Integer productId) {
        return restApi.getNYCompliance(productId).d(applySchedulers());
    }

    public t<List<Product>> getAllProducts() {
        return restApi.getAllProducts().d(applySchedulers());
    }

    public t<Profile> getProfile() {
        return restApi.getProfile().d(applySchedulers());
    }

    public t<LogicalSetResponse> getAllQualifierDetails(Integer productId) {
        return restApi.getAllQualifierDetails(productId).d(applySchedulers());
    }

    /**
     * Arguments map by position: id becomes the auto_create query value, and sessionAmbId becomes
     * update.
     */
    public t<Referrals> getReferrals(String ambassadorCampaignId, Integer id, Integer sessionAmbId) {
        return restApi.getReferrals(ambassadorCampaignId, id, sessionAmbId).d(applySchedulers());
    }

    /**
     * Returns the raw PDF body unconverted. The caller owns reading and closing the stream.
     */
    public t<ResponseBody> getReportPdf(Integer id) {
        return restApi.getReportPdf(id).d(applySchedulers());
    }

    public t<ShippingDetailsResponse> getShippingDetails(String email) {
        return restApi.getShippingDetails(email).d(applySchedulers());
    }

    /**
     * Arguments map by position: productId becomes the snp query value, and tab becomes product.
     */
    public t<UserSnpResponse> getTestResult(Integer productId, Integer tab) {
        return restApi.getTestResult(productId, tab).d(applySchedulers());
    }

    public t<GetUserCountryResponse> getUserCountry() {
        return restApi.getUserCountry().d(applySchedulers());
    }

    public t<ReportPublishedResponse> getUserReportPublished() {
        return restApi.getUserReportPublished().d(applySchedulers());
    }

    public t<OrganizationListResponseBody> getWhiteLabelService() {
        return restApi.getWhiteLabelService().d(applySchedulers());
    }

    /**
     * Calls the overload of getWhiteLabelService that sends productId. A null id makes this the
     * same request as getWhiteLabelService().
     */
    public t<OrganizationListResponseBody> getWhiteLabelServiceByProduct(Integer productId) {
        return restApi.getWhiteLabelService(productId).d(applySchedulers());
    }

    public t<LoginResponse> loginUser(LoginRequest request) {
        return restApi.loginUser(request).d(applySchedulers());
    }

    public t<LogoutResponse> logout() {
        return restApi.logout().d(applySchedulers());
    }

    /**
     * Forwards to onInAppProductClicked. Both ids fill path segments and must be non-null.
     */
    public t<ReportPublishedResponse> onInAppProductOpened(Integer productId, Integer id) {
        return restApi.onInAppProductClicked(productId, id).d(applySchedulers());
    }

    public t<RegisterSampleResponse> registerSample(RegisterSampleRequest request) {
        return restApi.registerSample(request).d(applySchedulers());
    }
}
