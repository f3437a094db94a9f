package at.sybetra.davdroid.resource;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.BasicAuthCache;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import at.sybetra.davdroid.Constants;
import at.sybetra.davdroid.URIUtils;
import at.sybetra.davdroid.webdav.DavException;
import at.sybetra.davdroid.webdav.DavHttpClient;
import at.sybetra.davdroid.webdav.DavNoContentException;
import at.sybetra.davdroid.webdav.NotFoundException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Finds the address books and calendars of the user: the principal named by the base URL (or by
 * /.well-known/carddav, /.well-known/caldav), its home sets, and the collections in those home
 * sets. What is found is added to the ServerInfo; the base URL itself stands in for a principal or
 * home set the server does not name.
 */
public class DavResourceFinder {
	private static final String TAG = "davdroid.DavResourceFinder";

	private static final String
		NS_WEBDAV = "DAV:",
		NS_CARDDAV = "urn:ietf:params:xml:ns:carddav",
		NS_CALDAV = "urn:ietf:params:xml:ns:caldav";

	final CloseableHttpClient httpClient;
	final HttpClientContext httpContext = HttpClientContext.create();

	DavResourceFinder(CloseableHttpClient httpClient) {
		this.httpClient = httpClient;
	}

	public static void findResources(Context context, ServerInfo serverInfo) throws URISyntaxException, IOException, HttpException, DavException {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		URI baseURI = new URI(serverInfo.getBaseURL());
		try (CloseableHttpClient httpClient = DavHttpClient.create(
				settings.getBoolean(Constants.SETTING_DISABLE_COMPRESSION, false),
				settings.getBoolean(Constants.SETTING_NETWORK_LOGGING, false))) {
			DavResourceFinder finder = new DavResourceFinder(httpClient);

			BasicCredentialsProvider credentials = new BasicCredentialsProvider();
			credentials.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(serverInfo.getUserName(), serverInfo.getPassword()));
			finder.httpContext.setCredentialsProvider(credentials);
			if (serverInfo.isAuthPreemptive()) {
				BasicAuthCache authCache = new BasicAuthCache();
				authCache.put(new HttpHost(baseURI.getHost(), baseURI.getPort(), baseURI.getScheme()), new BasicScheme());
				finder.httpContext.setAuthCache(authCache);
			}

			URI principal = finder.findPrincipal(baseURI);
			List<URI> addressBookHomes = new ArrayList<>(), calendarHomes = new ArrayList<>();
			for (Element response : finder.propfind(principal, 0, "<CARD:addressbook-home-set/><CAL:calendar-home-set/>")) {
				addressBookHomes.addAll(hrefs(response, NS_CARDDAV, "addressbook-home-set", principal));
				calendarHomes.addAll(hrefs(response, NS_CALDAV, "calendar-home-set", principal));
			}
			// home set not named: the base URL may be a home set (or a collection) itself
			if (addressBookHomes.isEmpty())
				addressBookHomes.add(baseURI);
			if (calendarHomes.isEmpty())
				calendarHomes.add(baseURI);
			Log.i(TAG, "Principal " + principal + ", address book homes " + addressBookHomes + ", calendar homes " + calendarHomes);

			List<String> found = new ArrayList<>();
			for (URI home : addressBookHomes)
				finder.addCollections(home, NS_CARDDAV, "addressbook", serverInfo.getAddressBooks(), found);
			for (URI home : calendarHomes)
				finder.addCollections(home, NS_CALDAV, "calendar", serverInfo.getCalendars(), found);
		}
	}

	/**
	 * The current-user-principal named by the base URL or by a well-known address; the base URL when
	 * none names one.
	 */
	URI findPrincipal(URI baseURI) throws URISyntaxException, IOException, HttpException, DavException {
		URI[] candidates = { baseURI, baseURI.resolve("/.well-known/carddav"), baseURI.resolve("/.well-known/caldav") };
		for (URI uri : candidates)
			try {
				for (Element response : propfind(uri, 0, "<current-user-principal/>")) {
					List<URI> principals = hrefs(response, NS_WEBDAV, "current-user-principal", uri);
					if (!principals.isEmpty())
						return principals.get(0);
				}
			} catch (NotFoundException e) {
				Log.d(TAG, "No principal at " + uri);
			} catch (at.sybetra.davdroid.webdav.HttpException e) {
				if (uri == baseURI)
					throw e;
				Log.d(TAG, "No principal at " + uri + ": " + e.getMessage());
			}
		return baseURI;
	}

	/**
	 * Adds the collections of the given type directly in the home set (or the home set itself, if
	 * it is one) that were not added before. A server without any adds none; that is no error.
	 */
	void addCollections(URI home, String ns, String type, List<ServerInfo.ResourceInfo> resources, List<String> found) throws URISyntaxException, IOException, HttpException, DavException {
		for (Element response : propfind(home, 1, "<resourcetype/>")) {
			NodeList types = response.getElementsByTagNameNS(ns, type);
			String url = href(response, home).toString();
			if (types.getLength() > 0 && !found.contains(url)) {
				found.add(url);
				resources.add(new ServerInfo.ResourceInfo(url));
			}
		}
	}

	/**
	 * Sends PROPFIND for the given properties and returns the DAV:response elements of the
	 * multi-status reply. Redirects (e.g. of well-known addresses) are followed up to 5 times.
	 */
	List<Element> propfind(URI uri, int depth, String props) throws URISyntaxException, IOException, HttpException, DavException {
		String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
				"<propfind xmlns=\"DAV:\" xmlns:CARD=\"" + NS_CARDDAV + "\" xmlns:CAL=\"" + NS_CALDAV + "\"><prop>" + props + "</prop></propfind>";
		for (int redirects = 0; ; redirects++) {
			try (CloseableHttpResponse response = httpClient.execute(RequestBuilder.create("PROPFIND")
					.setUri(uri)
					.setHeader("Depth", String.valueOf(depth))
					.setEntity(new StringEntity(body, ContentType.create("application/xml", StandardCharsets.UTF_8)))
					.build(), httpContext)) {
				int code = response.getStatusLine().getStatusCode();
				Header location = response.getFirstHeader("Location");
				if (code / 100 == 3 && location != null && redirects < 5) {
					uri = uri.resolve(URIUtils.sanitize(location.getValue()));
					continue;
				}
				String message = code + " " + response.getStatusLine().getReasonPhrase();
				if (code == 404)
					throw new NotFoundException(message);
				if (code / 100 != 2)
					throw new at.sybetra.davdroid.webdav.HttpException(code, message);

				HttpEntity entity = response.getEntity();
				if (entity == null)
					throw new DavNoContentException();
				List<Element> responses = new ArrayList<>();
				try (InputStream content = entity.getContent()) {
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					factory.setNamespaceAware(true);
					factory.setExpandEntityReferences(false);
					try {
						factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
					} catch (ParserConfigurationException e) {
						// Android's parser has no such feature; it loads no DTD or external entity anyway
					}
					NodeList nodes = factory.newDocumentBuilder().parse(content).getElementsByTagNameNS(NS_WEBDAV, "response");
					for (int i = 0; i < nodes.getLength(); i++)
						responses.add((Element)nodes.item(i));
				} catch (Exception e) {
					if (e instanceof IOException)
						throw (IOException)e;
					throw new DavException("Invalid multi-status reply from " + uri + ": " + e.getMessage());
				}
				return responses;
			}
		}
	}

	/** The DAV:href of a DAV:response, resolved against the request URI. */
	static URI href(Element response, URI base) throws URISyntaxException {
		NodeList nodes = response.getElementsByTagNameNS(NS_WEBDAV, "href");
		return base.resolve(new URI(URIUtils.sanitize(nodes.item(0).getTextContent())));
	}

	/** The hrefs inside the given property of a DAV:response, resolved against the request URI. */
	static List<URI> hrefs(Element response, String ns, String property, URI base) throws URISyntaxException {
		List<URI> result = new ArrayList<>();
		NodeList properties = response.getElementsByTagNameNS(ns, property);
		for (int i = 0; i < properties.getLength(); i++) {
			NodeList hrefs = ((Element)properties.item(i)).getElementsByTagNameNS(NS_WEBDAV, "href");
			for (int j = 0; j < hrefs.getLength(); j++)
				result.add(base.resolve(new URI(URIUtils.sanitize(hrefs.item(j).getTextContent()))));
		}
		return result;
	}
}
