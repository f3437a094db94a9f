/*
 * Runs one backup or restore task at a time as a started Android service and reports its progress
 * to peers over a Communicator. Static helpers schedule a one-shot AlarmManager backup whose
 * PendingIntent restarts the service with BACKUP_ACTION, and they also cancel it and clear the
 * saved settings. Peers send command Messages that arrive in onMessage. runTask keeps a single
 * currentTask and records the sender as taskOwner. Each status built by sendProgress is cached in
 * lastStatusMessage and sent to the owner and every subscriber. The Communicator is connected in
 * onCreate and disconnected in onDestroy.
 */
package com.evsatro.cloudikecontacts.core;

import android.accounts.Account;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.ContactsContract;

import com.evsatro.cloudikecontacts.core.accounts.BackupAccounts;
import com.evsatro.cloudikecontacts.core.api.ApiClient;
import com.evsatro.cloudikecontacts.db.AccountProxy;
import com.evsatro.cloudikecontacts.db.ContactsDatabase;
import com.evsatro.cloudikelog.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class BackupRestoreService extends Service implements CommunicatorListener{
    private static final String BACKUP_ACTION = "com.evsatro.cloudikecontacts.core.BackupRestoreService.BACKUP_ACTION";
    private static final String STOP_ACTION = "com.evsatro.cloudikecontacts.core.BackupRestoreService.STOP_ACTION";
    private static final String COMMUNICATOR_NAME = "com.evsatro.cloudikecontacts.core.BackupRestoreService.COMMUNICATOR_NAME";
    private static final String EXTRA_ACCOUNTS = "com.evsatro.cloudikecontacts.core.EXTRA_ACCOUNTS";
    private static final String EXTRA_ACCOUNT = "com.evsatro.cloudikecontacts.core.EXTRA_ACCOUNT";
    private static final String EXTRA_CARDS = "com.evsatro.cloudikecontacts.core.EXTRA_CARDS";
    private static final String EXTRA_BOOKS = "com.evsatro.cloudikecontacts.core.EXTRA_BOOKS";
    private static final String EXTRA_PROGRESS = "com.evsatro.cloudikecontacts.core.EXTRA_PROGRESS";
    private static final String EXTRA_MAX = "com.evsatro.cloudikecontacts.core.EXTRA_MAX";
    private static final String EXTRA_STATE = "com.evsatro.cloudikecontacts.core.EXTRA_STATE";

    /**
     * Peers put these commands in Message.what. They are all 1000 or more, so
     * Communicator.handleInternalMessage returns false for them and passes them on to onMessage
     * instead of treating them as membership traffic.
     */
    private static final int CMD_START_BACKUP = 1001;
    private static final int CMD_STOP_BACKUP = 1002;
    private static final int CMD_START_RESTORE_FOR_ACCOUNT = 1003;
    private static final int CMD_RESTORE_ACCOUNTS = 1005;
    private static final int CMD_SUBSCRIBE = 1006;
    private static final int CMD_REFRESH_ALL_SUBSCRIBERS = 1007;

    /**
     * refreshProgressStatus compares currentTask.getTaskType() against these values to decide
     * whether a task has progress worth replaying.
     */
    private static final int BACKUP_TASK = 101;
    private static final int RESTORE_ACCOUNT_TASK = 102;
    private static final int RESTORE_BOOKS_TASK = 103;

    /**
     * Every status message uses this what code; STATE_NO_BACKUP goes under EXTRA_STATE when no
     * task of a known type exists.
     */
    private static final int MESSAGE_STATUS = 2001;
    private static final int STATE_NO_BACKUP = 109;

    Communicator communicator;
    /**
     * This is the peer that started, or last asked to start, the current task; it is null for
     * alarm-started backups and gets each status along with the subscribers.
     */
    String taskOwner;
    /**
     * The LinkedHashSet keeps peers in subscription order and ignores repeat subscriptions; every
     * access locks on the set itself.
     */
    private final Set<String> subscribers = new LinkedHashSet<String>();
    BackupTask currentTask;
    /**
     * Holds a copy of the latest status, replayed to new subscribers and to peers asking to start
     * while a task is running.
     */
    Message lastStatusMessage;

    private BackupManager taskManager;

    public static boolean isBackupScheduled(Context c) {
        return BackupPreferences.isBackupScheduled(c);
    }

    public static String getBackupStatus(Context c) {
        return BackupManager.getBackupStatus(c);
    }

    public static String getRestoreStatus(Context c) {
        return BackupManager.getRestoreStatus(c);
    }

    /**
     * Maps the stored interval back to a menu option: 86,400,000 ms (one day) gives 1, 604,800,000
     * ms (one week) gives 2, and anything else, including 0, gives 0. Both products fit in an int.
     */
    public static int getRepeatOption(Context c) {
        long currentRepeatInterval = BackupPreferences.getRepeatInterval(c);
        Logger.debug("BackupRestoreService", "getCurrentRepeatTime: " + currentRepeatInterval);
        if(currentRepeatInterval == 1000 * 60 *  60 * 24) {
            return 1;
        } else if(currentRepeatInterval == 1000 * 60 *  60 * 24 * 7) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * This is the inverse of getRepeatOption. Any option other than 1 or 2 leaves interval at 0,
     * and that 0 is then stored, so onStartCommand ignores later alarm intents.
     */
    public static void scheduleRepeatedBackup(Context c, int selectedRepeatOption, ArrayList<AccountProxy> accounts) {
        long interval = 0;
        if(selectedRepeatOption == 1) {
            interval = 1000 * 60 *  60 * 24;
        } else if(selectedRepeatOption == 2) {
            interval = 1000 * 60 *  60 * 24 * 7;
        }
        startRepeatedBackup(c, interval, accounts);
    }

    static void startRepeatedBackup(Context c, long repeatInterval, ArrayList<AccountProxy> accounts) {
        Logger.debug("BackupRestoreService", "startRepeatedBackup " + repeatInterval);
        long nextRepeatTime = BackupPreferences.getLastBackupTime(c);
        // The delay is measured from the last backup, not from now. Example: with a daily interval
        // and the last backup 20 hours ago, this gives about 4 hours. An overdue result (zero or
        // negative) is replaced by 100 ms, so the backup runs almost at once.
        long realNextInterval = nextRepeatTime + repeatInterval - System.currentTimeMillis();
        if(realNextInterval <= 0) realNextInterval = 100;
        Logger.debug("BackupRestoreService", "startRepeatedBackup realNextInterval: " + realNextInterval);
        Intent backupIntent = new Intent(c, BackupRestoreService.class);
        backupIntent.setAction(BackupRestoreService.BACKUP_ACTION);
        backupIntent.putExtra(BackupRestoreService.EXTRA_ACCOUNTS, accounts);

        AlarmManager alarmMgr = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        // The alarm is identified by component, action and request code 0; extras are not part of
        // the match. So cancel removes any earlier alarm, FLAG_UPDATE_CURRENT swaps in the new
        // account list, and at most one alarm stays pending.
        PendingIntent alarmIntent = PendingIntent.getService(c, 0, backupIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmMgr.cancel(alarmIntent);

        // set() delivers once on the elapsed-realtime clock and wakes the device; it does not
        // repeat by itself.
        alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, realNextInterval  + SystemClock.elapsedRealtime(), alarmIntent);
        // The interval is saved after the alarm is armed; onStartCommand reads it to decide
        // whether an arriving alarm still applies.
        BackupPreferences.setRepeatInterval(c, repeatInterval);
    }

    public static BackupInfo getBackupSettings(Context c) {
        return new BackupInfo(BackupPreferences.getLastBackupResult(c), BackupPreferences.getLastBackupTime(c));
    }

    public static void startBackupService(Context context) {
        context.startService(new Intent(context, BackupRestoreService.class));
    }

    /**
     * Each call deletes the backup database, watches raw contacts including descendant URIs
     * through RawContactsObserver, and re-arms the alarm only if a non-zero interval was saved.
     */
    public static void initBackup(Context context, boolean allContacts) {
        Logger.init(context, "BackupRestore", true, allContacts);
        context.deleteDatabase(ContactsDatabase.getName());
        context.getContentResolver().registerContentObserver(ContactsContract.RawContacts.CONTENT_URI, true,
                new RawContactsObserver(context));
        long repeatInterval = BackupPreferences.getRepeatInterval(context);
        if(repeatInterval != 0) {
            startRepeatedBackup(context, repeatInterval, BackupAccounts.getAccounts(context));
        }
    }

    public static void cancelBackup(Context context) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent backupIntent = new Intent(context, BackupRestoreService.class);
        backupIntent.setAction(BackupRestoreService.BACKUP_ACTION);
        // This intent matches the one scheduled in startRepeatedBackup because extras are ignored,
        // so the pending alarm is cancelled.
        PendingIntent alarmIntent = PendingIntent.getService(context, 0, backupIntent, PendingIntent.FLAG_IMMUTABLE);
        alarmMgr.cancel(alarmIntent);
        BackupPreferences.clear(context);
        BackupAccounts.clear(context);
        stopBackupService(context);
        deleteBackupDatabase(context);
    }

    private static void stopBackupService(Context context) {
        // Stopping goes through startService, so a service that isn't running is created first
        // (connecting its Communicator) and then stops itself.
        context.startService(new Intent(context, BackupRestoreService.class).setAction(STOP_ACTION));
    }

    public static void deleteBackupDatabase(Context context) {
        context.deleteDatabase(ContactsDatabase.getName());
    }

    public static void resetBackupState(Context context) {
        BackupPreferences.resetBackupState(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("BackupRestoreService", "BackupRestoreService onCreate, connect Communicator");
        // Peers address this service by COMMUNICATOR_NAME.
        communicator = new Communicator(this, COMMUNICATOR_NAME);
        communicator.connect(this);
    }

    /**
     * Builds one BackupManager with its ApiClient on first use and reuses it for the rest of the
     * service's life.
     */
    final BackupManager getTaskManager() {
        if(taskManager == null)
            taskManager = new BackupManager(this, new ApiClient(this));
        return taskManager;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("BackupRestoreService", "onStartCommand: " + (intent == null || intent.getAction() == null ? "" : intent.getAction()));
        // STOP_ACTION asks the running task to stop, clears the owner and stops the service;
        // onDestroy then disconnects from peers.
        if(intent != null && STOP_ACTION.equals(intent.getAction())) {
            if(currentTask != null) {
                currentTask.stopTask();
            }
            taskOwner = null;
            stopSelf();
        } else if(intent != null && BACKUP_ACTION.equals(intent.getAction())) {
            // Alarms arriving after the interval was reset to 0 are ignored.
            if( BackupPreferences.getRepeatInterval(this) == 0 ) {
                return START_STICKY;
            }

            ArrayList<AccountProxy> accountProxies = intent.getParcelableArrayListExtra(EXTRA_ACCOUNTS);
            // A null sender means no owner, so progress reaches only the subscribers.
            startBackupTask(null, accountProxies);
        }
        // START_STICKY lets the system restart the service with a null intent; both branches above
        // skip a null intent, so that restart does nothing.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            communicator.disconnect(this);
        } catch (RemoteException e) {
            e.printStackTrace();
            Logger.logException("ERROR", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding isn't supported; peers reach the service through the Messengers that
        // Communicator exchanges in broadcasts.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onMessage(String senderId, Message msg) {
        Logger.debug("BackupRestoreService", "BackupRestoreService: handleMessage: " + senderId + ", msg.what = " + msg.what);
        if(msg.what == CMD_START_BACKUP) {
            startBackupTaskFromBundle(senderId, msg.getData());
        } else if(msg.what == CMD_START_RESTORE_FOR_ACCOUNT) {
            startBooksRestoreTask(senderId, msg.getData());
        } else if(msg.what == CMD_STOP_BACKUP) {
            if(currentTask != null) {
                currentTask.stopTask();
            }
        } else if(msg.what == CMD_RESTORE_ACCOUNTS) {
            startRestoreTask(senderId, msg.getData());
        } else if(msg.what == CMD_SUBSCRIBE) {
            synchronized (subscribers) {
                // Subscribing twice is harmless. The sender gets the current status at once
                // instead of waiting for the next update.
                subscribers.add(senderId);
                Logger.debug("BackupRestoreService", "add subscriber: " + senderId);
                Logger.debug("BackupRestoreService", "current subscribers: " + senderId);
                for(String subscriber : subscribers) {
                    Logger.debug("BackupRestoreService", "    subscriber: " + subscriber);
                }
                refreshProgressStatus(senderId);
            }
        } else if(msg.what == CMD_REFRESH_ALL_SUBSCRIBERS) {
            synchronized (subscribers) {
                refreshAllSubscribers();
            }
        }
    }

    private void refreshAllSubscribers() {
        for (String subscriber : subscribers) {
            refreshProgressStatus(subscriber);
        }
    }

    private void refreshProgressStatus(String senderId) {
        Logger.debug("BackupRestoreService", "refreshProgressStatus: " + senderId + " current task type: " + (currentTask == null ? "(null)" : currentTask.getTaskType()));
        // Any of the three known task types counts as active. If no status has been sent yet,
        // nothing goes out; a null or unknown task gets STATE_NO_BACKUP instead.
        if(currentTask != null && (currentTask.getTaskType() == BACKUP_TASK || currentTask.getTaskType() == RESTORE_ACCOUNT_TASK || currentTask.getTaskType() == RESTORE_BOOKS_TASK)) {
            if(lastStatusMessage != null) {
                Logger.debug("BackupRestoreService", "refreshProgressStatus: send last Message to " + senderId);
                sendLastStatus(senderId);
            }
        } else {
            Logger.debug("BackupRestoreService", "refreshProgressStatus: send no backup()");
            sendNoBackupStatus(senderId);
        }
    }

    private void startRestoreTask(String senderId, Bundle data) {
        // The bundle must carry EXTRA_ACCOUNT and EXTRA_CARDS; a missing key yields null here.
        RestoreAccountTask task = new RestoreAccountTask(this, (Account) data.getParcelable(EXTRA_ACCOUNT),
                data.getParcelableArrayList(EXTRA_CARDS));
        runTask(senderId, task);
    }

    private void startBooksRestoreTask(String senderId, Bundle data) {
        RestoreBooksTask task = new RestoreBooksTask(this,
                data.getStringArrayList(EXTRA_BOOKS),
                (Account) data.getParcelable(EXTRA_ACCOUNT));
        runTask(senderId, task);
    }

    private void startBackupTaskFromBundle(String senderId, Bundle data) {
        ArrayList<AccountProxy> accountsToBackup = data.getParcelableArrayList(EXTRA_ACCOUNTS);
        startBackupTask(senderId, accountsToBackup);
    }

    private void startBackupTask(String senderId, ArrayList<AccountProxy> accountsToBackup) {
        BackupAccountsTask task = new BackupAccountsTask(this, accountsToBackup);
        runTask(senderId, task);
    }

    private void runTask(String senderId, BackupTask task) {
        // Only one task runs at a time, and a new task that arrives while one is busy is
        // discarded. A non-null sender still takes over as owner and gets the cached status; an
        // alarm start with a null sender is simply dropped.
        if(currentTask != null) {
            if(senderId != null) {
                taskOwner = senderId;
                if(lastStatusMessage != null) {
                    Logger.debug("BackupRestoreService", "runTask: send last status message to: " + senderId);
                    sendLastStatus(senderId);
                }
            }
        } else {
            // When idle, the sender becomes owner before execute(), so the first status the task
            // sends reaches it.
            this.taskOwner = senderId;
            currentTask = task;
            currentTask.execute();
        }
    }

    @Override
    public void onNewConnection(String senderId) {
        Logger.debug("BackupRestoreService", "BackupRestoreService: onNewConnection: " + senderId);
    }

    @Override
    public void onLostConnection(String senderId) {
        Logger.debug("BackupRestoreService", "BackupRestoreService: onLostConnection: " + senderId);
        synchronized (subscribers) {
            // Peers that disconnect stop receiving subscriber updates.
            subscribers.remove(senderId);
        }
    }

    private void sendLastStatus(String receiver) {
        if(lastStatusMessage != null) {
            try {
                // Each send gets its own copy, including a copied data bundle, so the
                // Communicator's attachLocalNode never touches the cached message.
                communicator.sendMessage(receiver, Message.obtain(lastStatusMessage));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendStateOnly(final int state) {
        // Progress and max are both sent as 0.
        sendProgress(state, 0, 0);
    }

    /**
     * Tasks call this to report progress. Example: sendProgress(s, 3, 10) sends a bundle with
     * progress 3, max 10 and state s.
     */
    public void sendProgress(int state, int progress, int max) {
        Bundle data = new Bundle();
        data.putInt(EXTRA_PROGRESS, progress);
        data.putInt(EXTRA_MAX, max);
        sendStatus(state, data);
    }

    private void sendStatus(int status, Bundle data) {
        data.putInt(EXTRA_STATE, status);
        Message m = new Message();
        m.what = MESSAGE_STATUS;
        m.setData(data);
        try {
            Logger.debug("BackupRestoreService", "sendStatus: saveState: " + status);
            // The copy is cached before any send, so a delivery failure does not lose it. The
            // owner gets the original; if the owner is also subscribed, it receives the status
            // twice.
            lastStatusMessage = Message.obtain(m);
            if(taskOwner != null)
                communicator.sendMessage(taskOwner, m);
            synchronized (subscribers) {
                for(String subscriber : subscribers) {
                    communicator.sendMessage(subscriber, Message.obtain(m));
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Logger.error("ERROR", "cant deliver message: " + e);
        }
    }

    /**
     * Unlike sendStatus, this isn't cached and goes only to the requester.
     */
    private void sendNoBackupStatus(String senderId) {
        Bundle data = new Bundle();
        data.putInt(EXTRA_STATE, STATE_NO_BACKUP);
        Message m = new Message();
        m.what = MESSAGE_STATUS;
        m.setData(data);
        try {
            communicator.sendMessage(senderId, m);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
