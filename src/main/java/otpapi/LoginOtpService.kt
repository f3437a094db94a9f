package otpapi

import com.evsatro.evsatro.restotp.CreatePasswordReq
import com.evsatro.evsatro.restotp.CreatePasswordResp
import com.evsatro.evsatro.restotp.OtpCodeResp
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Phone sign-in with a one-time SMS code: request a code, send it again, verify it (a new user or
 * a user without a password gets a token), log in with code and password, create a password.
 */
interface LoginOtpService {

    @FormUrlEncoded
    @POST("api/2/accounts/otp/request/")
    suspend fun requestOtp(@Field("phone") phone: String)

    @FormUrlEncoded
    @POST("api/2/accounts/otp/send_code/")
    suspend fun sendCode(@Field("phone") phone: String)

    @FormUrlEncoded
    @POST("api/2/accounts/otp/verify/")
    suspend fun verifyCode(
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("permanent") permanent: Boolean,
        @Field("device_description") deviceDescription: String
    ): OtpCodeResp

    @FormUrlEncoded
    @POST("api/2/accounts/otp/login/")
    suspend fun login(
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("password") password: String,
        @Field("permanent") permanent: Boolean,
        @Field("device_description") deviceDescription: String
    ): OtpCodeResp

    @POST("api/2/accounts/otp/users/{userId}/password/")
    suspend fun createPassword(
        @Header("Mountbit-Auth") token: String,
        @Path("userId") userId: String,
        @Body body: CreatePasswordReq
    ): CreatePasswordResp
}
