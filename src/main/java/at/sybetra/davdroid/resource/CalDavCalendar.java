/*
 * Binds the generic remote collection to calendars: members are sent as UTF-8 text/calendar and
 * read into Event objects.
 */
package at.sybetra.davdroid.resource;

import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.CloseableHttpClient;

import java.net.URISyntaxException;

/** A CalDAV calendar: members are iCalendar files with one event each. */
public class CalDavCalendar extends RemoteCollection<Event> {
	public CalDavCalendar(CloseableHttpClient httpClient, String baseURL, String user, String password, boolean preemptiveAuth) throws URISyntaxException {
		super(httpClient, baseURL, user, password, preemptiveAuth);
	}

	@Override
	protected ContentType memberContentType() {
		return ContentType.create("text/calendar", "UTF-8");
	}

	@Override
	protected Event newResource(String name, String eTag) {
		// Every event created here gets -1 as local ID; only name and ETag come from the server.
		return new Event(-1, name, eTag);
	}
}
