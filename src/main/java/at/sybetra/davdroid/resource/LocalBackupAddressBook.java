/*
 * Treats contacts of other account types in the contacts provider as the local side of a backup
 * address book, while restored contacts are written under this account. The find-new, find-updated
 * and find-deleted criteria each include a clause that rejects rows of this account's type, so
 * only foreign contacts are picked up. Deletions are queued in pendingOperations as provider
 * operations rather than applied at once. The CTag is kept in the account settings, not in a
 * provider row. Lookups by remote name scan the whole raw-contacts table in memory.
 */
package at.sybetra.davdroid.resource;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import at.sybetra.davdroid.syncadapter.AccountSettings;

import ezvcard.util.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class LocalBackupAddressBook extends LocalAddressBook {
	@SuppressWarnings("unused")
	private static final String TAG = "davdroid.LocalBackupAddressBook";
	
	@Override protected Uri entriesURI() { return RawContacts.CONTENT_URI; }
	@Override protected String entryColumnETag() { return RawContacts.SYNC4; }
	@Override protected Uri dataURI() { return Data.CONTENT_URI; }
	
	
	public LocalBackupAddressBook(Account account, ContentProviderClient providerClient, AccountSettings accountSettings) {
		super(account, providerClient, accountSettings);
	}

	@Override
	public long getId() {
		// Returns a constant -1 rather than an ID read from the provider; the CTag below also
		// comes from account settings instead of a row.
		return -1L;
	}
	
	
	@Override
	public String getCTag() {
		return accountSettings.getBackupAddressBookCTag();
	}
	
	@Override
	public void setCTag(String cTag) {
		accountSettings.setBackupAddressBookCTag(cTag);
	}
	
	
	/* find/process local contacts */

	@Override
	protected String getCriteriaForFindNew() {
		// New means any raw contact that is not deleted and whose account type differs from this
		// account's. Unlike the two criteria below, this one does not build on the superclass
		// criteria.
		return entryColumnAccountType() + " IS NOT \"" + account.type + "\" AND " +
				entryColumnDeleted() + "=0";
	}

	@Override
	protected String getCriteriaForFindUpdated() {
		// Narrows the inherited criteria to rows of other account types, so contacts stored under
		// this account's type are excluded.
		return super.getCriteriaForFindUpdated() + " AND " +
				entryColumnAccountType() + " IS NOT \"" + account.type + "\"";
	}

	@Override
	protected String getCriteriaForFindDeleted() {
		return super.getCriteriaForFindDeleted() + " AND " +
				entryColumnAccountType() + " IS NOT \"" + account.type + "\"";
	}
	
	@Override
	public void deleteAllExceptRemoteNames(Resource[] remoteResources) {
		String sqlFilter;
		// With an empty remote list there is nothing to keep, so every foreign contact that has a
		// remote name is selected for deletion. This branch also avoids building an empty IN ()
		// list.
		if (remoteResources.length != 0) {
			List<String> sqlResourceNames = new LinkedList<String>();
			for (Resource res : remoteResources)
				sqlResourceNames.add(DatabaseUtils.sqlEscapeString(res.getName()));
			// Contacts of other account types are removed when their remote name is not in the
			// list. Contacts with no remote name at all are kept. Names are escaped with
			// sqlEscapeString so that quotes in a name cannot break the IN list.
			sqlFilter = entryColumnAccountType() + " IS NOT \"" + account.type + "\" AND (" + entryColumnRemoteName() + " IS NOT NULL AND " +
							entryColumnRemoteName() + " NOT IN (" + StringUtils.join(sqlResourceNames, ",") + "))";
		} else
			sqlFilter = entryColumnAccountType() + " IS NOT \"" + account.type + "\" AND " + entryColumnRemoteName() + " IS NOT NULL";
		
		// The delete is only queued, with a selection and no arguments, and runs when the pending
		// operations are applied. Yielding is allowed, so a large delete may let other
		// transactions through.
		Builder builder = ContentProviderOperation.newDelete(entriesURI())
				.withSelection(sqlFilter, null);
		pendingOperations.add(builder.withYieldAllowed(true).build());
	}
	

	/* create/update local contacts */
	
	@Override
	protected ContentProviderOperation.Builder buildEntry(Builder builder, Resource resource) {
		Contact contact = (Contact)resource;
	
		// Restored contacts get this account's name and type, so the find criteria above, which
		// skip this account's type, do not report them again. SYNC3 keeps the unknown vCard
		// properties, and STARRED is stored as 1 or 0.
		builder = builder
				.withValue(RawContacts.ACCOUNT_NAME, account.name)
				.withValue(RawContacts.ACCOUNT_TYPE, account.type)
				
				.withValue(entryColumnRemoteName(), contact.getName())
				.withValue(entryColumnUID(), contact.getUid())
				.withValue(entryColumnETag(), contact.getETag())
				
				.withValue(RawContacts.SYNC3, contact.getUnknownProperties())
		
				.withValue(RawContacts.STARRED, contact.isStarred() ? 1 : 0);
		
		return builder;
	}

	@Override
	public Contact findByRemoteName(String remoteName, boolean fillByExisting) throws LocalStorageException {
		Cursor cursor = null;
		try {
			// Queries every raw contact with no selection and matches in Java. Columns are read by
			// position: 0 ID, 1 remote name, 2 ETag, 3 deleted flag, 4 UID.
			cursor = providerClient.query(
					entriesURI(),
					new String[] { entryColumnID(), entryColumnRemoteName(), entryColumnETag(), entryColumnDeleted(), entryColumnUID() },
					null, null, null);
			if (cursor != null) {
				// scan all entries for the first non-deleted one whose remote name equals the given name
				boolean found = false;
				while (cursor.moveToNext()) {
					boolean deleted = cursor.getInt(3) != 0;
					String name = cursor.getString(1);
					String uid  = cursor.getString(4);
					// The name has to equal remoteName. The first such non-deleted row wins.
					if (name != null && name.equals(remoteName) && !deleted) {
						found = true;
						break;
					}
				}
				if (found) {
					// The break leaves the cursor on the matching row, so these reads take its ID,
					// name and ETag. populate fills in the contact's data only when fillByExisting
					// is set.
					long id = cursor.getLong(0);
					Contact resource = newResource(cursor.getLong(0), cursor.getString(1), cursor.getString(2));
					if (fillByExisting)
						populate(resource);
					
					cursor.close();
					return resource;
				}
				
				if (cursor != null && !cursor.isClosed())
					cursor.close();
			}
			
			// Reached when no row matched or the query returned a null cursor; any cursor is
			// already closed at this point.
			throw new RecordNotFoundException();
		} catch (RemoteException e) {
			// A failed provider call is rethrown as LocalStorageException after any open cursor is
			// closed.
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			throw new LocalStorageException(e);
		}
	}

	
}
