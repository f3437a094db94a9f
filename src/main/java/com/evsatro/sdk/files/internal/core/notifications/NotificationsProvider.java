/*
 * Declares notification handling for upload and download work: building per-item notifications,
 * updating their progress, cancelling them, supplying ForegroundInfo for a work type, and setting
 * or hiding summary information.
 */
package com.evsatro.sdk.files.internal.core.notifications;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.app.Notification;

import androidx.work.ForegroundInfo;

import com.evsatro.sdk.files.data.NotificationInfo;

public interface NotificationsProvider {

    /**
     * Selects whether progress and foreground information apply to uploads or downloads.
     */
    public enum NotificationWorkType {
        UPLOAD,
        DOWNLOAD
    }

    void cancelNotificationById(int notificationId);

    Notification createDownloadNotification(int notificationId, String title);

    Notification createUploadNotification(int notificationId, String title);

    ForegroundInfo getForegroundInfo(NotificationWorkType notificationWorkType);

    /**
     * The only suspend member, so callers must be inside a coroutine.
     */
    Object hideSummaryNotification(Continuation<? super Unit> continuation);

    void setDownloadNotificationInfo(NotificationInfo notificationInfo);

    void setUploadNotificationInfo(NotificationInfo notificationInfo);

    void updateProgress(int notificationId, int progress, String title, NotificationWorkType notificationWorkType);
}
