package at.sybetra.davdroid.syncadapter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import at.sybetra.davdroid.Constants;
import at.sybetra.davdroid.resource.ServerInfo;
import at.sybetra.davdroid.resource.ServerInfo.ResourceInfo;

import java.net.URI;

import ezvcard.VCardVersion;

/**
 * Settings of one sync account, kept as AccountManager user data (the password as the account's
 * password). The keys are the ones the account is created with.
 */
public class AccountSettings {
	public static final String
		KEY_USERNAME = "user_name",
		KEY_AUTH_PREEMPTIVE = "auth_preemptive",
		KEY_ADDRESSBOOK_VCARD_VERSION = "addressbook_vcard_version",
		KEY_BACKUP_ADDRESSBOOK_URL = "backup_addressbook_url",
		KEY_BACKUP_ADDRESSBOOK_CTAG = "backup_addressbook_ctag",
		KEY_BACKUP_CALENDAR_URL = "backup_calendar_url";

	final Context context;
	final AccountManager accountManager;
	final Account account;

	public AccountSettings(Context context, Account account) {
		this.context = context;
		this.account = account;
		accountManager = AccountManager.get(context);
	}

	public String getUserName() {
		return accountManager.getUserData(account, KEY_USERNAME);
	}

	public String getPassword() {
		return accountManager.getPassword(account);
	}

	public boolean getPreemptiveAuth() {
		return Boolean.parseBoolean(accountManager.getUserData(account, KEY_AUTH_PREEMPTIVE));
	}

	/** vCard version the server takes; 3.0 unless the account says 4.0. */
	public VCardVersion getAddressBookVCardVersion() {
		VCardVersion version = VCardVersion.valueOfByStr(accountManager.getUserData(account, KEY_ADDRESSBOOK_VCARD_VERSION));
		return version != null ? version : VCardVersion.V3_0;
	}

	public String getBackupAddressBookURL() {
		return accountManager.getUserData(account, KEY_BACKUP_ADDRESSBOOK_URL);
	}

	public String getBackupAddressBookCTag() {
		return accountManager.getUserData(account, KEY_BACKUP_ADDRESSBOOK_CTAG);
	}

	public void setBackupAddressBookCTag(String cTag) {
		accountManager.setUserData(account, KEY_BACKUP_ADDRESSBOOK_CTAG, cTag);
	}

	public String getBackupCalendarURL() {
		return accountManager.getUserData(account, KEY_BACKUP_CALENDAR_URL);
	}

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
