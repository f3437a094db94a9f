/*
 * Talks to one WebDAV collection through Apache HttpClient. The constructor ends the base URL with
 * a slash and, when a user is given, scopes credentials to its host and port, optionally sending
 * Basic auth up front. getCTag and getMembers share one lazy PROPFIND whose results are cached in
 * cTag and members, so after it succeeds neither makes another request. get downloads one member
 * by GET and add uploads one by PUT. Every request goes through execute with the shared context,
 * so each gets the same credentials and auth cache, and only 2xx responses come back to the
 * caller.
 */
package at.sybetra.davdroid.resource;

import android.util.Log;

import at.sybetra.davdroid.webdav.DavException;
import at.sybetra.davdroid.webdav.DavNoContentException;
import at.sybetra.davdroid.webdav.HttpException;
import at.sybetra.davdroid.webdav.NotFoundException;
import at.sybetra.davdroid.webdav.PreconditionFailedException;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.BasicAuthCache;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A WebDAV collection on the server (CardDAV address book, CalDAV calendar): its CTag and members
 * by PROPFIND, members read by GET and written by PUT.
 */
public abstract class RemoteCollection<T extends Resource> {
	private static final String TAG = "davdroid.RemoteCollection";
	private static final String NS_DAV = "DAV:", NS_CALENDARSERVER = "http://calendarserver.org/ns/";

	protected final CloseableHttpClient httpClient;
	protected final URI location;
	/**
	 * One context for all requests, holding the credentials and auth cache set in the constructor.
	 */
	protected final HttpClientContext context = HttpClientContext.create();

	protected String cTag;
	/**
	 * Null until a PROPFIND succeeds; that null is what getCTag and getMembers check to run it.
	 * cTag stays null if the server sends no getctag.
	 */
	protected List<T> members;

	public RemoteCollection(CloseableHttpClient httpClient, String baseURL, String user, String password, boolean preemptiveAuth) throws URISyntaxException {
		this.httpClient = httpClient;
		location = new URI(baseURL.endsWith("/") ? baseURL : baseURL + "/");

		// Without a user no credentials are set, and requests go out unauthenticated.
		if (user == null)
			return;
		CredentialsProvider credentials = new BasicCredentialsProvider();
		// URI.getPort() is -1 when the URL names no port, and an AuthScope port of -1 matches any
		// port.
		credentials.setCredentials(new AuthScope(location.getHost(), location.getPort()), new UsernamePasswordCredentials(user, password));
		context.setCredentialsProvider(credentials);
		// A BasicScheme cached for the host makes HttpClient send Basic credentials with the first
		// request instead of waiting for a 401 challenge.
		if (preemptiveAuth) {
			BasicAuthCache authCache = new BasicAuthCache();
			authCache.put(new HttpHost(location.getHost(), location.getPort(), location.getScheme()), new BasicScheme());
			context.setAuthCache(authCache);
		}
	}

	protected abstract ContentType memberContentType();

	protected abstract T newResource(String name, String eTag);

	/** The collection's CTag (null if the server gives none); runs the PROPFIND if not done yet. */
	public String getCTag() throws IOException, HttpException, DavException {
		// If propfind throws, members stays null and the next call tries again.
		if (members == null)
			propfind();
		return cTag;
	}

	/** The members with their names and ETags, without contents. */
	public Resource[] getMembers() throws IOException, HttpException, DavException {
		if (members == null)
			propfind();
		return members.toArray(new Resource[0]);
	}

	/** Downloads and parses one member. */
	public T get(Resource member) throws IOException, HttpException, InvalidResourceException {
		// The resource starts with the ETag from the listing, and the GET response's ETag replaces
		// it when the header is present.
		T resource = newResource(member.getName(), member.getETag());
		try (CloseableHttpResponse response = execute(new HttpGet(memberURI(member.getName())))) {
			// A response without a body counts as invalid; try-with-resources still closes the
			// response.
			if (response.getEntity() == null)
				throw new InvalidResourceException("No content in " + member.getName());
			if (response.getFirstHeader("ETag") != null)
				resource.setETag(response.getFirstHeader("ETag").getValue());
			try (InputStream content = response.getEntity().getContent()) {
				resource.parseEntity(content);
			}
		}
		return resource;
	}

	/** Uploads a resource (a member of the same name is replaced) and gives its new ETag, if the server sends one. */
	public String add(Resource resource) throws IOException, HttpException {
		HttpPut put = new HttpPut(memberURI(resource.getName()));
		put.setEntity(new ByteArrayEntity(resource.toEntity().toByteArray(), memberContentType()));
		try (CloseableHttpResponse response = execute(put)) {
			// The body is drained so the connection can be reused.
			EntityUtils.consumeQuietly(response.getEntity());
			// The result is null when the server sends no ETag, so callers must handle a missing
			// value.
			return response.getFirstHeader("ETag") != null ? response.getFirstHeader("ETag").getValue() : null;
		}
	}

