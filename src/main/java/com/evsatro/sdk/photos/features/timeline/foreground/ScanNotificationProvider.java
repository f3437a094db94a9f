/*
 * Supplies an Android Notification and a matching integer notification id.
 */
package com.evsatro.sdk.photos.features.timeline.foreground;

import android.app.Notification;

public interface ScanNotificationProvider {
    Notification getNotification();
    int getNotificationId();
}
