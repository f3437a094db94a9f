/*
 * Base sync adapter for backup and restore runs. onPerformSync prepares a static HTTP client
 * shared by all instances, clears the previous server backup when backing up, asks the subclass
 * for local–remote collection pairs, and hands each pair to a BackupManager. A read-write lock
 * guards the client: creation and close take the write lock, while a running sync holds the read
 * lock, so close waits until no run is using the client. Failures are counted in the passed
 * SyncResult by kind. After a successful backup, the entry count is reported to the API.
 */
package at.sybetra.davdroid.backup;

import org.apache.http.impl.client.CloseableHttpClient;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import at.sybetra.davdroid.EvsatroApi;
import at.sybetra.davdroid.resource.LocalCollection;
import at.sybetra.davdroid.resource.LocalStorageException;
import at.sybetra.davdroid.resource.RemoteCollection;
import at.sybetra.davdroid.syncadapter.AccountSettings;
import at.sybetra.davdroid.webdav.DavException;
import at.sybetra.davdroid.webdav.DavHttpClient;
import at.sybetra.davdroid.webdav.HttpException;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class DavBackupAdapter extends AbstractThreadedSyncAdapter implements Closeable {

    private static final String TAG = "davdroid.DavBackupAdapter";

	/**
	 * Static and shared across adapters. It is created lazily in onPerformSync and closed and
	 * nulled in close.
	 */
	protected static CloseableHttpClient httpClient;
    static final ReentrantReadWriteLock httpClientLock = new ReentrantReadWriteLock();
    /**
     * The device's ANDROID_ID, read once per process by the first constructor that finds it null.
     */
    private static String androidID = null;

    public static String getAndroidID() {
        return androidID;
    }

    public static void setAndroidID(String androidID) {
        DavBackupAdapter.androidID = androidID;
    }

    protected AccountManager accountManager;
    protected EvsatroApi mEvsatroApi;
    private LongOperationProgressReporter mProgressReporter;
    public static boolean mOperationInProgress = false;

    public void setProgressReporter(LongOperationProgressReporter progressReporter) {
        mProgressReporter = progressReporter;
    }

    protected abstract Map<LocalCollection<?>, RemoteCollection<?>> getSyncPairs(Account account, ContentProviderClient provider);


    public DavBackupAdapter(Context context) {
        super(context, true);

        synchronized (this) {
            if (androidID == null)
                androidID = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        }

        accountManager = AccountManager.get(context);
        mEvsatroApi = new EvsatroApi(context);
    }


    @Override
    public void close() {
        Log.d(TAG, "Closing httpClient");
        // Runs on an AsyncTask so the caller is not blocked while the write lock waits for running
        // syncs to release their read locks.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                httpClientLock.writeLock().lock();
                try {
                    if (httpClient != null) {
                        httpClient.close();
                        // Nulling the client lets the next onPerformSync create a fresh one.
                        httpClient = null;
                    }
                } catch (IOException e) {
                    Log.w(TAG, "Couldn't close HTTP client", e);
                } finally {
                    httpClientLock.writeLock().unlock();
                }
                return null;
            }
        }.execute();
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {

        Log.i(TAG, "Performing sync for authority " + authority);
        Thread.currentThread().setContextClassLoader(getContext().getClassLoader());

        // prepare HTTP client
        httpClientLock.writeLock().lock();
        // The client is created only while the write lock is held, so two syncs cannot both create
        // one.
        if (httpClient == null) {
            Log.d(TAG, "Creating new DavHttpClient");

            PreferenceManager.getDefaultSharedPreferences(getContext());
            // create new HTTP client
            httpClient = DavHttpClient.create(false, false);
        }
        // don't allow the HTTP client to be closed and recreated while subroutines hold references to it
        httpClientLock.readLock().lock();
        // The read lock is taken before the write lock is released. This downgrade leaves no gap
        // in which close could remove the client before it is used.
        httpClientLock.writeLock().unlock();

        boolean success = false;

        AccountSettings settings = new AccountSettings(getContext(), account);
        Log.d(TAG, "Server supports VCard version " + settings.getAddressBookVCardVersion());

        try {
            // The previous backup is cleared before any pairs are built. If clearing throws
            // RemoteException, the whole sync is skipped and counted as an I/O error.
            if (extras.containsKey("backup") && extras.getBoolean("backup")) {
                clearPrevBackup(authority, settings.getUserName(), settings.getPassword());
            }

            Map<LocalCollection<?>, RemoteCollection<?>> syncPairs = getSyncPairs(account, provider);
            if (syncPairs == null) {
                Log.i(TAG, "Nothing to synchronize");
                // nothing to synchronize
            } else {
                try {
                    for (Map.Entry<LocalCollection<?>, RemoteCollection<?>> pair : syncPairs.entrySet()) {
                        BackupManager syncManager = new BackupManager(pair.getKey(), pair.getValue(), mProgressReporter);
                        // The manual flag is true whenever the key is present, whatever its value.
                        // The direction comes from the backup extra.
                        syncManager.synchronize(extras.containsKey(ContentResolver.SYNC_EXTRAS_MANUAL),
                                extras.containsKey("backup") && extras.getBoolean("backup"), syncResult);
                    }
                    // Set only when every pair synchronized without throwing. A null pair map
                    // leaves it false.
                    success = true;
                } catch (DavException e) {
                    syncResult.stats.numParseExceptions++;
                    Log.e(TAG, "Invalid DAV response", e);
                } catch (HttpException e) {
                    // Counted as an I/O error so the sync is reported as failed and retried later.
                    syncResult.stats.numIoExceptions++;
                    e.printStackTrace();
                } catch (LocalStorageException e) {
                    syncResult.databaseError = true;
                    Log.e(TAG, "Local storage (content provider) exception", e);
                } catch (IOException e) {
                    syncResult.stats.numIoExceptions++;
                    Log.e(TAG, "I/O error (Android will try again later)", e);
                }
            }
        } catch (RemoteException e) {
            // Reached only when clearPrevBackup fails, since getSyncPairs and the manager's
            // exceptions are caught inside.
            syncResult.stats.numIoExceptions++;
            Log.e(TAG, "Couldn't clear previous backup, aborting...");
        } finally {
            // Releases the read lock taken during client setup on every path, letting a pending
            // close proceed.
            httpClientLock.readLock().unlock();
        }

        Log.i(TAG, "Sync complete for " + authority);

        // Only successful backups report a count. Restores and failed runs report nothing.
        if (success && extras.containsKey("backup") && extras.getBoolean("backup")) {
            reportBackupResult(authority, settings.getUserName(), settings.getPassword(), syncResult);
        }
    }

    /*
     * Clears the previous backup.
     */
    private void clearPrevBackup(String data_type, String username, String password) throws RemoteException {
        mEvsatroApi.clearBackup(data_type, username, password);
    }

    private void reportBackupResult(String data_type, String username, String password, SyncResult syncResult) {
        long numEntries = syncResult.stats.numEntries;
        // Sends numEntries as accumulated in the SyncResult by the managers during this run.
        mEvsatroApi.reportBackupNumberOfEntries(data_type, username, password, numEntries);
    }
}
