/*
 * Declares the Retrofit HTTP endpoints the app calls for user accounts, settings, feedback,
 * offers, linked accounts and import tasks. Each method is a Kotlin suspend function as seen from
 * Java: the trailing Continuation receives the decoded result, and the Object return value is how
 * the call suspends. Most calls pass the session token in the auth header on each request;
 * getOffers, uploadFile and getLinks send none. Methods typed with Response hand back the raw
 * status, so callers handle failures themselves, while the others surface non-2xx replies as
 * exceptions.
 */
package app.rest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import com.evsatro.evsatro.rest.dto.beeline.GetReservePhoneResp;
import com.evsatro.evsatro.rest.dto.currentuser.CurrentUserResp;
import com.evsatro.evsatro.rest.dto.feedback.FeedbackResp;
import com.evsatro.evsatro.rest.dto.importing.DeleteAccountResp;
import com.evsatro.evsatro.rest.dto.importing.GetAccountInfoResp;
import com.evsatro.evsatro.rest.dto.importing.ImportTaskDto;
import com.evsatro.evsatro.rest.dto.importing.ImportTasksResp;
import com.evsatro.evsatro.rest.dto.importing.LinkedAccountDto;
import com.evsatro.evsatro.rest.dto.links.LinksResp;
import com.evsatro.evsatro.rest.dto.offer.OfferResp;
import com.evsatro.evsatro.rest.dto.userinfo.ChangePasswordReq;
import com.evsatro.evsatro.rest.dto.userinfo.UserInfoResp;
import com.evsatro.evsatro.rest.dto.usersettings.ChangeOnboardingReq;
import com.evsatro.evsatro.rest.dto.usersettings.ChangeOnboardingResp;
import com.evsatro.evsatro.rest.dto.usersettings.UpdateUserSettingsBody;
import com.evsatro.evsatro.rest.dto.usersettings.UserSettingsResp;

