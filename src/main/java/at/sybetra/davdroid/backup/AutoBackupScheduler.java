package at.sybetra.davdroid.backup;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

// the scheduler class that receives system events to set "auto-backup" alarms up
public class AutoBackupScheduler extends BroadcastReceiver {
    private static final String TAG = "evsatro.AutoBackupScheduler";

    // the auto-backup interval is fixed: it backs up automatically every day
    private static final long AUTO_BACKUP_INTERVAL = AlarmManager.INTERVAL_DAY;

    // define the request codes of the auto-backup alarms
    public static final int AUTO_BACKUP_CALENDARS_ID = 100665;
    /**
     * Each alarm needs its own request code. Otherwise the two PendingIntents would match, and
     * cancelling one would cancel the other.
     */
    public static final int AUTO_BACKUP_CONTACTS_ID = 100666;


    /**
     * This method is called each time our scheduler receives an Intent
     * Here we check if a BOOT_COMPLETED broadcast is received, and schedule an auto-backup operation if it is so
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The alarms are re-armed here on every boot, and both are always enabled regardless of
        // any earlier setting.
        if ( intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Log.d(TAG, "Scheduling auto-backup after device boot");

            setContactsAutoBackupAlarm(context, true);
            setCalendarsAutoBackupAlarm(context, true);
        }
    }


    /**
     * Sets an alarm that will trigger auto-backup of contacts data on @param enabled = true (or it will cancel it on @param enabled = false)
     * @param context Necessary for using the AlarmManager, will pass it to the related receiver class
     * @param enabled Will enable (true) or disable (false) the corresponding alarm
     */
    public static void setContactsAutoBackupAlarm(Context context, boolean enabled) {
        Log.d(TAG, "Setting auto-backup of contacts to: " + enabled);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent contactsIntent = new Intent(context, ContactsBackupService.class);
        contactsIntent.putExtra("initiatedByAlarm", true);
        // Cancelling only works if the request code and target service match the ones used when
        // setting. FLAG_UPDATE_CURRENT lets a repeat call refresh the extras instead of creating a
        // second PendingIntent.
        PendingIntent intent = PendingIntent.getService(context, AUTO_BACKUP_CONTACTS_ID, contactsIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The first run comes one interval after this call, not immediately. For example,
        // elapsedRealtime 5,000 ms gives a first trigger at 86,405,000 ms. The alarm is inexact
        // and wakes the device, and sleep time counts toward the interval.
        if (enabled)
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AUTO_BACKUP_INTERVAL, AUTO_BACKUP_INTERVAL, intent);
        else
            alarmManager.cancel(intent);
    }


    /**
     * Sets an alarm that will trigger auto-backup of calendars data on @param enabled = true (or it will cancel it on @param enabled = false)
     * @param context Necessary for using the AlarmManager, will pass it to the related receiver class
     * @param enabled Will enable (true) or disable (false) the corresponding alarm
     */
    public static void  setCalendarsAutoBackupAlarm(Context context, boolean enabled) {
        Log.d(TAG, "Setting auto-backup of calendars to: " + enabled);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent calendarsIntent = new Intent(context, CalendarsBackupService.class);
        calendarsIntent.putExtra("initiatedByAlarm", true);
        // Same scheme as the contacts alarm, but under its own request code.
        PendingIntent intent = PendingIntent.getService(context, AUTO_BACKUP_CALENDARS_ID, calendarsIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        if (enabled)
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AUTO_BACKUP_INTERVAL, AUTO_BACKUP_INTERVAL, intent);
        else
            alarmManager.cancel(intent);
    }

}
