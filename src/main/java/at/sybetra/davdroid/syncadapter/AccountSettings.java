package at.sybetra.davdroid.syncadapter;

import android.os.Bundle;

import at.sybetra.davdroid.Constants;
import at.sybetra.davdroid.resource.ServerInfo;
import at.sybetra.davdroid.resource.ServerInfo.ResourceInfo;

import java.net.URI;

/**
 * Settings of a sync account, kept as AccountManager user data (all values are strings).
 */
public class AccountSettings {
	public final static String
		KEY_USERNAME = "user_name",
		KEY_AUTH_PREEMPTIVE = "auth_preemptive",
		KEY_BACKUP_ADDRESSBOOK_URL = "backup_addressbook_url",
		KEY_BACKUP_CALENDAR_URL = "backup_calendar_url";

	/**
	 * User data for a new account: the credentials' user name and auth mode, and the enabled address
	 * book and calendar named "backup" (the collection's last path segment), which the backup
	 * services use. The password goes to the account itself.
	 */
	public static Bundle createBundle(ServerInfo serverInfo) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_USERNAME, serverInfo.getUserName());
		bundle.putString(KEY_AUTH_PREEMPTIVE, Boolean.toString(serverInfo.isAuthPreemptive()));
		for (ResourceInfo addressBook : serverInfo.getAddressBooks())
			if (addressBook.isEnabled() && Constants.BACKUP_ADDRESSBOOK_TITLE.equals(collectionName(addressBook.getURL())))
				bundle.putString(KEY_BACKUP_ADDRESSBOOK_URL, addressBook.getURL());
		for (ResourceInfo calendar : serverInfo.getCalendars())
			if (calendar.isEnabled() && Constants.BACKUP_CALENDAR_TITLE.equals(collectionName(calendar.getURL())))
				bundle.putString(KEY_BACKUP_CALENDAR_URL, calendar.getURL());
		return bundle;
	}

	// last segment of the URL's path: "https://host/dav/addressbook/backup/" gives "backup"
	private static String collectionName(String url) {
		String path = URI.create(url).getPath();
		if (path == null)
			return null;
		if (path.endsWith("/"))
			path = path.substring(0, path.length() - 1);
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
