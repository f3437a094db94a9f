package at.sybetra.davdroid.resource;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentUris;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * A collection of resources in a content provider (contacts, calendar events). Changes are queued
 * in pendingOperations and written by commit() in one batch.
 */
public abstract class LocalCollection<T extends Resource> {
	private static final String TAG = "davdroid.LocalCollection";

	protected Account account;
	protected ContentProviderClient providerClient;
	protected ArrayList<ContentProviderOperation> pendingOperations = new ArrayList<ContentProviderOperation>();

	public LocalCollection(Account account, ContentProviderClient providerClient) {
		this.account = account;
		this.providerClient = providerClient;
	}

	// database columns and URIs of the entries

	abstract protected Uri entriesURI();
	abstract protected String entryColumnAccountType();
	abstract protected String entryColumnID();
	abstract protected String entryColumnRemoteName();
	abstract protected String entryColumnETag();
	abstract protected String entryColumnUID();
	abstract protected String entryColumnDirty();
	abstract protected String entryColumnDeleted();

	abstract public long getId();
	abstract public String getCTag();
	abstract public void setCTag(String cTag);

	// find entries

	protected String getCriteriaForFindNew() {
		return entryColumnRemoteName() + " IS NULL AND " + entryColumnDeleted() + "=0";
	}

	protected String getCriteriaForFindUpdated() {
		return entryColumnDirty() + "=1 AND " + entryColumnRemoteName() + " IS NOT NULL AND " + entryColumnDeleted() + "=0";
	}

	protected String getCriteriaForFindDeleted() {
		return entryColumnDeleted() + "=1 AND " + entryColumnRemoteName() + " IS NOT NULL";
	}

	/**
	 * Entries to upload (not populated). Those without a remote name get a UID and a name now,
	 * written to the provider in batches.
	 */
	public List<T> findNew() throws LocalStorageException {
		List<T> resources = new ArrayList<T>();
		try {
			Cursor cursor = providerClient.query(entriesURI(),
					new String[] { entryColumnID(), entryColumnRemoteName(), entryColumnETag(), entryColumnUID() },
					getCriteriaForFindNew(), null, null);
			while (cursor != null && cursor.moveToNext()) {
				T resource = newResource(cursor.getLong(0), cursor.getString(1), cursor.getString(2));
				resource.setUid(cursor.getString(3));
				resources.add(resource);
			}
			if (cursor != null)
				cursor.close();
		} catch (RemoteException e) {
			throw new LocalStorageException(e);
		}

		for (T resource : resources)
			if (resource.getName() == null) {
				resource.initialize();
				pendingOperations.add(ContentProviderOperation
						.newUpdate(ContentUris.withAppendedId(entriesURI(), resource.getLocalID()))
						.withValue(entryColumnRemoteName(), resource.getName())
						.withValue(entryColumnUID(), resource.getUid())
						.withYieldAllowed(true)
						.build());
				// keeps each batch well below the binder transaction limit
				if (pendingOperations.size() >= 100)
					commit();
			}
		commit();
		return resources;
	}

	abstract public T findByRemoteName(String remoteName, boolean fillByExisting) throws LocalStorageException;

	abstract protected T newResource(long localID, String resourceName, String eTag);

	/** Reads the data of the entry with resource.getLocalID() into resource. */
	abstract public void populate(Resource resource) throws LocalStorageException;

	// create/update/delete

	/** Queues the insert of a resource from the server. */
	public void add(Resource resource) {
		int idx = pendingOperations.size();
		pendingOperations.add(buildEntry(ContentProviderOperation.newInsert(entriesURI()), resource)
				.withYieldAllowed(true)
				.build());
		addDataRows(resource, -1, idx);
	}

	/** Queues the update of the local entry with the remote resource's name to its contents. */
	public void updateByRemoteName(Resource remoteResource) throws LocalStorageException {
		T local = findByRemoteName(remoteResource.getName(), false);
		pendingOperations.add(buildEntry(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(entriesURI(), local.getLocalID())), remoteResource)
				.withYieldAllowed(true)
				.build());
		removeDataRows(local);
		addDataRows(remoteResource, local.getLocalID(), -1);
	}

	/** Queues the deletion of all entries whose remote name is not one of remoteResources. */
	abstract public void deleteAllExceptRemoteNames(Resource[] remoteResources);

	/** Writes all queued operations. */
	public void commit() throws LocalStorageException {
		if (pendingOperations.isEmpty())
			return;
		try {
			Log.d(TAG, "Committing " + pendingOperations.size() + " operations");
			providerClient.applyBatch(pendingOperations);
		} catch (RemoteException | OperationApplicationException e) {
			throw new LocalStorageException(e);
		} finally {
			pendingOperations.clear();
		}
	}

	// helpers

	/** The entry's own columns; builder is an insert or an update of the entry. */
	abstract protected Builder buildEntry(Builder builder, Resource resource);

	/** Queues the inserts of the entry's data rows; the entry is localID or, if -1, the insert at backrefIdx. */
	abstract protected void addDataRows(Resource resource, long localID, int backrefIdx);

	/** Queues the deletion of the entry's data rows. */
	abstract protected void removeDataRows(Resource resource);
}
