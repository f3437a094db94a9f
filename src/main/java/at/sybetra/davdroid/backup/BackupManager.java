/*
 * Moves entries between a local and a remote collection, in one direction per call: synchronize
 * picks backup or restore. Backup asks the local collection for its new entries and uploads them
 * one by one. Restore compares collection tags, prunes local entries the server lacks, then
 * fetches each member and updates or inserts it locally. Both count their work in the caller's
 * SyncResult stats and report progress after each entry. Restore commits in small batches and
 * records the server's tag only after the last commit.
 */
package at.sybetra.davdroid.backup;

import android.content.SyncResult;
import android.util.Log;

import at.sybetra.davdroid.resource.InvalidResourceException;
import at.sybetra.davdroid.resource.LocalCollection;
import at.sybetra.davdroid.resource.LocalStorageException;
import at.sybetra.davdroid.resource.RecordNotFoundException;
import at.sybetra.davdroid.resource.RemoteCollection;
import at.sybetra.davdroid.resource.Resource;
import at.sybetra.davdroid.webdav.DavException;
import at.sybetra.davdroid.webdav.HttpException;
import at.sybetra.davdroid.webdav.NotFoundException;

import java.io.IOException;
import java.util.List;

/**
 * Backs up a local collection to a remote one (uploads every entry the local collection finds as
 * new) or restores it from there (local entries missing on the server are deleted, the server's
 * members are added or updated locally). Progress goes to the reporter, if any, in percent.
 */
public class BackupManager {
	private static final String TAG = "davdroid.BackupManager";
	/** resources per content provider batch (contacts may carry photos; a batch must stay below the binder limit) */
	private static final int MAX_BATCH = 5;

	protected final LocalCollection<?> local;
	protected final RemoteCollection<?> remote;
	/**
	 * May be null; reportProgress checks for it before every call.
	 */
	protected final LongOperationProgressReporter progressReporter;

	public BackupManager(LocalCollection<?> local, RemoteCollection<?> remote, LongOperationProgressReporter progressReporter) {
		this.local = local;
		this.remote = remote;
		this.progressReporter = progressReporter;
	}

	/**
	 * manualSync matters only for restore, where it forces a full restore even when the collection
	 * tags match.
	 */
	public void synchronize(boolean manualSync, boolean backup, SyncResult syncResult) throws LocalStorageException, IOException, HttpException, DavException {
		if (backup)
			backup(syncResult);
		else
			restore(manualSync, syncResult);
	}

	private void backup(SyncResult syncResult) throws LocalStorageException, IOException, HttpException {
		List<? extends Resource> resources = local.findNew();
		Log.i(TAG, "Backing up " + resources.size() + " entries");
		int done = 0;
		for (Resource resource : resources) {
			// Each resource goes through local.populate before remote.add uploads it, one entry at
			// a time.
			local.populate(resource);
			remote.add(resource);
			// Backup counts every upload as an insert; it never counts updates or deletes.
			syncResult.stats.numInserts++;
			syncResult.stats.numEntries++;
			reportProgress(++done, resources.size());
		}
	}

	private void restore(boolean manualSync, SyncResult syncResult) throws LocalStorageException, IOException, HttpException, DavException {
		String cTag = remote.getCTag();
		// Skips the restore only for an automatic sync where the server reports a tag equal to the
		// stored one; a null server tag always leads to a full restore.
		if (!manualSync && cTag != null && cTag.equals(local.getCTag())) {
			Log.i(TAG, "Backup unchanged since the last restore (CTag " + cTag + ")");
			return;
		}

		Resource[] members = remote.getMembers();
		Log.i(TAG, "Restoring " + members.length + " entries");
		// Pruning is committed before any member is fetched, so it takes effect even if a later
		// fetch throws.
		local.deleteAllExceptRemoteNames(members);
		local.commit();

		int done = 0;
		for (Resource member : members) {
			Resource resource;
			// A member gone from the server is skipped without being counted; an unparsable one
			// counts as a parse exception. Neither stops the restore.
			try {
				resource = remote.get(member);
			} catch (NotFoundException e) {
				Log.w(TAG, member.getName() + " vanished from the server", e);
				continue;
			} catch (InvalidResourceException e) {
				Log.w(TAG, "Skipping invalid " + member.getName(), e);
				syncResult.stats.numParseExceptions++;
				continue;
			}
			try {
				// Updates the local entry with the same remote name, and falls back to adding it
				// when there is none.
				local.updateByRemoteName(resource);
				syncResult.stats.numUpdates++;
			} catch (RecordNotFoundException e) {
				local.add(resource);
				syncResult.stats.numInserts++;
			}
			syncResult.stats.numEntries++;
			// With 12 members, commits run after the 5th and 10th stored entry; the last 2 are
			// committed at the end. Skipped members do not advance done.
			if (++done % MAX_BATCH == 0)
				local.commit();
			reportProgress(done, members.length);
		}
		local.commit();
		// The tag is saved last, so a restore that throws midway keeps the old tag and runs in
		// full next time.
		local.setCTag(cTag);
	}

	private void reportProgress(int done, int total) {
		// 3 of 4 entries gives 75.0, reported against a maximum of 100.
		if (progressReporter != null)
			progressReporter.reportProgress(100f * done / total, 100f);
	}
}
