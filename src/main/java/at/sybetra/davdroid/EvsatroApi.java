/*
 * Talks to the account backend over HTTP(S) with Apache HttpClient: writing and reading named
 * values (last backup or sync times, backup entry counts) and clearing a stored backup on the sync
 * server. Every call builds its own client with DavHttpClient.create and a fresh
 * HttpClientContext, adds the auth, user-agent and request-id headers, logs method and URI through
 * logApiRequest, and closes the response in a finally block. setLastOperationTime and
 * reportBackupNumberOfEntries both end in a POST to set_value, while getLastOperationTime reads
 * get_value. All URLs pass through backendUrl, so one system property can point every call at
 * another server.
 */
package at.sybetra.davdroid;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Base64;

import at.sybetra.davdroid.webdav.DavHttpClient;
import at.sybetra.davdroid.webdav.DavNoContentException;

import com.evsatro.evsatro.tool.ClientUtils;
import com.evsatro.evsatro.work.Prefs2;

import appcore.DefaultUrlProvider;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Each call reads the signed-in user's auth token where the app keeps it (Prefs2) and sends it as
 * Mountbit-Auth.
 */
public class EvsatroApi {
    /**
     * Base URLs built from BuildConfig hosts; apiRequestUrl and syncApiRequestUrl append a path to
     * these after backendUrl has had the chance to swap in another server.
     */
    public static final String BACKEND_BASE_URL = "https://" + BuildConfig.BACKEND_URL;
    public static final String BACKEND_SYNC_BASE_URL = "https://" + BuildConfig.BACKEND_SYNC_URL;

    /**
     * Key names for last-operation timestamps; setLastOperationTime stores a value under the given
     * key both in the default SharedPreferences and on the server.
     */
    public static final String CONTACTS_BACKUP_OPERATION_KEY = "last_contacts_backup_date";
    public static final String CALENDARS_BACKUP_OPERATION_KEY = "last_calendars_backup_date";

    public static final String CONTACTS_SYNC_OPERATION_KEY = "last_contacts_sync_date";
    public static final String CALENDARS_SYNC_OPERATION_KEY = "last_calendars_sync_date";

    /**
     * Used for the default SharedPreferences in setLastOperationTime; userAgent receives it but
     * reads only ClientUtils.
     */
    Context mContext;

    public EvsatroApi(Context context) {
        mContext = context;
    }

