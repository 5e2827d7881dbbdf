/*
 * Declares the backend's HTTP endpoints for Retrofit, which RetrofitProvider turns into an
 * implementation with a Gson converter and the RxJava2 call adapter. Each method therefore returns
 * a Single that performs one request per subscription. Every path starts with a slash, so Retrofit
 * resolves it against the host of the base URL and drops any path the base URL has. Bodies marked
 * @Body are serialized to JSON by Gson. Query and path values come from the method arguments, and
 * one multipart method sends a file part plus a map of named parts.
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
import com.torrara.lifeprofile.network.response.report.CustomerSampleResponse;
import com.torrara.lifeprofile.network.response.report.GenesCategoryResponse;
import com.torrara.lifeprofile.network.response.report.LogicalSet;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Package-private, so code outside this package reaches these endpoints only through
 * Orig3nApiService.
 */
interface Orig3nRestApi {


    // User apis
    @POST("/api/v2/user/registeruser/")
    Single<UserAuthResponse> registerUser(@Body RegistrationRequest request);

    /**
     * Posts the request as JSON; this is a v1 path, while changePassword below uses v2.
     */
    @POST("/api/v1/user/resetpassword/")
    Single<ChangePasswordResponse> resetPassword(@Body ResetPasswordRequest request);

    /**
     * The response is the full updated Profile, not a status object.
     */
    @POST("/api/v1/user/update/country/")
    Single<Profile> updateCountry(@Body UpdateCountryRequest request);

    /**
     * Sends the push token in the JSON body.
     */
    @POST("/api/v1/user/update-device-token/")
    Single<FCMTokenResponse> updateFCMToken(@Body FCMTokenRequest request);

    /**
     * ResponseBody skips the Gson converter, so callers get the raw bytes and must close them.
     */
    @POST("/api/v1/user/update/pptos/")
    Single<ResponseBody> updateTOSUser(@Body AcceptTOSRequest request);

    /**
     * Posting the share status returns the refreshed organization list, the same type as the list
     * GETs below.
     */
    @POST("/api/v1/user/whitelabel-service/")
    Single<OrganizationListResponseBody> updateWhiteLabelShareStatus(@Body WhiteLabelShareStatusRequest request);

    /**
     * No trailing slash, unlike most paths here; Retrofit sends the path exactly as written, and
     * both values travel in the URL.
     */
    @GET("/api/v1/user/verify/token")
    Single<ValidateTokenResponse> validateToken(@Query("type") String type, @Query("access_token") String token);

    /**
     * Accepting is a POST to this path, while reading the stored answer uses the GET
     * getNYCompliance on a different path.
     */
    @POST("/api/v1/user/acceptoutsidenewyork/")
    Single<SuccessResponseBody> acceptNYCompliance(@Body AcceptNYComplianceRequest request);

    @POST("/api/v2/user/changepassword/")
    Single<ChangePasswordResponse> changePassword(@Body ChangePasswordRequest request);

    /**
     * A GET that carries only the email query parameter.
     */
    @GET("/api/v2/user/auth")
    Single<UserAuthResponse> checkUserCredential(@Query("email") String email);

    @Multipart
    @PUT("/api/v1/customer/self/edit/")
    Single<EditProfileResponse> editProfile(@Part MultipartBody.Part profilePic, @PartMap Map<String, RequestBody> profileData);

    /**
     * The email is a query parameter, so it appears in the URL of this GET.
     */
    @GET("/api/v2/user/forgotpassword/")
    Single<ForgotPasswordResponse> forgotPassword(@Query("email") String email);

    @GET("/api/v1/user/get/all/countries/")
    Single<List<Country>> getAllCountries();

    /**
     * Returns one LogicalSet, whereas the qualifier-details call takes the same product_id
     * parameter but returns a LogicalSetResponse.
     */
    @GET("/api/v1/product/all/logical-sets/")
    Single<LogicalSet> getAllLogicalSets(@Query("product_id") Integer productId);

    /**
     * Retrofit omits a query parameter whose value is null, so a null productId sends the request
     * with no product_id.
     */
    @GET("/api/v1/report/qualifier/details/")
    Single<LogicalSetResponse> getAllQualifierDetails(@Query("product_id") Integer productId);

