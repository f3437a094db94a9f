/*
 * Runs message backups when asked, in the same way as the call service but with the messages
 * settings and the BACKUP_MESSAGES action. checkBackupNeeded starts this service only when message
 * backup is enabled and available, no backup is active, and the scheduled time plus the interval
 * lies in the past. The service posts MessagesBackupRunnable five seconds after creation. It drops
 * that runnable on destroy or on any incoming action, and sends BACKUP_MESSAGES to runBackup,
 * which ends in MessagesRestoreCallback and MessagesBackupParams.
 */
package com.evsatro.evsatro.sync.messages;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.AppConfig;
import com.evsatro.evsatro.utils.AppLog;
import com.evsatro.evsatro.work.App;

import java.util.concurrent.TimeUnit;

public class SyncMessagesService extends Service
{
    /**
     * One hour, 3600 seconds, used to reschedule while a restore is in progress.
     */
    private static final long backupIntervalSeconds = TimeUnit.HOURS.toSeconds(1);
    private Runnable backupRunnable = new MessagesBackupRunnable(this);
    /**
     * Created on the service's main thread, so the posted runnable runs on the main looper.
     */
    private Handler handler = new Handler();

    public static void checkBackupNeeded()
    {
        if (App.getSettings().isMessagesBackupEnabled()) {
            // The feature switch wins over the user setting: the setting is turned off and any
            // schedule is cancelled.
            if (!AppConfig.messagesBackupAvailable) {
                RestoreController.cancelScheduledBackup();
                App.getSettings().setMessagesBackupEnabled(false);
                AppLog.d("SyncMessagesService", "checkNeedBackup> disabled");
            } else if (!RestoreController.getInstance().isBackupActive()) {
                Long backupTimestamp = App.getSettings().getMessagesBackupScheduledTime();
                Long backupInterval = App.getSettings().getMessagesBackupInterval();
                AppLog.d("SyncMessagesService", "checkNeedBackup> scheduled=" + backupTimestamp + ", interval=" + backupInterval + ", current=" + System.currentTimeMillis());
                // The time is in milliseconds and the interval in seconds. For scheduled=2,000,000
                // and interval=60, the limit is 2,060,000 ms. A null, zero or negative value for
                // either one means nothing is forced.
                if (backupTimestamp != null && backupTimestamp > 0 && backupTimestamp < System.currentTimeMillis() &&
                        backupInterval != null && backupInterval > 0 && backupTimestamp + TimeUnit.SECONDS.toMillis(backupInterval) < System.currentTimeMillis()) {
                    AppLog.d("SyncMessagesService", "checkNeedBackup> perform force");
                    Intent intent = new Intent("com.evsatro.evsatro.action.BACKUP_MESSAGES");
                    // An explicit package is needed because newer Android releases refuse implicit
                    // intents for startService.
                    intent.setPackage(App.getContext().getPackageName());
                    App.getContext().startService(intent);
                }
            }  else {
                AppLog.d("SyncMessagesService", "checkNeedBackup> active");
            }
        } else {
            AppLog.d("SyncMessagesService", "checkNeedBackup> disabled");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.d("SyncMessagesService", "onCreate>");
        // Delays the automatic backup by five seconds, giving an explicit action the chance to
        // cancel it.
        handler.postDelayed(backupRunnable, 5000);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(backupRunnable);
        super.onDestroy();
        AppLog.d("SyncMessagesService", "onDestroy>");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart of a sticky service arrives with a null intent and does nothing here.
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        AppLog.d("SyncMessagesService", "onStartCommand> action=" + action);
        // Handle action if present
        if (action != null) {
            // Every non-null action removes the delayed runnable, including actions that are not
            // recognised.
            handler.removeCallbacks(backupRunnable);
            handleAction(action, extras);
        }
        // START_STICKY makes the system restart the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        AppLog.d("SyncMessagesService", "onTaskRemoved>");
    }

    private void handleAction(String action, Bundle extras) {
        // Matched case-insensitively; any other action is ignored.
        if (action.equalsIgnoreCase("com.evsatro.evsatro.action.BACKUP_MESSAGES")) {
            runBackup();
        }
    }

    private void runBackup() {
        if (!AppConfig.messagesBackupAvailable) {
            RestoreController.cancelScheduledBackup();
            App.getSettings().setMessagesBackupEnabled(false);
            AppLog.e("SyncMessagesService", "backup> skip. Reason: backup disabled");
        } else if (!App.getSettings().isMessagesBackupEnabled()) {
            AppLog.e("SyncMessagesService", "backup> skip. Reason: backup disabled");
        } else if (RestoreController.getInstance().isRestoreActive()) {
            AppLog.e("SyncMessagesService", "backup> skip. Restore active");
            RestoreController.scheduleBackup(backupIntervalSeconds);
        } else {
            RestoreController.getInstance().startBackup(new MessagesRestoreCallback(this), MessagesBackupParams.get());
        }
    }
}
