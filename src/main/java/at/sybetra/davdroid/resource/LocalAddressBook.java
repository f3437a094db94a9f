/*
 * Maps the raw contacts of one account in the contacts provider to Contact resources for the sync
 * logic of LocalCollection. Every URI it hands out carries the account name, the account type and
 * the sync-adapter flag, so provider calls are scoped to the account and made as its sync adapter.
 * populate() fills a Contact in two steps: first from the raw contact row, then from the data rows
 * read by the nested DataRows helper. Writes only queue operations in the inherited
 * pendingOperations list, and nothing reaches the provider until commit() runs. Data rows are
 * replaced as a whole: removeDataRows queues a delete of all of them and addDataRows queues fresh
 * inserts.
 */
package at.sybetra.davdroid.resource;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import at.sybetra.davdroid.contact.CLContactManager$AccountProxy;
import at.sybetra.davdroid.contact.CLContactManager$AccountProxy$Type;
import at.sybetra.davdroid.contact.ContactsHelper;
import at.sybetra.davdroid.syncadapter.AccountSettings;

import ezvcard.property.Address;
import ezvcard.property.Email;
import ezvcard.property.Impp;
import ezvcard.property.Telephone;

import java.util.List;

/**
 * Raw contacts of the contacts provider as a collection of Contacts. The contact data rows are
 * read and written with the mappings of ContactsHelper. SYNC1 holds the remote name, SYNC2 the
 * UID, SYNC3 the unknown vCard properties and SYNC4 the ETag.
 */
public abstract class LocalAddressBook extends LocalCollection<Contact> {
	protected final AccountSettings accountSettings;
	/**
	 * One helper per address book, on the same provider client; populate uses it to read data rows
	 * and addDataRows uses it to build their inserts.
	 */
	private final DataRows dataRows;

	public LocalAddressBook(Account account, ContentProviderClient providerClient, AccountSettings accountSettings) {
		super(account, providerClient);
		this.accountSettings = accountSettings;
		dataRows = new DataRows(providerClient);
	}

	/**
	 * With CALLER_IS_SYNCADAPTER=true the contacts provider does not set DIRTY on rows this code
	 * writes, so the sync's own writes are not picked up as local changes on the next run.
	 */
	protected Uri syncAdapterURI(Uri baseURI) {
		return baseURI.buildUpon()
				.appendQueryParameter(RawContacts.ACCOUNT_NAME, account.name)
				.appendQueryParameter(RawContacts.ACCOUNT_TYPE, account.type)
				.appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
				.build();
	}

	@Override protected Uri entriesURI() { return syncAdapterURI(RawContacts.CONTENT_URI); }
	protected Uri dataURI() { return syncAdapterURI(Data.CONTENT_URI); }

	@Override protected String entryColumnAccountType() { return RawContacts.ACCOUNT_TYPE; }
	@Override protected String entryColumnID() { return RawContacts._ID; }
	@Override protected String entryColumnRemoteName() { return RawContacts.SYNC1; }
	@Override protected String entryColumnUID() { return RawContacts.SYNC2; }
	/**
	 * SYNC3 is not one of the entry columns; populate reads it directly by name.
	 */
	@Override protected String entryColumnETag() { return RawContacts.SYNC4; }
	@Override protected String entryColumnDirty() { return RawContacts.DIRTY; }
	@Override protected String entryColumnDeleted() { return RawContacts.DELETED; }

	/**
	 * findNew calls this with the raw contact id, SYNC1 (null for a contact that was never
	 * uploaded) and SYNC4.
	 */
	@Override
	protected Contact newResource(long localID, String resourceName, String eTag) {
		return new Contact(localID, resourceName, eTag);
	}

	@Override
	public void populate(Resource resource) throws LocalStorageException {
		Contact contact = (Contact)resource;
		try {
			// The projection indices used below are 0 UID, 1 STARRED, 2 SYNC3 and 3 ACCOUNT_TYPE;
			// the row is picked by appending the local id to the URI, so no selection is needed.
			Cursor cursor = providerClient.query(ContentUris.withAppendedId(entriesURI(), contact.getLocalID()),
					new String[] { entryColumnUID(), RawContacts.STARRED, RawContacts.SYNC3, RawContacts.ACCOUNT_TYPE }, null, null, null);
			// A null cursor or an empty result means there is no raw contact with this id; the
			// cursor is closed before the throw.
			if (cursor == null || !cursor.moveToNext()) {
				if (cursor != null)
					cursor.close();
				throw new RecordNotFoundException();
			}
			contact.setUid(cursor.getString(0));
			// STARRED is an integer column, and any nonzero value counts as starred.
			contact.setStarred(cursor.getInt(1) != 0);
			// SYNC3 is only ours in the raw contacts of this account
			if (account.type.equals(cursor.getString(3)))
				contact.setUnknownProperties(cursor.getString(2));
			cursor.close();
		} catch (RemoteException e) {
			// A provider RemoteException is wrapped, so callers deal only with
			// LocalStorageException.
			throw new LocalStorageException(e);
		}

		// The data-row fields come from a separate Contact built by the helper, and only the
		// fields copied below are taken. The UID, starred flag and unknown properties set above
		// are therefore kept.
		Contact read = dataRows.fetchContact(contact.getLocalID());
		contact.setDisplayName(read.getDisplayName());
		contact.setPrefix(read.getPrefix());
		contact.setGivenName(read.getGivenName());
		contact.setMiddleName(read.getMiddleName());
		contact.setFamilyName(read.getFamilyName());
		contact.setSuffix(read.getSuffix());
		contact.setPhoneticGivenName(read.getPhoneticGivenName());
		contact.setPhoneticMiddleName(read.getPhoneticMiddleName());
		contact.setPhoneticFamilyName(read.getPhoneticFamilyName());
		contact.setNickName(read.getNickName());
		contact.setNote(read.getNote());
		contact.setPhoto(read.getPhoto());
		contact.setOrganization(read.getOrganization());
		contact.setJobTitle(read.getJobTitle());
		contact.setJobDescription(read.getJobDescription());
		contact.setBirthDay(read.getBirthDay());
		contact.setAnniversary(read.getAnniversary());
		contact.setPhoneNumbers(read.getPhoneNumbers());
		contact.setEmails(read.getEmails());
		contact.setImpps(read.getImpps());
		contact.setAddresses(read.getAddresses());
		contact.setCategories(read.getCategories());
		contact.setURLs(read.getURLs());
	}

