/*
 * Forwards each distinct upload progress value from the worker's shared flow to the notification
 * and to the upload manager, suspending while it collects.
 */
package com.evsatro.sdk.files.internal.core.upload

import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun UploadWorker.collectUploadProgress(
    notificationId: Int,
    fileName: String,
    nodeId: String,
) {
    // distinctUntilChanged drops repeated values, so an unchanged percentage causes no second
    // update.
    _progressSharedFlow.distinctUntilChanged().collect {
        notificationsProvider.updateProgress(
            notificationId,
            it,
            fileName,
            NotificationsProvider.NotificationWorkType.UPLOAD,
        )
        uploadManager.updateProgress(nodeId, it)
    }
}
