package otpapi

import com.evsatro.evsatro.tool.AppUtils
import okhttp3.logging.HttpLoggingInterceptor

/** Sends the sign-in client's OkHttp log lines to the app log under the "LoginOtpRest" tag. */
class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        AppUtils.log("LoginOtpRest", message)
    }
}
