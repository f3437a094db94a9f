package at.sybetra.davdroid;

import a.a.a.b.p;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import a.a.a.c.c.d_2;
import a.a.a.c.c.i;
import org.apache.http.client.methods.HttpPost;
import a.a.a.c.c.n;
import a.a.a.c.e.a_2;
import a.a.a.i.b.e_2;
import a.a.a.k_2;
import a.a.a.o.f;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Base64;

import at.sybetra.davdroid.webdav.DavHttpClient;
import at.sybetra.davdroid.webdav.DavNoContentException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Each call reads "auth_token" from the default shared preferences and sends it as Mountbit-Auth.
 * If no token is stored, the header is sent empty.
 */
public class EvsatroApi {
    /**
     * BuildConfig holds bare host names; the https scheme is added here, and paths are appended as
     * they are.
     */
    public static final String BACKEND_BASE_URL = "https://" + BuildConfig.BACKEND_URL;
    public static final String BACKEND_SYNC_BASE_URL = "https://" + BuildConfig.BACKEND_SYNC_URL;

    public static final String CONTACTS_BACKUP_OPERATION_KEY = "last_contacts_backup_date";
    public static final String CALENDARS_BACKUP_OPERATION_KEY = "last_calendars_backup_date";

    public static final String CONTACTS_SYNC_OPERATION_KEY = "last_contacts_sync_date";
    public static final String CALENDARS_SYNC_OPERATION_KEY = "last_calendars_sync_date";

    Context mContext;

    public EvsatroApi(Context context) {
        mContext = context;
    }

    /**
     * Failures are printed and swallowed, so the caller cannot tell whether the value reached the
     * server.
     */
    public void setRemoteValue(String key, String value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);

        String authToken = settings.getString("auth_token", "");

        e_2 davHttpClient = DavHttpClient.create(false, true);

        a_2 httpContext = a_2.a();
        httpContext.a(new org.apache.http.impl.client.BasicAuthCache());

        HttpPost httpPost = new HttpPost(apiRequestUrl("/api/1/accounts/set_value/"));
        httpPost.addHeader("Mountbit-Auth", authToken);
        httpPost.addHeader("User-Agent", userAgent(mContext));
        // The request id is set before logApiRequest so the log line can include it.
        httpPost.addHeader("Mountbit-Request-Id", com.a.c.a_2.h());
        logApiRequest(httpPost);

        List<org.apache.http.message.BasicNameValuePair> params = new ArrayList<>();
        params.add(new org.apache.http.message.BasicNameValuePair("key", key));
        params.add(new org.apache.http.message.BasicNameValuePair("value", value));

        UrlEncodedFormEntity encodedFormEntity;

