/*
 * Runs as an IntentService on a worker thread. It gets a push token for the sender id and sends it
 * to the backend with an HTTP PUT tied to the current session. It stores the token in
 * AppGcmRegistry only when the server answers 200. sendTokenToServer needs a session that has a
 * user id and an auth token. Each failure either returns false or is caught in onHandleIntent, and
 * in both cases the token is not saved.
 */
package com.evsatro.evsatro.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.ClientInfo;
import com.common.net.RequestIdGenerator;
import com.evsatro.evsatro.utils.AppLog;
import com.evsatro.evsatro.utils.AppUtils;
import com.evsatro.evsatro.work.AccountSession;
import com.evsatro.evsatro.work.ApiEndpoint;
import com.evsatro.evsatro.work.ApiUrlBuilder;
import com.evsatro.evsatro.work.App;
import com.evsatro.vodafone.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("GcmRegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // No sender id is configured, so registration is skipped.
        String senderId = "";
        // Only a non-blank sender id leads to a token request; because of trim(), an id of only
        // whitespace counts as missing.
        if (senderId != null && senderId.trim().length() > 0) {
            try {
                InstanceID instanceID = InstanceID.getInstance(this);
                // getToken does blocking network work and may throw, so the whole sequence sits
                // inside the try.
                String token = instanceID.getToken(senderId,
                        GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

                if (sendTokenToServer(token)) {
                    AppLog.info("GcmRegIntentService", "Gcm> register success.");
                    // Saving happens only after the server accepted the token, so the registry is
                    // not updated with a token the backend rejected.
                    AppGcmRegistry.getInstance().saveToken(token);
                }
            } catch (Exception e) {
                AppLog.log("GcmRegIntentService", "Failed to complete token refresh", e);
            }
        }
    }

    /**
     * Returns true only when the PUT completes with status 200; a missing session, a null form
     * body, a URL or I/O error, or any other status gives false.
     */
    private boolean sendTokenToServer(String token) {
        AccountSession session = App.getSession();
        // The user id and auth token are both needed to build the URL and the auth header, so the
        // request cannot be made without them.
        if (session == null || session.getUserId() == null || session.getAuthToken() == null) {
            AppLog.error("GcmRegIntentService", "Gcm> send token error. User not logined.");
            return false;
        }

        AppLog.info("GcmRegIntentService", "Gcm> send token.");

        // The user id and auth token are passed with the PUSH_REGISTER endpoint to
        // ApiUrlBuilder.build to produce the request URL.
        String apiPath = ApiUrlBuilder.build(
                ApiEndpoint.PUSH_REGISTER,
                new String[]{String.valueOf(session.getUserId()), session.getAuthToken()});

        Map<String, Object> data = new HashMap<>();
        data.put("localization", getString(R.string.prefered_language));
        data.put("platform", "android:gcm");
        data.put("push_token", token);
        data.put("link_with", "auth_token");

        // The four fields are encoded as a form body to match the Content-Type set below; a null
        // result aborts before any connection is opened.
        String body = AppUtils.buildFormBody(data);
        if (body == null) {
            AppLog.error("GcmRegIntentService", "Gcm> send token error. Body not created.");
            return false;
        }

        // These are declared outside the try so the log after the response can use them.
        int statusCode = 0;
        String resultBody = null;
        HttpURLConnection urlConnection = null;

        try {
            final URL mountbitApiUrl = new URL(apiPath);
            urlConnection = (HttpURLConnection) mountbitApiUrl.openConnection();

            urlConnection.setRequestMethod("PUT");
            // setDoOutput(true) must come before getOutputStream so the PUT can carry a body.
            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Mountbit-Auth", session.getAuthToken());
            urlConnection.setRequestProperty("User-Agent", ClientInfo.userAgent());
            urlConnection.setRequestProperty("Mountbit-Request-Id", RequestIdGenerator.next());

            OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
            out.write(body);
            out.flush();
            out.close();

            // The body is written and the stream closed before this call, which completes the
            // request and reads the status.
            statusCode = urlConnection.getResponseCode();
            // Statuses outside 200 to 303 read the error stream for logging: a 500 logs its body,
            // while a 204 logs only the code.
            if (statusCode < 200 || statusCode > 303) {
                try {
                    resultBody = AppUtils.readStream(urlConnection.getErrorStream());
                } catch (Exception e) {
                    AppLog.log("GcmRegIntentService", "Gcm> send token. Get body error.", e);
                }
            }

            AppLog.info("GcmRegIntentService", "Gcm> send token. StatusCode: " + statusCode +
                                (resultBody != null ? "\nBody: " + resultBody : ""));

            // Only exactly 200 counts as success: a 201 or 204 gets past the range check above but
            // still returns false here.
            if (statusCode != 200) {
                return false;
            }

        } catch (MalformedURLException e) {
            AppLog.log("GcmRegIntentService", "Gcm> send token error.", e);
            return false;
        } catch (IOException e) {
            AppLog.log("GcmRegIntentService", "Gcm> send token error.", e);
            return false;
        }

        return true;
    }

}