    /**
     * Posts key and value as a URL-encoded form to set_value. The outcome is not returned: non-200
     * statuses pass silently, and a 200 with no entity raises DavNoContentException only to be
     * caught and printed with every other failure below.
     */
    public void setRemoteValue(String key, String value) {
        String authToken = Prefs2.getAuthToken();

        CloseableHttpClient davHttpClient = DavHttpClient.create(false, true);

        HttpClientContext httpContext = HttpClientContext.create();
        httpContext.setAuthCache(new org.apache.http.impl.client.BasicAuthCache());

        HttpPost httpPost = new HttpPost(apiRequestUrl("/api/1/accounts/set_value/"));
        httpPost.addHeader("Mountbit-Auth", authToken);
        httpPost.addHeader("User-Agent", userAgent(mContext));
        httpPost.addHeader("Mountbit-Request-Id", ClientUtils.getSessionId());
        logApiRequest(httpPost);

        List<org.apache.http.message.BasicNameValuePair> params = new ArrayList<>();
        params.add(new org.apache.http.message.BasicNameValuePair("key", key));
        params.add(new org.apache.http.message.BasicNameValuePair("value", value));

        UrlEncodedFormEntity encodedFormEntity;

        try {
            // If the form cannot be encoded the entity is left null, and the POST still goes out
            // with no body.
            encodedFormEntity = new UrlEncodedFormEntity(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedFormEntity = null;
        }

        httpPost.setEntity(encodedFormEntity);

        // Declared outside the try so finally can close it; it stays null when execute throws,
        // which the null check covers.
        CloseableHttpResponse response = null;
        try {
            response = davHttpClient.execute(httpPost, httpContext);

            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                if (entity == null) {
                    throw new DavNoContentException();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void setLastOperationTime(String key) {
        setLastOperationTime(key, false);
    }

    /**
     * Takes the current time in epoch milliseconds, saves it locally, then sends the same number
     * as the value, so both copies carry the identical timestamp.
     */
    public void setLastOperationTime(String key, boolean noFix) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);

        String authToken = Prefs2.getAuthToken();

        CloseableHttpClient davHttpClient = DavHttpClient.create(false, false);

        HttpClientContext httpContext = HttpClientContext.create();
        httpContext.setAuthCache(new org.apache.http.impl.client.BasicAuthCache());

        HttpPost httpPost = new HttpPost(apiRequestUrl("/api/1/accounts/set_value/"));
        httpPost.addHeader("Mountbit-Auth", authToken);
        httpPost.addHeader("User-Agent", userAgent(mContext));
        httpPost.addHeader("Mountbit-Request-Id", ClientUtils.getSessionId());
        logApiRequest(httpPost);

        long operationTime = System.currentTimeMillis();
        // commit() writes synchronously and runs before the request, so the local time is kept
        // even when the network call fails.
        settings.edit().putLong(key, operationTime).commit();

        List<org.apache.http.message.BasicNameValuePair> params = new ArrayList<>();
        params.add(new org.apache.http.message.BasicNameValuePair("key", key));
        params.add(new org.apache.http.message.BasicNameValuePair("value", String.valueOf(operationTime)));

        UrlEncodedFormEntity encodedFormEntity;

        try {
            encodedFormEntity = new UrlEncodedFormEntity(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedFormEntity = null;
        }

        httpPost.setEntity(encodedFormEntity);

        CloseableHttpResponse response = null;
        try {
            response = davHttpClient.execute(httpPost, httpContext);

            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                if (entity == null) {
                    throw new DavNoContentException();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the value for key as text from the JSON body of get_value, or null when the status
     * is not 200, the key is missing (JSONObject.get throws, caught below) or the request fails.
     */
    public String getLastOperationTime(String key) {
        String result = null;

        String authToken = Prefs2.getAuthToken();

        CloseableHttpClient davHttpClient = DavHttpClient.create(false, false);

        HttpClientContext httpContext = HttpClientContext.create();
        httpContext.setAuthCache(new org.apache.http.impl.client.BasicAuthCache());

        URI uri = null;
        try {
            // addParameter URL-encodes the key into the query string; on URISyntaxException uri
            // stays null.
            uri = new URIBuilder(apiRequestUrl("/api/1/accounts/get_value/"))
                    .addParameter("key", key)
                    .build();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        HttpGet httpGet = new HttpGet(uri);
        httpGet.addHeader("Mountbit-Auth", authToken);
        httpGet.addHeader("User-Agent", userAgent(mContext));
        httpGet.addHeader("Mountbit-Request-Id", ClientUtils.getSessionId());
        logApiRequest(httpGet);

        CloseableHttpResponse response = null;
        try {
            response = davHttpClient.execute(httpGet, httpContext);

            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                if (entity == null) {
                    throw new DavNoContentException();
                } else {
                    String body = EntityUtils.toString(entity);
                    // toString turns a JSON null into the text "null", which the next check
                    // discards; because it uses contains, any value with "null" inside it, such as
                    // "nullable", also yields null.
                    result = new JSONObject(body).get(key).toString();

                    if (result != null && result.contains("null"))
                        result = null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Asks the sync server to clear the contacts or calendar backup of one account, sending both
     * the Mountbit-Auth token and HTTP Basic credentials for accountName. Unlike the other calls,
     * failures reach the caller.
     */
    public void clearBackup(String accountType, String accountName, String accountPassword) throws RemoteException {
        String authToken = Prefs2.getAuthToken();

        CloseableHttpClient davHttpClient = DavHttpClient.create(false, false);

        //Context preemptive basic authentication
        HttpClientContext httpContext = HttpClientContext.create();
        httpContext.setAuthCache(new org.apache.http.impl.client.BasicAuthCache());

        // a fresh context has no credentials provider to put the credentials into
        httpContext.setCredentialsProvider(new BasicCredentialsProvider());
        httpContext.getCredentialsProvider().setCredentials(AuthScope.ANY,
                new UsernamePasswordCredentials(accountName, accountPassword));

        // Any accountType containing "contact" selects the address book endpoint; every other type
        // selects the calendar one. The "?" segment is the account name.
        String url = (accountType.contains("contact")
                ? syncApiRequestUrl("/operations/?/addressbook/clear/addressbook/backup/")
                : syncApiRequestUrl("/operations/?/calendar/clear/calendar/backup/")).replace("?", Uri.encode(accountName));

        // Example: accountName "a b" is encoded by Uri.encode to "a%20b", giving
        // .../operations/a%20b/addressbook/clear/addressbook/backup/; replace swaps every "?" in
        // the whole URL.
        HttpPost httpPost = new HttpPost(url);
        httpPost.addHeader("Mountbit-Auth", authToken);
        httpPost.addHeader("User-Agent", userAgent(mContext));
        httpPost.addHeader("Mountbit-Request-Id", ClientUtils.getSessionId());
        logApiRequest(httpPost);

        // Setting the header directly sends the credentials on the first request instead of
        // waiting for a 401 challenge. With name "a" and password "b", "a:b" encodes to "YTpi";
        // getBytes() uses the platform charset, UTF-8 on Android, and NO_WRAP keeps line breaks
        // out of the header value.
        String basicAuth = Base64.encodeToString((accountName + ":" + accountPassword).getBytes(), Base64.NO_WRAP);
        httpPost.setHeader("Authorization", "Basic " + basicAuth);

        CloseableHttpResponse response = null;
        try {
            response = davHttpClient.execute(httpPost, httpContext);

            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                if (entity == null) {
                    throw new DavNoContentException();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception, including DavNoContentException for an empty 200, becomes a
            // RemoteException without the cause; a non-200 status throws nothing.
            throw new RemoteException();
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * The key depends only on whether accountType contains "contact"; count is sent as its decimal
     * string through setRemoteValue, e.g. 42 becomes "42".
     */
    public void reportBackupNumberOfEntries(String accountType, String accountName, String accountPassword, long count) {
        String key = accountType.contains("contact") ? "contacts_backup_count" : "calendars_backup_count";
        setRemoteValue(key, String.valueOf(count));
    }

    public static String apiRequestUrl(String path) {
        return (backendUrl(BACKEND_BASE_URL) + path);
    }

    public static String syncApiRequestUrl(String path) {
        return (backendUrl(BACKEND_SYNC_BASE_URL) + path);
    }

    /**
     * One of the module's fixed URLs, or, when a test or a local run sets the app's backend URL
     * setting (DefaultUrlProvider.BASE_URL_PROPERTY), the same path on that server.
     */
    public static String backendUrl(String moduleUrl) {
        String base = System.getProperty(DefaultUrlProvider.BASE_URL_PROPERTY);
        if (base == null || base.trim().isEmpty())
            return moduleUrl;
        // Only the module URL's path survives; scheme, host and port come from the property.
        // getRawPath is null for opaque URIs, hence the check.
        String path = URI.create(moduleUrl).getRawPath();
        return base.trim().replaceAll("/+$", "") + (path == null ? "" : path);
    }

    public static String userAgent(Context context) {
        return ClientUtils.getUserAgent();
    }

    public static void logApiRequest(HttpUriRequest request) {
        // Produces lines such as "POST: <uri>, Id: <request id>" under tag DavEvsatroApi; the Id
        // part appears only when the header exists, and no other header, including the auth token,
        // is logged.
        StringBuilder debugString = new StringBuilder();
        debugString.append(request.getMethod());
        debugString.append(": ").append(request.getURI());
        Header requestId = request.getFirstHeader("Mountbit-Request-Id");
        if (requestId != null) {
            debugString.append(", Id: ").append(requestId.getValue());
        }
        android.util.Log.d("DavEvsatroApi", debugString.toString());
    }
}
