/*
 * Declares the app's REST endpoints for Retrofit, which builds an implementation where each
 * suspend method sends one HTTP request and resumes with the decoded body. Methods that return a
 * bare DTO or Unit throw when the server answers with a non-2xx status. Methods that return
 * Response instead hand back every status, so their callers must check isSuccessful themselves.
 * Paths that start with a slash resolve from the host root and drop any path in the base URL,
 * while the others are appended to it.
 */
package app.rest

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import com.evsatro.evsatro.rest.dto.beeline.GetReservePhoneResp
import com.evsatro.evsatro.rest.dto.currentuser.CurrentUserResp
import com.evsatro.evsatro.rest.dto.feedback.FeedbackResp
import com.evsatro.evsatro.rest.dto.importing.DeleteAccountResp
import com.evsatro.evsatro.rest.dto.importing.GetAccountInfoResp
import com.evsatro.evsatro.rest.dto.importing.ImportTaskDto
import com.evsatro.evsatro.rest.dto.importing.ImportTasksResp
import com.evsatro.evsatro.rest.dto.importing.LinkedAccountDto
import com.evsatro.evsatro.rest.dto.links.LinksResp
import com.evsatro.evsatro.rest.dto.offer.OfferResp
import com.evsatro.evsatro.rest.dto.userinfo.ChangePasswordReq
import com.evsatro.evsatro.rest.dto.userinfo.UserInfoResp
import com.evsatro.evsatro.rest.dto.usersettings.ChangeOnboardingReq
import com.evsatro.evsatro.rest.dto.usersettings.ChangeOnboardingResp
import com.evsatro.evsatro.rest.dto.usersettings.UpdateUserSettingsBody
import com.evsatro.evsatro.rest.dto.usersettings.UserSettingsResp

/**
 * The app's own REST calls (account, user info and settings, links, offers, linked accounts and
 * import tasks). Most calls carry the session token in the Mountbit-Auth header.
 */
interface RestApi {

    /**
     * The result is Unit, so only the status matters, and a failing status throws.
     */
    @POST("/api/2/accounts/logout/")
    suspend fun logout(@Header("Mountbit-Auth") authToken: String): Unit

    @GET("api/3/users/")
    suspend fun getCurrentUser(@Header("Mountbit-Auth") authToken: String): CurrentUserResp

    @GET("api/3/users/{userId}")
    suspend fun getUserInfo(@Header("Mountbit-Auth") authToken: String, @Path("userId") userId: String): UserInfoResp

    /**
     * The email and comment travel in the URL query, not in a body, and are URL-encoded there.
     */
    @POST("/api/2/accounts/feedback/")
    suspend fun sendFeedback(@Header("Mountbit-Auth") authToken: String, @Query("email") email: String, @Query("comment") comment: String): FeedbackResp

    /**
     * A password change is a PATCH of the user resource with a JSON body. It answers with the
     * updated user info.
     */
    @PATCH("api/3/users/{userId}")
    suspend fun changePassword(@Header("Mountbit-Auth") authToken: String, @Path("userId") userId: String, @Body changePasswordReq: ChangePasswordReq): UserInfoResp

    @GET("api/3/users/{userId}/settings_values")
    suspend fun getUserSettings(@Header("Mountbit-Auth") authToken: String, @Path("userId") userId: String): UserSettingsResp

    /**
     * This method is wrapped in Response, so a non-2xx answer comes back as a value rather than an
     * exception.
     */
    @GET("api/3/users/{userId}/linked_accounts/google")
    suspend fun getGoogleAccountInfo(@Header("Mountbit-Auth") authToken: String, @Path("userId") userId: String): Response<GetAccountInfoResp>

    @GET
    suspend fun getUserSettingsByUrl(@Header("Mountbit-Auth") authToken: String, @Url url: String): UserSettingsResp

    // The pseudo-headers are consumed by TimeoutInterceptor.
    @GET("api/3/users/{userId}/settings_values")
    @Headers("CONNECT_TIMEOUT:1000", "READ_TIMEOUT:1000", "WRITE_TIMEOUT:1000")
    suspend fun getUserSettingsWithTimeouts(@Header("Mountbit-Auth") authToken: String, @Path("userId") userId: String): UserSettingsResp

