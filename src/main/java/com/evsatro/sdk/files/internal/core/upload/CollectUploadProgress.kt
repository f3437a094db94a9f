package com.evsatro.sdk.files.internal.core.upload

import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider

import lc.l_2

/**
 * Sends each emitted progress value to both the notification and uploadManager.
 */
internal suspend fun UploadWorker.collectUploadProgress(
    notificationId: Int,
    fileName: String,
    nodeId: String,
) {
    l_2.n(_progressSharedFlow).collect {
        notificationsProvider.updateProgress(
            notificationId,
            it,
            fileName,
            NotificationsProvider.NotificationWorkType.UPLOAD,
        )
        // The same value is stored against nodeId.
        uploadManager.updateProgress(nodeId, it)
    }
}
