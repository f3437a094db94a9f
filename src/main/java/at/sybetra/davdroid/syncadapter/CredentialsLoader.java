/*
 * Obtains the sync login and password from the backend API for the activity, authenticated by the
 * profile token sent in the Mountbit-Auth header. getCredentials requests them with a GET. When
 * the server answers 404, it calls createCredentials to POST a creation request and then repeats
 * the GET once. Both methods parse a JSON body with login and password fields and write them
 * straight into the activity's USERNAME and PASSWORD. Each call builds its own HTTP client and
 * context.
 */
package at.sybetra.davdroid.syncadapter;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.BasicAuthCache;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

import at.sybetra.davdroid.EvsatroApi;
import at.sybetra.davdroid.webdav.DavHttpClient;
import at.sybetra.davdroid.webdav.DavNoContentException;
import at.sybetra.davdroid.webdav.NotFoundException;
import at.sybetra.davdroid.webdav.PreconditionFailedException;

import com.evsatro.evsatro.util.AppLog;
import com.evsatro.evsatro.tool.ClientUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class CredentialsLoader {

    /**
     * Receives the parsed credentials and logs each request and response.
     */
    final AddAccountActivityWithoutUserInteraction activity;
    private String mToken = "";

    public CredentialsLoader(AddAccountActivityWithoutUserInteraction addAccountActivityWithoutUserInteraction, String token) {
        activity = addAccountActivityWithoutUserInteraction;
        mToken = token;
    }

    /**
     * Returns true once credentials are stored in the activity, and false for unparsable JSON or
     * an HTTP error other than 401, 404 and 412. A 401 becomes LoginException. A 404 or 412 after
     * the retry propagates as NotFoundException or PreconditionFailedException, and a missing body
     * as DavNoContentException.
     */
    public boolean getCredentials() throws ApiHttpException, LoginException, DavNoContentException, NotFoundException, PreconditionFailedException, IOException {
        boolean result = true;
        AppLog.info("AddAccount", "getCredentials");
        boolean preemptive = true;
        CloseableHttpClient httpClient = DavHttpClient.create(false, preemptive);
        final HttpClientContext httpContext = HttpClientContext.create();
        httpContext.setAuthCache(new BasicAuthCache());

        HttpGet get = new HttpGet(EvsatroApi.apiRequestUrl
                ("/api/1/accounts/get_contacts_sync_auth/"));
        get.addHeader("Mountbit-Auth", mToken);
        get.addHeader("User-Agent", EvsatroApi.userAgent(activity));
        get.addHeader("Mountbit-Request-Id", ClientUtils.getSessionId());
        EvsatroApi.logApiRequest(get);
        CloseableHttpResponse response = httpClient.execute(get, httpContext);
        activity.logApiRequestResponse(get, response);
        // 404 means no sync credentials exist yet for this token; the first response is closed
        // before the retry reuses the client.
        if (response.getStatusLine().getStatusCode() == 404) {
            AppLog.info("AddAccount", "getCredentials> not found");
            response.close();
            // Called before the try block, so an HTTP error from creation leaves this method
            // unchanged instead of passing through the catches below.
            createCredentials();
            response = httpClient.execute(get, httpContext);
            activity.logApiRequestResponse(get, response);
        }
        try {
            // A 401 here arrives as an ApiHttpException with errorCode 401 and is rethrown as
            // LoginException below.
            AddAccountActivityWithoutUserInteraction.checkResponse(response.getStatusLine());

            HttpEntity entity = response.getEntity();
            if (entity == null)
                throw new DavNoContentException();
            String responseString = EntityUtils.toString(entity);
            JSONObject resultObject = new JSONObject(responseString);
            // JSONObject.get throws JSONException when a field is missing, which ends in a false
            // result.
            activity.USERNAME = resultObject.get("login").toString();
            activity.PASSWORD = resultObject.get("password").toString();
            AppLog.info("AddAccount", "getCredentials> completed");
        } catch (JSONException e) {
            AppLog.error("AddAccount", "getCredentials. " + e.getMessage(), e);
            result = false;
        } catch (ApiHttpException httpException) {
            if (httpException.errorCode == 401) {
                throw new LoginException(httpException.getMessage());
            }
            result = false;
        } finally {
            // Closes whichever response came last, the retry's when there was one.
            response.close();
        }
        return result;
    }

    /**
     * Asks the server to create sync credentials and stores the returned login and password as
     * getCredentials does. A JSON error is only logged and leaves the fields unchanged; the
     * repeated GET in getCredentials then supplies the values.
     */
    public void createCredentials() throws ApiHttpException, DavNoContentException, NotFoundException, PreconditionFailedException, IOException {
        AppLog.info("AddAccount", "createCredentials");
        boolean preemptive = true;
        CloseableHttpClient httpClient = DavHttpClient.create(false, preemptive);
        final HttpClientContext httpContext = HttpClientContext.create();
        httpContext.setAuthCache(new BasicAuthCache());

        HttpPost post = new HttpPost(EvsatroApi.apiRequestUrl
                ("/api/1/accounts/create_contacts_sync_auth/"));
        post.addHeader("Mountbit-Auth", mToken);
        post.addHeader("User-Agent", EvsatroApi.userAgent(activity));
        post.addHeader("Mountbit-Request-Id", ClientUtils.getSessionId());
        EvsatroApi.logApiRequest(post);
        CloseableHttpResponse response = httpClient
                .execute(post, httpContext);
        activity.logApiRequestResponse(post, response);
        try {
            AddAccountActivityWithoutUserInteraction.checkResponse(response.getStatusLine());

            HttpEntity entity = response.getEntity();
            if (entity == null) {
                AppLog.warn("AddAccount", "createCredentials> DavNoContentException");
                throw new DavNoContentException();
            }

            String responseString = EntityUtils.toString(entity);
            JSONObject resultObject = new JSONObject(responseString);
            activity.USERNAME = resultObject.get("login").toString();
            activity.PASSWORD = resultObject.get("password").toString();
            AppLog.info("AddAccount", "createCredentials> completed");
        } catch (JSONException e) {
            AppLog.error("AddAccount", "createCredentials. " + e.getMessage(), e);
        } finally {
            response.close();
        }
    }
}
