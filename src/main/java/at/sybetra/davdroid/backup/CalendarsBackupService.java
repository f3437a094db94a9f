/*
 * Runs calendar backup and restore as a bound Android service, with a shared
 * CalendarsBackupAdapter doing the transfer on a background thread. Each start first checks a
 * persisted lock flag for an active sync and refuses if it is set. Otherwise the run flags itself
 * active, acquires a calendar provider client, calls the adapter's onPerformSync with a "backup"
 * extra of true or false, and broadcasts a completion intent carrying an error flag and an entry
 * count. Progress reaches the fields through progressReported, and clients read it with the stub's
 * getters. The adapter, context and progress receiver are static: onCreate sets them, and
 * onDestroy clears them only when no run is in progress.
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
import at.sybetra.davdroid.resource.CalDavCalendar;
import at.sybetra.davdroid.resource.LocalBackupCalendar;
import at.sybetra.davdroid.resource.LocalCalendar;
import at.sybetra.davdroid.resource.LocalCollection;
import at.sybetra.davdroid.resource.RemoteCollection;
import at.sybetra.davdroid.syncadapter.AccountSettings;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class CalendarsBackupService extends Service implements ProgressReportReceiver {
	private static final String TAG = "evsatro.CalendarsBackupService";
	public static final String CONTENT_AUTHORITY = "com.android.calendar";

	/**
	 * Static, so it is shared across service instances; onCreate builds it only when it is null.
	 */
	static CalendarsBackupAdapter mBackupAdapter;

	EvsatroApi mEvsatroApi = null;

	/**
	 * Each start sets max to 0 and current to 100, the reporter then updates both, and completion
	 * sets both to 100.
	 */
	float mMaxProgress;
	float mCurrentProgress;
	OperationState mBackupState = OperationState.IDLE;
	OperationState mRestoreState = OperationState.IDLE;
	/**
	 * Epoch milliseconds as a string after a successful backup, or the value read back from
	 * EvsatroApi; it stays null until that read finishes.
	 */
	String mLastBackupTime;

	static Context mContext;
	/**
	 * One flag covers both kinds of run, so a finished restore clears it even while a backup is
	 * still running.
	 */
	public static boolean mOperationInProgress;

	static ProgressReportReceiver mProgressReceiver;

	private ICalendarsBackupService.Stub calendarsServiceStub = new ICalendarsBackupService.Stub() {

		@Override
		public void backup() throws RemoteException {
			mBackupState = OperationState.IN_PROGRESS;
			mMaxProgress = 0;
			mCurrentProgress = 100;
			// Creates the API object lazily, so setLastOperationTime has one to use when the run
			// ends.
			getEvsatroApi();
			// The state is set before this check; a refused start sets it back to IDLE.
			if (isSyncActive()) {
				Log.d(TAG, "Will not start backup until sync is completed");
				mBackupState = OperationState.IDLE;
				return;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					setOperationInProgress(true, true);
					ContentProviderClient providerClient = null;
					SyncResult syncResult = new SyncResult();
					try {
						// A null client means the calendar provider is unavailable, and the run is
						// reported as a database error.
						providerClient = getApplicationContext().getContentResolver().acquireContentProviderClient(CONTENT_AUTHORITY);
						if (providerClient != null) {
							AccountManager am = AccountManager.get(getApplicationContext());
							// If no account of this type exists, accounts[0] throws; the catch
							// below counts that as an IO exception, so the broadcast reports an
							// error.
							Account[] accounts = am.getAccountsByType("com.evsatro.vodafone");

							Bundle extras = new Bundle();
							extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
							extras.putBoolean("backup", true);

							// The reporter receives the static receiver (this service, set in
							// onCreate), so reported progress lands in mCurrentProgress and
							// mMaxProgress.
							LongOperationProgressReporter progressReporter = new LongOperationProgressReporter("at.sybetra.davdroid.action.BACKUP_CALENDAR_PROGRESS",
									mContext, mProgressReceiver);
							// The adapter is shared, so each run replaces the reporter left by the
							// previous one.
							mBackupAdapter.setProgressReporter(progressReporter);

							mBackupAdapter.onPerformSync(accounts[0], extras, CONTENT_AUTHORITY, providerClient, syncResult);
						} else {
							syncResult.databaseError = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Any failure counts as one IO exception, which makes the computed error
						// flag true.
						syncResult.stats.numIoExceptions++;
					} finally {
						// The client is released in finally, so it is freed on both success and
						// failure.
						if (providerClient != null) {
							providerClient.release();
						}
					}
					mBackupState = OperationState.COMPLETED;
					mMaxProgress = 100;
					mCurrentProgress = 100;
					boolean error = syncResult.databaseError || syncResult.stats.numIoExceptions > 0;
					// Only a backup without error is recorded, as epoch milliseconds in string form,
					// then saved remotely by setLastOperationTime.
					if (!error) {
						mLastBackupTime = String.valueOf(System.currentTimeMillis());
						setLastOperationTime();
					}
					Intent backupFinishedIntent = new Intent();
					backupFinishedIntent.setAction("at.sybetra.davdroid.action.BACKUP_CALENDAR");
					backupFinishedIntent.putExtra("error", error);
					backupFinishedIntent.putExtra("backup_entries", syncResult.stats.numEntries);
					sendBroadcast(backupFinishedIntent);
					// Clears the persisted backup lock and the shared static flag once the
					// broadcast has gone out.
					setOperationInProgress(true, false);
				}
			}).start();
		}

		@Override
		public void restore() throws RemoteException {
			// Mirrors backup, except that the extra is false and no last-operation time is
			// recorded.
			mRestoreState = OperationState.IN_PROGRESS;
			mMaxProgress = 0;
			mCurrentProgress = 100;
			getEvsatroApi();
			if (isSyncActive()) {
				Log.d(TAG, "Will not start restore until sync is completed");
				mRestoreState = OperationState.IDLE;
				return;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					setOperationInProgress(false, true);
					ContentProviderClient providerClient = null;
					SyncResult syncResult = new SyncResult();
					try {
						providerClient = getApplicationContext().getContentResolver().acquireContentProviderClient(CONTENT_AUTHORITY);
						if (providerClient != null) {
							AccountManager am = AccountManager.get(getApplicationContext());
							Account[] accounts = am.getAccountsByType("com.evsatro.vodafone");

							Bundle extras = new Bundle();
							extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
							extras.putBoolean("backup", false);

							LongOperationProgressReporter progressReporter = new LongOperationProgressReporter("at.sybetra.davdroid.action.RESTORE_CALENDAR_PROGRESS",
									mContext, mProgressReceiver);
							mBackupAdapter.setProgressReporter(progressReporter);

							// As in backup, exceptions are caught below so the completion broadcast
							// is still sent.
							mBackupAdapter.onPerformSync(accounts[0], extras, CONTENT_AUTHORITY, providerClient, syncResult);
						} else {
							syncResult.databaseError = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
						syncResult.stats.numIoExceptions++;
					} finally {
						if (providerClient != null) {
							providerClient.release();
						}
					}
					mRestoreState = OperationState.COMPLETED;
					mMaxProgress = 100;
					mCurrentProgress = 100;
					Intent restoreFinishedIntent = new Intent();
					restoreFinishedIntent.setAction("at.sybetra.davdroid.action.RESTORE_CALENDAR");
					// The error rule matches backup: a database error or at least one counted
					// exception.
					restoreFinishedIntent.putExtra("error", syncResult.databaseError || syncResult.stats.numIoExceptions > 0);
					restoreFinishedIntent.putExtra("backup_entries", syncResult.stats.numEntries);
					sendBroadcast(restoreFinishedIntent);
					setOperationInProgress(false, false);
				}
			}).start();
		}

		@Override
		public int getBackupState() throws RemoteException {
			// Clients receive the enum ordinal, so reordering OperationState changes the values
			// they decode.
			return mBackupState.ordinal();
		}

		@Override
		public int getRestoreState() throws RemoteException {
			return mRestoreState.ordinal();
		}

		@Override
		public String getLastBackupTime() throws RemoteException {
			return mLastBackupTime;
		}

		@Override
		public float getCurrentProgress() throws RemoteException {
			return mCurrentProgress;
		}

		@Override
		public float getMaxProgress() throws RemoteException {
			return mMaxProgress;
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return calendarsServiceStub;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// An auto-backup runs when the intent carries initiatedByAlarm=true or when startId equals
		// 100665.
		if ((intent != null && intent.getBooleanExtra("initiatedByAlarm", false)) || startId == 100665) {
			try {
				Log.d(TAG, "Contacts auto-backup triggered");
				// No backup starts while any backup or restore has the shared flag set.
				if (!mOperationInProgress) {
					calendarsServiceStub.backup();
				}
			} catch (RemoteException e) {
				Log.e(TAG, "Contacts auto-backup failed with exception: " + e);
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// Read before the flags are cleared, because the adapter and context must outlive a
		// running thread.
		boolean running = mBackupState == OperationState.IN_PROGRESS
				|| mRestoreState == OperationState.IN_PROGRESS;
		// Both lock keys are reset, so a stopped service never leaves a persisted backup or
		// restore flag set.
		setOperationInProgress(false, false);
		setOperationInProgress(true, false);
		// The adapter is static and shared across instances; clearing it (when no run is going)
		// makes the next onCreate build a new one.
		if (!running) {
			mBackupAdapter.close();
			mBackupAdapter = null;
			mContext = null;
		}
	}

	@Override
	public void progressReported(float current, float max) {
		// Called by the progress reporter; the stub's getters then return these values.
		mMaxProgress = max;
		mCurrentProgress = current;
	}

	/**
	 * Updates the static flag and the persisted per-kind key through LockUtils using mContext,
	 * which must already be set by onCreate.
	 */
	final void setOperationInProgress(boolean backup, boolean active) {
		mOperationInProgress = active;
		String key;
		if (backup) {
			key = "calendars_backup_active";
		} else {
			key = "calendars_restore_active";
		}
		LockUtils.setBoolean(mContext, key, active);
	}

	/**
	 * Reads the flag set by the sync side; backup and restore refuse to start while it is true.
	 */
	final boolean isSyncActive() {
		return LockUtils.getBoolean(mContext, "calendars_sync_active");
	}

	@Override
	public void onCreate() {

		if (mBackupAdapter == null) {
			mBackupAdapter = new CalendarsBackupAdapter(getApplicationContext());
		}
		mEvsatroApi = getEvsatroApi();
		mContext = getApplicationContext();
		// Publishing this instance lets reporters built later in backup or restore deliver
		// progress here.
		mProgressReceiver = this;

		initLastOperationTime();
	}

	/**
	 * Runs the read on its own thread, so onCreate returns before mLastBackupTime is filled.
	 */
	private void initLastOperationTime() {
		if (getEvsatroApi() != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					mLastBackupTime = mEvsatroApi.getLastOperationTime("last_calendars_backup_date");
				}
			}).start();
		}
	}

	/**
	 * Saves under the same key that initLastOperationTime reads; the call carries no timestamp of
	 * its own.
	 */
	final void setLastOperationTime() {
		if (getEvsatroApi() != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					mEvsatroApi.setLastOperationTime("last_calendars_backup_date");
				}
			}).start();
		}
	}

	public EvsatroApi getEvsatroApi() {
		if (mEvsatroApi == null) {
			mEvsatroApi = new EvsatroApi(getApplicationContext());
		}
		return mEvsatroApi;
	}

	final public static String HOST_NAME = "https://sync.service.example";

	final public static String ACCOUNT_TYPE = "com.evsatro.evsatro";

	/**
	 * The adapter supplies the local-to-remote calendar pairs that DavBackupAdapter works through.
	 */
	public static class CalendarsBackupAdapter extends DavBackupAdapter {
		private static final String TAG = "davdroid.ContactsBackupAdapter";

		public CalendarsBackupAdapter(Context context) {
			super(context);
		}

		@Override
		protected Map<LocalCollection<?>, RemoteCollection<?>> getSyncPairs(Account account, ContentProviderClient providerClient) {
			AccountSettings settings = new AccountSettings(getContext(), account);
			String username = settings.getUserName();
			String password = settings.getPassword();
			boolean preemptive = settings.getPreemptiveAuth();
			String backupServer = settings.getBackupCalendarURL();

			// Without a backup URL, the method returns null and no pairs are produced.
			if (backupServer == null) {
				return null;
			}

			Map<LocalCollection<?>, RemoteCollection<?>> map;
			try {
				LocalCalendar[] backupCalendars = LocalBackupCalendar.findAll(account, providerClient);

				// restored entries go to the calendar whose URL contains "default"
				long defaultCalendarId = 0;
				// The first calendar whose URL contains "default" wins; if none matches, the
				// restore id stays 0.
				for (LocalCalendar calendar : backupCalendars) {
					if (calendar.getUrl().contains("default")) {
						defaultCalendarId = calendar.getId();
						break;
					}
				}

				map = new HashMap<LocalCollection<?>, RemoteCollection<?>>();
				// Skips the default and backup calendars and pairs each remaining one with a new
				// CalDavCalendar on the backup server. For example, with URLs ending in default
				// (id 5), work and backup, only work is mapped, with restore id 5.
				for (LocalCalendar local : LocalBackupCalendar.findAll(account, providerClient)) {
					if (local.getUrl().contains("default") || local.getUrl().contains("backup")) {
						continue;
					}
					local.setRestoreId(defaultCalendarId);
					RemoteCollection<?> remote = new CalDavCalendar(httpClient, backupServer, username, password, preemptive);
					map.put(local, remote);
				}

			} catch (RemoteException e) {
				// Either failure returns null instead of a partly built map.
				map = null;
				Log.e(TAG, "Couldn't find local calendars", e);
			} catch (URISyntaxException e) {
				map = null;
				Log.e(TAG, "Couldn't build calendar URI", e);
			}
			return map;
		}
	}

}