	@Override
	protected void addDataRows(Resource resource, long localID, int backrefIdx) {
		// The inserts go into the shared pendingOperations list, so they land in the same batch as
		// the raw contact insert or update that LocalCollection queued just before.
		dataRows.add(pendingOperations, dataURI(), (Contact)resource, localID, backrefIdx);
	}

	@Override
	protected void removeDataRows(Resource resource) {
		// Deletes every data row of the raw contact, including kinds that DataRows.add never
		// writes. updateByRemoteName queues this before addDataRows, so within the batch the old
		// rows are gone before the new ones are inserted.
		pendingOperations.add(ContentProviderOperation.newDelete(dataURI())
				.withSelection(Data.RAW_CONTACT_ID + "=?", new String[] { String.valueOf(resource.getLocalID()) })
				.build());
	}

	/** Reads and builds contact data rows through the ContactsHelper mappings (not tied to an account). */
	private static class DataRows extends ContactsHelper {
		/**
		 * The account proxy given to the helper is fixed and does not use this address book's
		 * account; the account scoping comes from the data URI passed to add.
		 */
		DataRows(ContentProviderClient providerClient) {
			super(providerClient, new CLContactManager$AccountProxy(CLContactManager$AccountProxy$Type.LOCAL, ""));
		}

		/**
		 * If backrefIdx is not -1, RAW_CONTACT_ID is taken from the result of the operation at
		 * that index in the same batch. Example: a raw contact insert at index 5 gives each of its
		 * data rows the new raw contact's id. Otherwise the existing localID is written directly.
		 */
		private ContentProviderOperation.Builder newInsert(Uri dataURI, long localID, int backrefIdx) {
			ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(dataURI);
			return backrefIdx != -1 ?
					builder.withValueBackReference(Data.RAW_CONTACT_ID, backrefIdx) :
					builder.withValue(Data.RAW_CONTACT_ID, localID);
		}

		private static void queue(List<ContentProviderOperation> operations, ContentProviderOperation.Builder builder) {
			// build methods give null for what they don't store
			if (builder != null)
				operations.add(builder.build());
		}

		/**
		 * Rows are queued in a fixed order: name, phones, emails, photo, organization, IMs,
		 * nickname, note, addresses, group memberships, URLs, anniversary, birthday. The list
		 * getters must not return null, because they are iterated directly. A contact with two
		 * phones and one email queues up to three rows for those plus whatever the builders return
		 * for the name and the organization.
		 */
		void add(List<ContentProviderOperation> ops, Uri dataURI, Contact contact, long localID, int backrefIdx) {
			queue(ops, buildStructuredName(newInsert(dataURI, localID, backrefIdx), contact));
			for (Telephone number : contact.getPhoneNumbers())
				queue(ops, buildPhoneNumber(newInsert(dataURI, localID, backrefIdx), number));
			for (Email email : contact.getEmails())
				queue(ops, buildEmail(newInsert(dataURI, localID, backrefIdx), email));
			if (contact.getPhoto() != null)
				queue(ops, buildPhoto(newInsert(dataURI, localID, backrefIdx), contact.getPhoto()));
			// Like the structured name, the organization row is always tried, because both take
			// the whole contact. Whether a row is queued depends on the builder returning
			// non-null.
			queue(ops, buildOrganization(newInsert(dataURI, localID, backrefIdx), contact));
			for (Impp impp : contact.getImpps())
				queue(ops, buildIMPP(newInsert(dataURI, localID, backrefIdx), impp));
			if (contact.getNickName() != null)
				queue(ops, buildNickName(newInsert(dataURI, localID, backrefIdx), contact.getNickName()));
			if (contact.getNote() != null)
				queue(ops, buildNote(newInsert(dataURI, localID, backrefIdx), contact.getNote()));
			for (Address address : contact.getAddresses())
				queue(ops, buildAddress(newInsert(dataURI, localID, backrefIdx), address));
			for (String category : contact.getCategories())
				queue(ops, buildGroupMembership(newInsert(dataURI, localID, backrefIdx), category));
			for (String url : contact.getURLs())
				queue(ops, buildURL(newInsert(dataURI, localID, backrefIdx), url));
			// Anniversary and birthday use the same event builder and are told apart only by the
			// Event TYPE constant.
			if (contact.getAnniversary() != null)
				queue(ops, buildEvent(newInsert(dataURI, localID, backrefIdx), contact.getAnniversary(), ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY));
			if (contact.getBirthDay() != null)
				queue(ops, buildEvent(newInsert(dataURI, localID, backrefIdx), contact.getBirthDay(), ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY));
		}
	}
}
