/*
 * Supplies the icon, channel name, pending intent and title used to build a notification.
 */
package com.evsatro.sdk.files.data;

import android.app.PendingIntent;

public interface NotificationInfo {
    int getIcon();

    String getNotificationChannel();

    PendingIntent getPendingIntent();

    String getTitle();
}
