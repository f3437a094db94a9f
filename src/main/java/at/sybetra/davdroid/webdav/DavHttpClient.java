package at.sybetra.davdroid.webdav;

import android.util.Log;

import com.evsatro.evsatro.tool.ClientUtils;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;

/**
 * HTTP client for the DAV and account API calls. The two switches follow the settings
 * Constants.SETTING_DISABLE_COMPRESSION and Constants.SETTING_NETWORK_LOGGING.
 */
public class DavHttpClient {
	private static final String TAG = "davdroid.DavHttpClient";

	public static CloseableHttpClient create(boolean disableCompression, boolean logTraffic) {
		HttpClientBuilder builder = HttpClients.custom()
				.useSystemProperties()
				.setUserAgent(ClientUtils.getUserAgent())
				.disableCookieManagement();
		if (disableCompression)
			builder.disableContentCompression();
		if (logTraffic) {
			builder.addInterceptorLast((HttpRequestInterceptor) (request, context) -> Log.d(TAG, request.getRequestLine().toString()));
			builder.addInterceptorLast((HttpResponseInterceptor) (response, context) -> Log.d(TAG, response.getStatusLine().toString()));
		}
		return builder.build();
	}
}
