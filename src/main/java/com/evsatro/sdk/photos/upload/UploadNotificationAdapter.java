/*
 * Converts an UploadStatus into an Android Notification through one method.
 */
package com.evsatro.sdk.photos.upload;

import android.app.Notification;

import com.evsatro.sdk.photos.upload.data.UploadStatus;

public interface UploadNotificationAdapter {
    Notification statusToNotification(UploadStatus status);
}