    /**
     * Both ids are optional in the same way: a null id drops that query parameter.
     */
    @GET("/api/v2/product/category/all/genes/")
    Single<GenesCategoryResponse> getCategoryGenes(@Query("product_id") Integer productId, @Query("category_id") Integer categoryId);

    /**
     * Takes no parameters; which products are returned depends only on the session headers added
     * by RetrofitProvider.
     */
    @GET("/api/v2/product/purchased/all/")
    Single<List<Product>> getAllProducts();

    @GET("/api/v2/product/gene/all/")
    Single<List<Genes>> getAllGenes();

    /**
     * Uses the snake-case product_id key, like the other report and category calls.
     */
    @GET("/api/v2/product/all/categories/")
    Single<List<Category>> getAllCategories(@Query("product_id") Integer productId);

    @GET("/api/v1/customer/profile/")
    Single<Profile> getProfile();

    /**
     * Returns the customer sample for product_id as a CustomerSampleResponse.
     */
    @GET("/api/v2/customer/sample/get/")
    Single<CustomerSampleResponse> getCustomerSampleId(@Query("product_id") Integer productId);

    /**
     * The query key is camel-case productId, unlike product_id elsewhere.
     */
    @GET("/api/v1/user/accept/outside/clia/")
    Single<GetNYComplianceResponse> getNYCompliance(@Query("productId") Integer productId);

    /**
     * The country comes from the server for the session sent in the headers.
     */
    @GET("/api/v1/user/get/country/")
    Single<GetUserCountryResponse> getUserCountry();

    @GET("/api/v1/report/user/publish-report/")
    Single<ReportPublishedResponse> getUserReportPublished();

    /**
     * Overloaded with the method below on the same path; that one only adds productId, and calling
     * it with null produces this same request.
     */
    @GET("/api/v1/user/whitelabel-service/list/")
    Single<OrganizationListResponseBody> getWhiteLabelService();

    @GET("/api/v1/user/whitelabel-service/list/")
    Single<OrganizationListResponseBody> getWhiteLabelService(@Query("productId") Integer productId);


    /**
     * A POST, so ResponseInterceptor stores the cookies it sets, including csrftoken saved under
     * X-CSRFToken.
     */
    @POST("/api/v1/user/login/")
    Single<LoginResponse> loginUser(@Body LoginRequest request);

    /**
     * Logout is a GET, so ResponseInterceptor does not store cookies from its response.
     */
    @GET("/api/v1/user/logout/")
    Single<LogoutResponse> logout();


    // Register sample API
    @POST("/api/v1/sample/register/")
    Single<RegisterSampleResponse> registerSample(@Body RegisterSampleRequest request);

    // Orders
    @GET("/api/v1/onlinesales/get/order/details/")
    Single<ShippingDetailsResponse> getShippingDetails(@Query("email") String email);


    // Referrals API
    @GET("/api/v1/onlinesales/referral/get/referrals")
    Single<Referrals> getReferrals(@Query("ambassador_campaign_id") String ambassadorCampaignId, @Query("auto_create") Integer autoCreate,
                                   @Query("update") Integer update);


    // Test Result API
    @GET("/api/v3/report/user/snp/get/")
    Single<UserSnpResponse> getTestResult(@Query("snp") Integer snp, @Query("product") Integer product);

     // InApp API
    @GET("/api/v1/product/inapps/{inapp_id}")
    Single<InApp> getInAppProducts(@Path("inapp_id") String id);

    /**
     * Both ids are path segments that Retrofit URL-encodes and that must not be null, or Retrofit
     * throws IllegalArgumentException; the trailing slash is sent as written.
     */
    @POST("/api/v1/product/{productId}/in-app-click/{inapp_id}/")
    Single<ReportPublishedResponse> onInAppProductClicked(@Path("productId") Integer productId,
                                                          @Path("inapp_id") Integer id);


    // Report API
    @GET("/api/v3/report/pdf")
    Single<ResponseBody> getReportPdf(@Query("product") Integer productId);


    // Get EStore API
    @GET("/api/v1/onlinesales/get/Estore/details/")
    Single<List<EStoreDetail>> getEStoreDetail();

}
