package com.evsatro.evsatro.notifications.backup;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evsatro.evsatro.tool.AppUtils;

/**
 * Plans the backup prompts that {@link BackupNotificationReceiver} shows, one alarm a prompt whose
 * request code is the prompt's "requestCode": 0 while photos auto upload is off (its tap opens the
 * settings), 1 while contacts are not backed up (its tap opens the contacts screen). A backup that
 * is on cancels its prompt; the settings' auto-upload switch cancels prompt 0 in the same way.
 */
public final class BackupNotifications {
    /** A prompt comes a day after the app last planned it. */
    static final long PROMPT_DELAY_MS = AlarmManager.INTERVAL_DAY;

    private BackupNotifications() {
    }

    public static void update(boolean autouploadPhotos, boolean backupContacts) {
        if (autouploadPhotos) update(0); else schedule(0);
        if (backupContacts) update(1); else schedule(1);
    }

    /** Cancels the prompt [requestCode]. */
    public static void update(int requestCode) {
        alarmManager().cancel(prompt(requestCode));
    }

    private static void schedule(int requestCode) {
        alarmManager().set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + PROMPT_DELAY_MS, prompt(requestCode));
    }

    private static PendingIntent prompt(int requestCode) {
        Context context = AppUtils.getContext();
        Intent intent = new Intent(context, BackupNotificationReceiver.class).putExtra("requestCode", requestCode);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static AlarmManager alarmManager() {
        return (AlarmManager) AppUtils.getContext().getSystemService(Context.ALARM_SERVICE);
    }
}