        try {
            encodedFormEntity = new UrlEncodedFormEntity(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedFormEntity = null;
        }

        httpPost.setEntity(encodedFormEntity);

        d_2 response = null;
        try {
            response = davHttpClient.a(httpPost, httpContext);

            // Only a 200 reply without a body counts as failure, and that exception is caught
            // below. Other status codes pass silently.
            if (response.a().b() == 200) {
                k_2 entity = response.b();
                if (entity == null) {
                    throw new DavNoContentException();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closing in finally releases the response even when the call or the body check
            // throws.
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
     * The time is committed locally before the upload. The local value therefore survives a failed
     * request, and the server gets the same millisecond value.
     */
    public void setLastOperationTime(String key, boolean noFix) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);

        String authToken = settings.getString("auth_token", "");

        e_2 davHttpClient = DavHttpClient.create(false, false);

        a_2 httpContext = a_2.a();
        httpContext.a(new org.apache.http.impl.client.BasicAuthCache());

        HttpPost httpPost = new HttpPost(apiRequestUrl("/api/1/accounts/set_value/"));
        httpPost.addHeader("Mountbit-Auth", authToken);
        httpPost.addHeader("User-Agent", userAgent(mContext));
        httpPost.addHeader("Mountbit-Request-Id", com.a.c.a_2.h());
        logApiRequest(httpPost);

        long operationTime = System.currentTimeMillis();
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

        d_2 response = null;
        try {
            response = davHttpClient.a(httpPost, httpContext);

            if (response.a().b() == 200) {
                k_2 entity = response.b();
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
     * Returns null on any exception, on a non-200 reply, and when the value's text contains
     * "null". For example, {"k": null} reads as JSONObject.NULL, whose text is "null".
     */
    public String getLastOperationTime(String key) {
        String result = null;

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);

        String authToken = settings.getString("auth_token", "");

        e_2 davHttpClient = DavHttpClient.create(false, false);

        a_2 httpContext = a_2.a();
        httpContext.a(new org.apache.http.impl.client.BasicAuthCache());

        URI uri = null;
        try {
            uri = new a.a.a.c.f.e_2(apiRequestUrl("/api/1/accounts/get_value/"))
                    .a("key", key)
                    .a();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        i httpGet = new i(uri);
        httpGet.addHeader("Mountbit-Auth", authToken);
        httpGet.addHeader("User-Agent", userAgent(mContext));
        httpGet.addHeader("Mountbit-Request-Id", com.a.c.a_2.h());
        logApiRequest(httpGet);

        d_2 response = null;
        try {
            response = davHttpClient.a(httpGet, httpContext);

            if (response.a().b() == 200) {
                k_2 entity = response.b();
                if (entity == null) {
                    throw new DavNoContentException();
                } else {
                    String body = f.c(entity);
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
     * Unlike the other calls, failures are rethrown as RemoteException so the caller learns of
     * them. The account credentials go both into the context and into an explicit Authorization
     * header.
     */
    public void clearBackup(String accountType, String accountName, String accountPassword) throws RemoteException {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);

        String authToken = settings.getString("auth_token", "");

        e_2 davHttpClient = DavHttpClient.create(false, false);

        //Context preemptive basic authentication
        a_2 httpContext = a_2.a();
        httpContext.a(new org.apache.http.impl.client.BasicAuthCache());

        httpContext.i().a(a.a.a.b.e_2.d,
                new p(accountName, accountPassword));

        // Any accountType containing "contact" selects the address book endpoint; every other type
        // selects the calendar one.
        String url = accountType.contains("contact")
                ? syncApiRequestUrl("/operations/?/addressbook/clear/addressbook/backup/")
                : syncApiRequestUrl("/operations/?/calendar/clear/calendar/backup/");

        HttpPost httpPost = new HttpPost(url);
        httpPost.addHeader("Mountbit-Auth", authToken);
        httpPost.addHeader("User-Agent", userAgent(mContext));
        httpPost.addHeader("Mountbit-Request-Id", com.a.c.a_2.h());
        logApiRequest(httpPost);

        // The header value is "Basic " plus base64 of "name:password". NO_WRAP keeps it on one
        // line, because a header value cannot hold line breaks.
        String basicAuth = Base64.encodeToString((accountName + ":" + accountPassword).getBytes(), Base64.NO_WRAP);
        httpPost.setHeader("Authorization", "Basic " + basicAuth);

        d_2 response = null;
        try {
            response = davHttpClient.a(httpPost, httpContext);

            if (response.a().b() == 200) {
                k_2 entity = response.b();
                if (entity == null) {
                    throw new DavNoContentException();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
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
     * The same "contact" rule picks the key. The count is sent as a decimal string, and failures
     * are ignored as in setRemoteValue.
     */
    public void reportBackupNumberOfEntries(String accountType, String accountName, String accountPassword, long count) {
        String key = accountType.contains("contact") ? "contacts_backup_count" : "calendars_backup_count";
        setRemoteValue(key, String.valueOf(count));
    }

    /**
     * Plain concatenation, so path must start with "/".
     */
    public static String apiRequestUrl(String path) {
        return (BACKEND_BASE_URL + path);
    }

    public static String syncApiRequestUrl(String path) {
        return (BACKEND_SYNC_BASE_URL + path);
    }

    public static String userAgent(Context context) {
        return com.a.c.a_2.i();
    }

    /**
     * The logged form is "METHOD: URI" with ", Id: <request id>" added only when that header is
     * present.
     */
    public static void logApiRequest(n request) {
        StringBuilder debugString = new StringBuilder();
        debugString.append(request.getMethod());
        debugString.append(": ").append(request.getURI());
        a.a.a.e_2 requestId = request.getFirstHeader("Mountbit-Request-Id");
        if (requestId != null) {
            debugString.append(", Id: ").append(requestId.d());
        }
        com.a.b.a_2.a("DavEvsatroApi", debugString.toString());
    }
}
