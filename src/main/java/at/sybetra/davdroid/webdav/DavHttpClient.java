/*
 * Builds an Apache HttpClient whose connections come from a pooling manager, with plain sockets
 * for http and TlsSocketFactory for https, and with cookies turned off. For https, connectSocket
 * opens a plain TCP connection first. It then hands that connection to createLayeredSocket, which
 * wraps it in the platform's default SSL socket, completes the handshake and checks the
 * certificate against the host name before the client may use it.
 */
package at.sybetra.davdroid.webdav;

import android.util.Log;

import com.evsatro.evsatro.tool.ClientUtils;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.DefaultHostnameVerifier;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * HTTP client for the DAV and account API calls. The two switches follow the settings
 * Constants.SETTING_DISABLE_COMPRESSION and Constants.SETTING_NETWORK_LOGGING.
 */
public class DavHttpClient {
	private static final String TAG = "davdroid.DavHttpClient";

	public static CloseableHttpClient create(boolean disableCompression, boolean logTraffic) {
		// useSystemProperties lets JVM settings such as the http.proxyHost proxy properties apply
		// to every request.
		HttpClientBuilder builder = HttpClients.custom()
				.useSystemProperties()
				.setUserAgent(ClientUtils.getUserAgent())
				.disableCookieManagement()
				.setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory())
						.register("https", new TlsSocketFactory())
						.build()));
		// Left enabled, the client asks for gzip or deflate and decodes compressed replies before
		// callers read them.
		if (disableCompression)
			builder.disableContentCompression();
		if (logTraffic) {
			// Only the request line and the status line reach the debug log; headers and bodies
			// are never logged.
			builder.addInterceptorLast((HttpRequestInterceptor) (request, context) -> Log.d(TAG, request.getRequestLine().toString()));
			builder.addInterceptorLast((HttpResponseInterceptor) (response, context) -> Log.d(TAG, response.getStatusLine().toString()));
		}
		return builder.build();
	}

	/**
	 * TLS for https. HttpClient's own SSLConnectionSocketFactory cannot be used: it reads hostname
	 * verifiers that Android's framework carries in older forms under the same names, which win over
	 * the app's (NoSuchFieldError INSTANCE).
	 */
	static class TlsSocketFactory implements LayeredConnectionSocketFactory {
		/**
		 * One verifier serves every https connection the pool opens through this factory.
		 */
		private final DefaultHostnameVerifier verifier = new DefaultHostnameVerifier();

		@Override
		public Socket createSocket(HttpContext context) {
			// The socket is returned unconnected; connectSocket binds and connects it.
			return new Socket();
		}

		@Override
		public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress, InetSocketAddress localAddress, HttpContext context) throws IOException {
			Socket sock = socket != null ? socket : createSocket(context);
			if (localAddress != null)
				sock.bind(localAddress);
			// A connectTimeout of 0 makes Socket.connect wait with no limit.
			sock.connect(remoteAddress, connectTimeout);
			// The host name is passed rather than the resolved address, because the certificate
			// names the host and the hostname check compares against it.
			return createLayeredSocket(sock, host.getHostName(), remoteAddress.getPort(), context);
		}

		@Override
		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
			// autoClose true means that closing the SSL socket also closes the TCP socket beneath
			// it.
			SSLSocket ssl = (SSLSocket)((SSLSocketFactory)SSLSocketFactory.getDefault()).createSocket(socket, target, port, true);
			// The handshake is finished here so that the session checked next already holds the
			// server's certificate chain.
			ssl.startHandshake();
			if (!verifier.verify(target, ssl.getSession())) {
				// A rejected connection is closed before the throw, so it never reaches the pool.
				ssl.close();
				throw new SSLPeerUnverifiedException("Certificate doesn't match " + target);
			}
			return ssl;
		}
	}
}