public interface RestApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL; sendFeedback does the same, while paths without it are appended to the base
     * URL.
     */
    @POST("/api/2/accounts/logout/")
    Object logout(@Header("Mountbit-Auth") String authToken, Continuation<? super Unit> continuation);

    /**
     * Only the token says which user is returned, unlike getUserInfo, which names the id in the
     * path.
     */
    @GET("api/3/users/")
    Object getCurrentUser(@Header("Mountbit-Auth") String authToken, Continuation<? super CurrentUserResp> continuation);

    @GET("api/3/users/{userId}")
    Object getUserInfo(@Header("Mountbit-Auth") String authToken, @Path("userId") String userId, Continuation<? super UserInfoResp> continuation);

    /**
     * Email and comment travel URL-encoded in the query string, not in a body, so they are part of
     * the request URL.
     */
    @POST("/api/2/accounts/feedback/")
    Object sendFeedback(@Header("Mountbit-Auth") String authToken, @Query("email") String email, @Query("comment") String comment, Continuation<? super FeedbackResp> continuation);

    /**
     * Same resource as updateTimezone, but the change goes as a serialized ChangePasswordReq body
     * instead of a form field.
     */
    @PATCH("api/3/users/{userId}")
    Object changePassword(@Header("Mountbit-Auth") String authToken, @Path("userId") String userId, @Body ChangePasswordReq changePasswordReq, Continuation<? super UserInfoResp> continuation);

    @GET("api/3/users/{userId}/settings_values")
    Object getUserSettings(@Header("Mountbit-Auth") String authToken, @Path("userId") String userId, Continuation<? super UserSettingsResp> continuation);

    /**
     * Wrapping in Response keeps non-2xx replies as values, so the caller reads the status instead
     * of catching an exception; the same holds for the other linked-account lookups.
     */
    @GET("api/3/users/{userId}/linked_accounts/google")
    Object getGoogleAccountInfo(@Header("Mountbit-Auth") String authToken, @Path("userId") String userId, Continuation<? super Response<GetAccountInfoResp>> continuation);

    @GET
    Object getUserSettingsByUrl(@Header("Mountbit-Auth") String authToken, @Url String url, Continuation<? super UserSettingsResp> continuation);

    // The pseudo-headers are consumed by TimeoutInterceptor.
    @GET("api/3/users/{userId}/settings_values")
    @Headers({"CONNECT_TIMEOUT:1000", "READ_TIMEOUT:1000", "WRITE_TIMEOUT:1000"})
    Object getUserSettingsWithTimeouts(@Header("Mountbit-Auth") String authToken, @Path("userId") String userId, Continuation<? super UserSettingsResp> continuation);

    /**
     * Retrofit URL-encodes both path values into their segments; the reply is left untyped as
     * Object.
     */
    @PATCH("api/3/users/{userId}/settings/{path}")
    Object updateUserSetting(@Header("Mountbit-Auth") String authToken, @Path("userId") String userId, @Path("path") String path, @Body UpdateUserSettingsBody updateUserSettingsBody, Continuation<Object> continuation);

    @GET("api/3/users/{userId}/bcl_user_info/reserve_phone")
    Object getReservePhone(@Header("Mountbit-Auth") String authToken, @Path("userId") String userId, Continuation<? super GetReservePhoneResp> continuation);

    /**
     * Response<Unit> discards the body, so only the status and headers reach the caller.
     */
    @POST("api/3/accounts/change_profile/")
    Object changeProfile(@Header("Mountbit-Auth") String authToken, @Query("lang") String lang, Continuation<? super Response<Unit>> continuation);

    /**
     * Sends a single multipart part to the given URL with no auth header; the body is ignored and
     * only the status is returned.
     */
    @Multipart
    @POST
    Object uploadFile(@Url String url, @Part MultipartBody.Part part, Continuation<? super Response<Unit>> continuation);

    /**
     * Needs no token; the tenant name and language are the only inputs.
     */
    @GET("api/3/offers/")
    Object getOffers(@Query("tenant_name") String tenantName, @Query("lang") String lang, Continuation<? super OfferResp> continuation);

    @GET("api/3/users/{userId}/linked_accounts/dropbox")
    Object getDropboxAccountInfo(@Header("Mountbit-Auth") String authToken, @Path("userId") String userId, Continuation<? super Response<GetAccountInfoResp>> continuation);

    @GET("api/3/users/{userId}/fs/import_tasks")
    Object getImportTasks(@Header("Mountbit-Auth") String authToken, @Path("userId") String userId, Continuation<? super ImportTasksResp> continuation);

    /**
     * Besides the token, this call forwards a raw cookie header; code and state go as query
     * parameters, as in linkGoogleAccount.
     */
    @POST("api/3/users/{userId}/linked_accounts/dropbox")
    Object linkDropboxAccount(@Header("cookie") String cookie, @Header("Mountbit-Auth") String authToken, @Path("userId") String userId, @Query("code") String code, @Query("state") String state, Continuation<? super LinkedAccountDto> continuation);

    /**
     * The literal segment all stands where the link calls use google or dropbox.
     */
    @DELETE("api/3/users/{userId}/linked_accounts/all/{accountId}")
    Object deleteLinkedAccount(@Header("Mountbit-Auth") String authToken, @Path("userId") String userId, @Path("accountId") String accountId, Continuation<? super Response<DeleteAccountResp>> continuation);

    @POST("api/3/users/{userId}/linked_accounts/google")
    Object linkGoogleAccount(@Header("Mountbit-Auth") String authToken, @Path("userId") String userId, @Query("code") String code, @Query("state") String state, Continuation<? super LinkedAccountDto> continuation);

    /**
     * The account is chosen by query parameter, and the created task comes back decoded.
     */
    @POST("api/3/users/{userId}/fs/import_tasks")
    Object createImportTask(@Header("Mountbit-Auth") String authToken, @Path("userId") String userId, @Query("account_id") String accountId, Continuation<? super ImportTaskDto> continuation);

    @FormUrlEncoded
    @PATCH("api/3/users/{userId}/fs/import_tasks/{taskId}")
    Object cancelImportTask(@Header("Mountbit-Auth") String authToken, @Field("cancelled") boolean cancelled, @Path("userId") String userId, @Path("taskId") String taskId, Continuation<? super Response<ImportTaskDto>> continuation);

    @FormUrlEncoded
    @PATCH("api/3/users/{userId}")
    Object updateTimezone(@Header("Mountbit-Auth") String authToken, @Path("userId") String userId, @Field("timezone") String timezone, Continuation<? super UserInfoResp> continuation);

    /**
     * The setting key is fixed in the path here, whereas updateUserSetting takes it as a
     * parameter.
     */
    @PATCH("api/3/users/{userId}/settings/family.onboarding/value")
    Object changeOnboarding(@Header("Mountbit-Auth") String authToken, @Path("userId") String userId, @Body ChangeOnboardingReq changeOnboardingReq, Continuation<? super ChangeOnboardingResp> continuation);

    /**
     * No token, no leading slash and no trailing slash, so api/2 is appended to the base URL as
     * written.
     */
    @GET("api/2")
    Object getLinks(Continuation<? super LinksResp> continuation);
}
