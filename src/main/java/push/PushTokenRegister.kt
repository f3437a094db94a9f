/*
 * Registers a push token with the server through a form-encoded HTTP PUT, as a Runnable because
 * the call does blocking network I/O. run passes the stored token to sendToken and records it in
 * ServiceRegistry only when sendToken returns true. sendToken requires a stored profile user id
 * and auth token. It builds a body with localization, platform, token, link mode and device
 * description, and treats only a 200 response as success. A 401 response logs the user out.
 */
package push

import android.content.Context
import android.util.Log
import com.evsatro.evsatro.App
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.ClientUtils
import com.evsatro.evsatro.tool.LogUtils
import com.evsatro.evsatro.tool.NetworkUtils
import com.evsatro.evsatro.tool.ServiceType
import com.evsatro.evsatro.work.Prefs
import com.evsatro.cloudikelog.Logger
import network.ServerConfig
import com.google.android.gms.common.GoogleApiAvailability
import services.ServiceRegistry
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

/**
 * mToken is the token sent on each call to run.
 */
class PushTokenRegister(private val mToken: String) : Runnable {
    private val TAG = "PushRegister"

    /**
     * Returns false with no request when the user id, auth token, base URL or body is missing, and
     * also after a malformed URL or an I/O failure. Other exceptions propagate to the caller,
     * which run catches.
     */
    fun sendToken(token: String): Boolean {
        Prefs.getProfileUserId() ?: run {
            Logger.main().e(TAG, "send token error. User not logined.")
            return false
        }
        Prefs.getAuthToken() ?: run {
            Logger.main().e(TAG, "send token error. User not logined.")
            return false
        }

        Logger.main().i(TAG, "send token: $token")

        var url: String = ServerConfig.getBaseUrl() ?: return false
        // Both ids are read from Prefs again here. For user id 42 and auth token abc, the result
        // is base + "/api/2/users/42/push_subscriptions/abc/".
        url += "/api/2/users/" + Prefs.getProfileUserId() + "/push_subscriptions/" + Prefs.getAuthToken() + "/";

        val bodyData: HashMap<String, Any> = HashMap()
        val localization = AppUtils.getString(null, com.evsatro.evsatro.R.string.language)
        bodyData["localization"] = localization

        val context: Context = AppUtils.getContext()
        // isGooglePlayServicesAvailable returns 0 only on success, and any other result code
        // routes to UNDEFINED_SERVICES.
        val isGmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
        Log.i("ServiceUtil", "isGmsAvailable: $isGmsAvailable")
        val serviceType = if (isGmsAvailable) {
            ServiceType.GOOGLE_SERVICES
        } else {
            AppUtils.logDebug("ServiceUtil", "mobile services are not installed", null)
            ServiceType.UNDEFINED_SERVICES
        }

        // The platform value is chosen by the position of the detected service type
        when (serviceType.ordinal) {
            // Only ordinal 1 yields android:hpk, while ordinal 0 and every ordinal above 1 both
            // send android:fcm.
            0 -> bodyData["platform"] = "android:fcm"

            1 -> bodyData["platform"] = "android:hpk"

            else -> bodyData["platform"] = "android:fcm"
        }

        bodyData["push_token"] = token
        bodyData["link_with"] = "auth_token"
        bodyData["device_description"] = NetworkUtils.deviceDescription

        // Form-encoded body: key=value pairs joined with '&', collections give one pair per element
        val requestBody: String? = if (bodyData.isEmpty()) {
            ""
        } else {
            // A map of "a" to "x y" and "b" to listOf(1, 2) gives "a=x+y&b=1&b=2". Pair order
            // follows HashMap iteration, so it is not fixed, and empty keys are skipped.
            try {
                val builder = StringBuilder()
                for (key in bodyData.keys) {
                    if (key.isNotEmpty()) {
                        val value = bodyData[key]
                        if (value is Collection<*>) {
                            for (item in value) {
                                builder.append(key)
                                builder.append("=")
                                builder.append(URLEncoder.encode(item.toString(), "UTF-8"))
                                builder.append("&")
                            }
                            continue
                        }
                        builder.append(key)
                        builder.append("=")
                        builder.append(URLEncoder.encode(value.toString(), "UTF-8"))
                        builder.append("&")
                    }
                }
                // Removes the trailing '&' left after the last pair.
                if (builder.isNotEmpty()) {
                    builder.deleteCharAt(builder.length - 1)
                }
                builder.toString()
            } catch (e: Exception) {
                // An encoding failure yields null, which is logged and reported as false below.
                null
            }
        }
        if (requestBody == null) {
            Logger.main().e(TAG, "send token error. Body not created.")
            return false
        }

        try {
            val urlObj = URL(url)
            with(urlObj.openConnection() as HttpURLConnection) {
                requestMethod = "PUT"

                doOutput = true

                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                setRequestProperty("Accept", "application/json")
                setRequestProperty("Mountbit-Auth", Prefs.getAuthToken())
                setRequestProperty("User-Agent", ClientUtils.getUserAgent())
                setRequestProperty("Mountbit-Request-Id", ClientUtils.getSessionId())

                // The body is written and the writer closed before responseCode is read, because
                // reading the code is what completes the exchange.
                OutputStreamWriter(outputStream).also {
                    it.write(requestBody)
                    it.flush()
                    it.close()
                }

                val statusCode = this.responseCode
                var body: String? = null
                // Codes from 200 through 303 read no body. A 401 logs the user out without reading
                // a body. Any other code reads errorStream only for logging, and a failure there
                // is logged rather than thrown.
                when (statusCode) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        App.instance.logOut()
                    }

                    in HttpURLConnection.HTTP_OK..HttpURLConnection.HTTP_SEE_OTHER -> Unit

                    else -> {
                        try {
                            body = ClientUtils.readStream(errorStream)
                        } catch (e: Exception) {
                            LogUtils.logError(TAG, "send token. Get body error.", e)
                        }
                    }
                }
                var logMessage = "send token. StatusCode: $statusCode"
                if (body != null) logMessage += "\nBody: $body"
                Logger.main().i(TAG, logMessage)
                // Success means exactly 200, so a 201 or 204 returns false and the token is not
                // recorded.
                return statusCode == HttpURLConnection.HTTP_OK
            }
        } catch (e: MalformedURLException) {
            LogUtils.logError(TAG, "send token error.", e)
        } catch (e: IOException) {
            LogUtils.logError(TAG, "send token error.", e)
        }
        return false
    }

    override fun run() {
        val token = mToken

        // Any exception from sendToken is only logged, so a failed attempt leaves ServiceRegistry
        // without the new token.
        try {
            if (sendToken(token)) {
                Logger.main().i(TAG, "register success.")
                ServiceRegistry.getInstance().setPushToken(token)

            }
        } catch (e: Exception) {
            LogUtils.logError(TAG, "Failed to complete token refresh", e)
        }
    }

}
