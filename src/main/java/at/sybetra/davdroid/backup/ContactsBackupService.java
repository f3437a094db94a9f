/*
 * Exposes contact backup and restore as a bound service. The stub's backup and restore calls each
 * mark their state IN_PROGRESS, check a shared sync lock, then run the adapter's onPerformSync
 * against the contacts provider on a new thread and broadcast the outcome. Progress flows from the
 * adapter's reporter back through progressReported into fields that the stub's getters return.
 * setOperationInProgress mirrors each run into a static flag and a persisted lock. onCreate must
 * run before the stub is used, since it sets the shared adapter, context and progress receiver
 * that the worker threads read. An alarm-tagged start command triggers the same backup path.
 */
package at.sybetra.davdroid.backup;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import at.sybetra.davdroid.EvsatroApi;
import at.sybetra.davdroid.Constants.OperationState;
import at.sybetra.davdroid.resource.CardDavAddressBook;
import at.sybetra.davdroid.resource.LocalBackupAddressBook;
import at.sybetra.davdroid.resource.LocalCollection;
import at.sybetra.davdroid.resource.RemoteCollection;
import at.sybetra.davdroid.syncadapter.AccountSettings;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class ContactsBackupService extends Service implements ProgressReportReceiver {

    /**
     * The contacts provider authority, used both to acquire the provider client and as the
     * authority handed to onPerformSync.
     */
    public static final String CONTENT_AUTHORITY = "com.android.contacts";
    public static final String ACCOUNT_TYPE = "com.evsatro.evsatro";

    private static final String TAG = "evsatro.ContactsBackupService";

    /*
     * Adapter performing the backup and restore operations.
     */
    static ContactsBackupAdapter mBackupAdapter = null;

    /**
     * Static so onStartCommand can skip a new auto-backup while a run is active. Backup and
     * restore both write it through setOperationInProgress, so one flag covers both.
     */
    public static boolean mOperationInProgress = false;
    /**
     * Set in onCreate and cleared in onDestroy only when nothing is running. The worker threads
     * use it for lock reads and writes and for progress broadcasts.
     */
    static Context mContext = null;

    /**
     * Holds either epoch milliseconds as a string after a local backup, or the value the API
     * returned in initLastOperationTime. It is written from worker threads.
     */
    String mLastBackupTime;
    /**
     * Current and max progress become 100 of 0 when an operation starts and 100 of 100 when it
     * ends. In between, progressReported overwrites them.
     */
    float mCurrentProgress;
    float mMaxProgress;
    /**
     * Points at the most recently created service instance, so reporters built on the worker
     * threads feed progressReported on that instance.
     */
    static ProgressReportReceiver mProgressReceiver;

    EvsatroApi mEvsatroApi = null;

    /**
     * Exposed to clients as ordinals. This class only ever sets IDLE, IN_PROGRESS and COMPLETED.
     */
    OperationState mBackupState = OperationState.IDLE;
    OperationState mRestoreState = OperationState.IDLE;

    private IContactsBackupService.Stub contactsServiceStub = new IContactsBackupService.Stub() {

        @Override
        public void backup() {
            // Current is paired with max 0 until the reporter or the end of the run replaces both
            // values.
            mBackupState = OperationState.IN_PROGRESS;
            mMaxProgress = 0;
            mCurrentProgress = 100;
            // Recreates the API object if onDestroy has cleared it.
            getEvsatroApi();
            // While the contacts sync lock is set, no thread starts and no completion broadcast is
            // sent. The state set above goes back to IDLE.
            if (!isSyncActive())
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Sets the static flag and the backup lock before any provider work, so
                        // onStartCommand and other readers of the lock see the run.
                        setOperationInProgress(true, true);
                        SyncResult result = new SyncResult();
                        ContentProviderClient provider = null;
                        try {
                            // A null client is recorded as a database error rather than thrown.
                            provider = getApplicationContext().getContentResolver().
                                    acquireContentProviderClient(CONTENT_AUTHORITY);
                            if (provider != null) {
                                // Only the first account of this type is used. If there is none,
                                // accs[0] throws and the catch below counts one I/O exception.
                                Account[] accs =
                                        AccountManager.get(getApplicationContext()).
                                                getAccountsByType("com.evsatro.vodafone");
                                Bundle b = new Bundle();
                                b.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
                                // With this extra true, onPerformSync clears the previous server
                                // backup, runs the manager in backup direction and reports the
                                // entry count afterward.
                                b.putBoolean("backup", true);

                                LongOperationProgressReporter progressReporter =
                                        new LongOperationProgressReporter("at.sybetra.davdroid.action.BACKUP_CONTACTS_PROGRESS", mContext, mProgressReceiver);
                                // The shared adapter gets a fresh reporter before each run,
                                // replacing the one from any earlier backup or restore.
                                mBackupAdapter.setProgressReporter(progressReporter);
                                mBackupAdapter.onPerformSync(accs[0], b, CONTENT_AUTHORITY, provider, result);
                            } else
                                result.databaseError = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            result.stats.numIoExceptions++;
                        } finally {
                            // Released in finally so the client is returned even when the sync
                            // throws.
                            if (provider != null)
                                provider.release();
                        }
                        mBackupState = OperationState.COMPLETED;
                        mMaxProgress = 100;
                        mCurrentProgress = 100;
                        // A missing provider or any counted I/O exception counts as an error.
                        // Other counters, such as parse exceptions, do not set it.
                        boolean error = result.databaseError || (result.stats.numIoExceptions > 0);
                        // Only a backup without error is recorded: epoch milliseconds as a string.
                        // The server-side time is stored separately on a background thread.
                        if (!error) {
                            mLastBackupTime = String.valueOf(System.currentTimeMillis());
                            setLastOperationTime();
                        }
                        // The broadcast carries the error flag and the entry count from the sync
                        // stats, whether or not the run succeeded.
                        Intent intent = new Intent();
                        intent.setAction("at.sybetra.davdroid.action.BACKUP_CONTACTS");
                        intent.putExtra("error", error);
                        intent.putExtra("backup_entries", result.stats.numEntries);
                        sendBroadcast(intent);
                        // Clears the flag and the backup lock only after the broadcast has been
                        // sent.
                        setOperationInProgress(true, false);
                    }
                }).start();
            else
                mBackupState = OperationState.IDLE;
        }

        @Override
        public void restore() {
            // Mirrors backup, but uses the restore lock, restore action names and a false backup
            // extra, and records no last-backup time.
            mRestoreState = OperationState.IN_PROGRESS;
            mMaxProgress = 0;
            mCurrentProgress = 100;
            getEvsatroApi();
            if (!isSyncActive())
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setOperationInProgress(false, true);
                        SyncResult result = new SyncResult();
                        ContentProviderClient provider = null;
                        try {
                            provider = getApplicationContext().getContentResolver().
                                    acquireContentProviderClient(CONTENT_AUTHORITY);
                            if (provider != null) {
                                Account[] accs =
                                        AccountManager.get(getApplicationContext()).
                                                getAccountsByType("com.evsatro.vodafone");
                                Bundle b = new Bundle();
                                b.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
                                // False here means onPerformSync neither clears the server backup
                                // nor reports an entry count.
                                b.putBoolean("backup", false);

                                LongOperationProgressReporter progressReporter =
                                        new LongOperationProgressReporter("at.sybetra.davdroid.action.RESTORE_CONTACTS_PROGRESS", mContext, mProgressReceiver);
                                mBackupAdapter.setProgressReporter(progressReporter);
                                mBackupAdapter.onPerformSync(accs[0], b, CONTENT_AUTHORITY, provider, result);
                            } else
                                result.databaseError = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            result.stats.numIoExceptions++;
                        } finally {
                            if (provider != null)
                                provider.release();
                        }
                        mRestoreState = OperationState.COMPLETED;
                        mMaxProgress = 100;
                        mCurrentProgress = 100;
                        Intent intent = new Intent();
                        intent.setAction("at.sybetra.davdroid.action.RESTORE_CONTACTS");
                        intent.putExtra("error", result.databaseError || (result.stats.numIoExceptions > 0));
                        intent.putExtra("backup_entries", result.stats.numEntries);
                        sendBroadcast(intent);
                        setOperationInProgress(false, false);
                    }
                }).start();
            else
                mRestoreState = OperationState.IDLE;
        }

        @Override
        public int getBackupState() {
            // Returns the ordinal, so clients depend on the declaration order of OperationState.
            return mBackupState.ordinal();
        }

        @Override
        public int getRestoreState() {
            return mRestoreState.ordinal();
        }

        @Override
        public String getLastBackupTime() {
            // Null until the thread started in initLastOperationTime returns or a backup
            // completes without error.
            return mLastBackupTime;
        }

        @Override
        public float getCurrentProgress() {
            return mCurrentProgress;
        }

        @Override
        public float getMaxProgress() {
            return mMaxProgress;
        }
    };

    /*
     * If a backup is requested through an intent while the one is already in progress, it will
     * be ignored.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only an alarm-tagged intent or this specific start id starts a backup. Any other start
        // just falls through to the default return.
        if (intent.getBooleanExtra("initiatedByAlarm", false) ||
                (startId == 100666)) {
            try {
                Log.d(TAG, "Contacts auto-backup triggered");
                // The static flag prevents a second run from starting here, and backup itself also
                // checks the sync lock.
                if (!mOperationInProgress)
                    contactsServiceStub.backup();
            } catch (RemoteException e) {
                Log.e(TAG, "Contacts auto-backup failed with exception: " + e);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        // Created once and shared. onDestroy closes and clears it when no run is going, so the
        // next onCreate builds a new one.
        if (mBackupAdapter == null)
            mBackupAdapter = new ContactsBackupAdapter(getApplicationContext());
        mEvsatroApi = getEvsatroApi();
        mContext = getApplicationContext();
        mProgressReceiver = this;

        initLastOperationTime();
    }

    @Override
    public void onDestroy() {
        // Captured before the flags are reset, because a worker thread still using the adapter
        // must keep it.
        boolean running = mBackupState == OperationState.IN_PROGRESS
                || mRestoreState == OperationState.IN_PROGRESS;
        /*
         * Reset all flags.
         */
        setOperationInProgress(false, false);
        // Both calls are needed, since each one clears a different lock: restore first, then
        // backup.
        setOperationInProgress(true, false);
        // While a run is active, the adapter and context stay in place for the worker thread, and
        // the next onCreate reuses that adapter.
        if (!running) {
            mBackupAdapter.close();
            mBackupAdapter = null;
            mContext = null;
        }
        mEvsatroApi = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client binds to the same stub, and so shares one set of state fields.
        return contactsServiceStub;
    }

    @Override
    public void progressReported(float progress, float maxProgress) {
        // Called by the progress reporter, typically from the worker thread. It stores the values
        // that getCurrentProgress and getMaxProgress return.
        mMaxProgress = maxProgress;
        mCurrentProgress = progress;
    }

    /**
     * @return Evsatro api object.
     */
    public EvsatroApi getEvsatroApi() {
        // Creates the API object lazily, on first use or after onDestroy has cleared it.
        if (mEvsatroApi == null) {
            mEvsatroApi = new EvsatroApi(this.getApplicationContext());
        }
        return mEvsatroApi;
    }

    /*
     * Records whether a backup (or restore) operation is running.
     */
    final void setOperationInProgress(boolean backup, boolean status) {
        // The flag is shared by backup and restore, so ending either one sets it false.
        mOperationInProgress = status;
        // Backup and restore keep separate persisted locks, chosen by the first argument.
        String lockTag = backup ? "contacts_backup_active" : "contacts_restore_active";
        LockUtils.setBoolean(mContext, lockTag, status);
    }

    /*
     * Checks whether a contacts sync is running.
     */
    final boolean isSyncActive() {
        // Reads a lock this class never writes. When it is true, both backup and restore return
        // without starting a thread.
        return LockUtils.getBoolean(mContext, "contacts_sync_active");
    }

    /*
     * Initialize last operations time for this service.
     */
    private void initLastOperationTime() {
        // getEvsatroApi always returns an instance, so this never returns early.
        if (getEvsatroApi() == null)
            return;
        // Runs on its own thread so onCreate does not wait for the API. The result overwrites
        // mLastBackupTime whenever it arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mLastBackupTime = mEvsatroApi.getLastOperationTime("last_contacts_backup_date");
            }
        }).start();
    }

    /*
     * Remembers the time of last backup operation.
     */
    final void setLastOperationTime() {
        if (getEvsatroApi() == null)
            return;
        // Called only after a successful backup. It stores the server-side time without blocking
        // the worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mEvsatroApi.setLastOperationTime("last_contacts_backup_date");
            }
        }).start();
    }

    public static class ContactsBackupAdapter extends DavBackupAdapter {

        private static final String TAG = "davdroid.ContactsBackupAdapter";

        public ContactsBackupAdapter(Context context) {
            super(context);
        }

        @Override
        protected Map<LocalCollection<?>, RemoteCollection<?>> getSyncPairs(Account account, ContentProviderClient provider) {
            // Credentials and the preemptive-auth flag come from the settings of the account that
            // onPerformSync passes in.
            AccountSettings settings = new AccountSettings(getContext(), account);
            String username = settings.getUserName();
            String password = settings.getPassword();
            boolean preemptive = settings.getPreemptiveAuth();

            Map<LocalCollection<?>, RemoteCollection<?>> syncPairs = null;

            String backupAddressBookURL = settings.getBackupAddressBookURL();
            // Returning null makes onPerformSync log that there is nothing to synchronize and
            // leave success false.
            if (backupAddressBookURL == null)
                return null;
            try {
                // local backup address book
                LocalBackupAddressBook local = new LocalBackupAddressBook(account, provider, settings);

                // collection on server
                CardDavAddressBook remote = new CardDavAddressBook(httpClient, backupAddressBookURL, username, password, preemptive);

                // Builds exactly one pair: the local backup address book mapped to the CardDAV
                // collection at the backup URL, using the shared client that onPerformSync
                // prepared.
                syncPairs = new HashMap<>();
                syncPairs.put(local, remote);
            } catch (URISyntaxException e) {
                // A malformed URL also returns null, the same as having no URL.
                Log.e(TAG, "Couldn't build address book URI", e);
            }
            return syncPairs;
        }
    }
}
