/*
 * Binds the generic remote collection to address books: members are sent as UTF-8 text/vcard and
 * read into Contact objects.
 */
package at.sybetra.davdroid.resource;

import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.CloseableHttpClient;

import java.net.URISyntaxException;

/** A CardDAV address book: members are vCards. */
public class CardDavAddressBook extends RemoteCollection<Contact> {
	public CardDavAddressBook(CloseableHttpClient httpClient, String baseURL, String user, String password, boolean preemptiveAuth) throws URISyntaxException {
		super(httpClient, baseURL, user, password, preemptiveAuth);
	}

	@Override
	protected ContentType memberContentType() {
		return ContentType.create("text/vcard", "UTF-8");
	}

	@Override
	protected Contact newResource(String name, String eTag) {
		// Every contact created here gets -1 as local ID; only name and ETag come from the server.
		return new Contact(-1, name, eTag);
	}
}