	protected URI memberURI(String name) throws UnsupportedEncodingException {
		// URLEncoder uses form encoding, which turns a space into '+', so '+' is swapped for %20
		// to make a path. Example: "my event.ics" becomes "my%20event.ics". A literal '+' in a
		// name is already encoded as %2B, so the swap touches only spaces.
		return location.resolve(URLEncoder.encode(name, "UTF-8").replace("+", "%20"));
	}

	protected CloseableHttpResponse execute(HttpUriRequest request) throws IOException, HttpException {
		CloseableHttpResponse response = httpClient.execute(request, context);
		int code = response.getStatusLine().getStatusCode();
		// Any 200 to 299 code counts as success, including 207 Multi-Status for PROPFIND.
		if (code / 100 == 2)
			return response;
		// The reason is built before the response is closed, because it reads the status line.
		String reason = request.getMethod() + " " + request.getURI() + ": " + response.getStatusLine().getReasonPhrase();
		response.close();
		// 404 and 412 get their own exception types; every other non-2xx code becomes an
		// HttpException that carries the code.
		switch (code) {
			case HttpStatus.SC_NOT_FOUND: throw new NotFoundException(reason);
			case HttpStatus.SC_PRECONDITION_FAILED: throw new PreconditionFailedException(reason);
			default: throw new HttpException(code, reason);
		}
	}

	/** PROPFIND with depth 1: the collection's CTag and the names and ETags of its members. */
	protected void propfind() throws IOException, HttpException, DavException {
		// HttpClient has no PROPFIND request class, so an entity-enclosing base class is given the
		// method name in order to send the XML body.
		HttpEntityEnclosingRequestBase propfind = new HttpEntityEnclosingRequestBase() {
			@Override public String getMethod() { return "PROPFIND"; }
		};
		propfind.setURI(location);
		// Depth 1 returns the collection itself plus its direct members, not deeper levels.
		propfind.setHeader("Depth", "1");
		propfind.setEntity(new StringEntity("<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
				"<propfind xmlns=\"DAV:\" xmlns:CS=\"" + NS_CALENDARSERVER + "\"><prop><getetag/><CS:getctag/><resourcetype/></prop></propfind>",
				ContentType.create("text/xml", "UTF-8")));

		Document multistatus;
		try (CloseableHttpResponse response = execute(propfind)) {
			if (response.getEntity() == null)
				throw new DavNoContentException();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			try {
				// With DOCTYPE declarations disallowed, a response that contains one fails to
				// parse instead of expanding entities.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (javax.xml.parsers.ParserConfigurationException e) {
				// Android's parser has no such feature; it loads no DTD or external entity anyway
			}
			try (InputStream content = response.getEntity().getContent()) {
				multistatus = factory.newDocumentBuilder().parse(content);
			}
		} catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
			// Parser setup and XML errors become a DavException, while I/O errors pass through
			// unchanged.
			throw new DavException("Invalid multistatus: " + e.getMessage());
		}

		List<T> found = new ArrayList<T>();
		NodeList responses = multistatus.getElementsByTagNameNS(NS_DAV, "response");
		for (int i = 0; i < responses.getLength(); i++) {
			Element response = (Element)responses.item(i);
			String href = text(response, NS_DAV, "href");
			// A response without an href cannot name a member, so it is skipped.
			if (href == null)
				continue;
			// Responses with a DAV:collection resource type, or whose href resolves to the
			// collection's own path, are not members; their getctag is stored in cTag.
			if (response.getElementsByTagNameNS(NS_DAV, "collection").getLength() > 0 ||
					location.getPath().equals(location.resolve(href).getPath()))
				cTag = text(response, NS_CALENDARSERVER, "getctag");
			else {
				// The member name is the last path segment after any trailing slash is dropped.
				// Example: "/cal/a%20b+c.ics" gives "a%20b+c.ics", then "a%20b%2Bc.ics", which
				// decodes to "a b+c.ics", and memberURI encodes that back to the same path.
				String path = href.endsWith("/") ? href.substring(0, href.length() - 1) : href;
				// URLDecoder would turn a literal '+' of the path into a space
				String name = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1).replace("+", "%2B"), "UTF-8");
				// The ETag is null when the response has no getetag.
				found.add(newResource(name, text(response, NS_DAV, "getetag")));
			}
		}
		Log.d(TAG, found.size() + " members in " + location + ", CTag " + cTag);
		// Assigned only after the whole response is read, so a failed PROPFIND leaves the earlier
		// value in place.
		members = found;
	}

	private static String text(Element parent, String namespace, String name) {
		NodeList nodes = parent.getElementsByTagNameNS(namespace, name);
		// Takes the first matching descendant at any depth and trims its text; returns null if
		// there is none.
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : null;
	}
}