    /**
     * The path value fills {path} as one URL-encoded segment, so a slash inside it does not start
     * a new segment. The result type is Any, so callers get no typed body.
     */
    @PATCH("api/3/users/{userId}/settings/{path}")
    suspend fun updateUserSetting(@Header("Mountbit-Auth") authToken: String, @Path("userId") userId: String, @Path("path") path: String, @Body updateUserSettingsBody: UpdateUserSettingsBody): Any

    @GET("api/3/users/{userId}/bcl_user_info/reserve_phone")
    suspend fun getReservePhone(@Header("Mountbit-Auth") authToken: String, @Path("userId") userId: String): GetReservePhoneResp

    /**
     * The language goes in the query string, and the caller reads only the status from
     * Response<Unit>.
     */
    @POST("api/3/accounts/change_profile/")
    suspend fun changeProfile(@Header("Mountbit-Auth") authToken: String, @Query("lang") lang: String): Response<Unit>

    /**
     * This call sends no auth header and posts a single multipart part to whatever full URL the
     * caller passes.
     */
    @Multipart
    @POST
    suspend fun uploadFile(@Url url: String, @Part part: MultipartBody.Part): Response<Unit>

    /**
     * No session token is sent, and offers are chosen by tenant name and language.
     */
    @GET("api/3/offers/")
    suspend fun getOffers(@Query("tenant_name") tenantName: String, @Query("lang") lang: String): OfferResp

    @GET("api/3/users/{userId}/linked_accounts/dropbox")
    suspend fun getDropboxAccountInfo(@Header("Mountbit-Auth") authToken: String, @Path("userId") userId: String): Response<GetAccountInfoResp>

    @GET("api/3/users/{userId}/fs/import_tasks")
    suspend fun getImportTasks(@Header("Mountbit-Auth") authToken: String, @Path("userId") userId: String): ImportTasksResp

    /**
     * Unlike the Google link, this call also sends a cookie header besides the token.
     */
    @POST("api/3/users/{userId}/linked_accounts/dropbox")
    suspend fun linkDropboxAccount(@Header("cookie") cookie: String, @Header("Mountbit-Auth") authToken: String, @Path("userId") userId: String, @Query("code") code: String, @Query("state") state: String): LinkedAccountDto

    /**
     * The "all" segment lets one delete call serve linked accounts of any provider.
     */
    @DELETE("api/3/users/{userId}/linked_accounts/all/{accountId}")
    suspend fun deleteLinkedAccount(@Header("Mountbit-Auth") authToken: String, @Path("userId") userId: String, @Path("accountId") accountId: String): Response<DeleteAccountResp>

    @POST("api/3/users/{userId}/linked_accounts/google")
    suspend fun linkGoogleAccount(@Header("Mountbit-Auth") authToken: String, @Path("userId") userId: String, @Query("code") code: String, @Query("state") state: String): LinkedAccountDto

    @POST("api/3/users/{userId}/fs/import_tasks")
    suspend fun createImportTask(@Header("Mountbit-Auth") authToken: String, @Path("userId") userId: String, @Query("account_id") accountId: String): ImportTaskDto

    /**
     * The form-encoded body carries cancelled as the text true or false.
     */
    @FormUrlEncoded
    @PATCH("api/3/users/{userId}/fs/import_tasks/{taskId}")
    suspend fun cancelImportTask(@Header("Mountbit-Auth") authToken: String, @Field("cancelled") cancelled: Boolean, @Path("userId") userId: String, @Path("taskId") taskId: String): Response<ImportTaskDto>

    /**
     * The timezone is sent as a form field of a PATCH on the user resource.
     */
    @FormUrlEncoded
    @PATCH("api/3/users/{userId}")
    suspend fun updateTimezone(@Header("Mountbit-Auth") authToken: String, @Path("userId") userId: String, @Field("timezone") timezone: String): UserInfoResp

    /**
     * The fixed path targets the family.onboarding setting value directly.
     */
    @PATCH("api/3/users/{userId}/settings/family.onboarding/value")
    suspend fun changeOnboarding(@Header("Mountbit-Auth") authToken: String, @Path("userId") userId: String, @Body changeOnboardingReq: ChangeOnboardingReq): ChangeOnboardingResp

    /**
     * This call sends no auth header, and its path has no leading slash, so it is appended to the
     * base URL.
     */
    @GET("api/2")
    suspend fun getLinks(): LinksResp

}
