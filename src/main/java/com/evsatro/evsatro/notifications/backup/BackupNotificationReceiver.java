/*
 * Posts one of two backup notifications, chosen by the requestCode extra of the received
 * broadcast. Codes 0 and 1 each post a notification with their own strings, id and NavActivity
 * flag extra, and other values post nothing.
 */
package com.evsatro.evsatro.notifications.backup;

import db.NotificationPoster;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evsatro.evsatro.R;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.NavActivity;

public class BackupNotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent must carry an Integer requestCode extra; a missing one fails with
        // NullPointerException and another type fails with ClassCastException.
        int intValue = ((Integer) intent.getExtras().get("requestCode")).intValue();
        if (intValue == 0) {
            String title = AppUtils.getString(null, R.string.backup_notification_title_anable_mobile_data);
            String message = AppUtils.getString(null, R.string.backup_notification_message_anable_mobile_data);
            // The same id is the notification id, the PendingIntent request code and the
            // extra_notification_id value, so the opened screen receives the id of the
            // notification it came from.
            int backupSettingsNotificationId = 141;
            Intent settingsIntent = new Intent(AppUtils.getContext(), (Class<?>) NavActivity.class);
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            settingsIntent.putExtra("extra_settings", true);
            settingsIntent.putExtra("extra_notification_id", backupSettingsNotificationId);
            NotificationPoster.showNotification(backupSettingsNotificationId, "alerts", title, message, PendingIntent.getActivity(AppUtils.getContext(), backupSettingsNotificationId, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), null);
            return;
        }
        // Same steps as above, with id 142 and the extra_contacts flag instead of extra_settings.
        if (intValue == 1) {
            String title = AppUtils.getString(null, R.string.backup_notification_title_share_contacts);
            String message = AppUtils.getString(null, R.string.backup_notification_message_share_contacts);
            int backupShareContactsNotificationId = 142;
            Intent contactsIntent = new Intent(AppUtils.getContext(), (Class<?>) NavActivity.class);
            contactsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            contactsIntent.putExtra("extra_contacts", true);
            contactsIntent.putExtra("extra_notification_id", backupShareContactsNotificationId);
            NotificationPoster.showNotification(backupShareContactsNotificationId, "alerts", title, message, PendingIntent.getActivity(AppUtils.getContext(), backupShareContactsNotificationId, contactsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), null);
        }
    }
}
