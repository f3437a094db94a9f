/*
 * Keeps the upload-status notification in step with the upload state, using an app-supplied
 * UploadNotificationAdapter that turns a status into a notification. setNotificationAdapter stores
 * the adapter in a state flow. start combines that flow with the status flow and posts, replaces
 * or cancels one notification for as long as the caller's coroutine runs. getForegroundInfo builds
 * the same notification synchronously for a foreground worker. Both paths use one notification id,
 * so the foreground notification and the posted one are the same notification.
 */
package com.evsatro.sdk.photos.impl.upload

import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.ForegroundInfo
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.utils.Optional
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderLogger
import com.evsatro.sdk.photos.upload.UploadNotificationAdapter
import com.evsatro.sdk.photos.upload.isNoOneMediaInQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject

@PhotosScope
class UploadNotificator @Inject constructor(
    context: Context,
    private val uploadStatusProvider: UploadStatusProvider,
    @UploaderLogger internal val logger: LoggerWrapper,
) {
    private val mutex = Mutex()

    internal val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * This starts as Optional(null), so start posts nothing until an adapter is set; each later
     * set re-triggers the combine in start.
     */
    private val notificationAdapterStateFlow: MutableStateFlow<Optional<UploadNotificationAdapter?>> =
        MutableStateFlow(Optional(null))

    @Synchronized
    fun getForegroundInfo(): ForegroundInfo {
        val uploadStatus = uploadStatusProvider.stateFlow.value
        val notificationAdapter = notificationAdapterStateFlow.value.value
        // The elvis throws both when no adapter has been set and when the adapter returns null for
        // this status.
        val notification = notificationAdapter?.statusToNotification(uploadStatus)
            ?: throw IllegalArgumentException(
                "Set UploadNotificationAdapter using PhotoManager.upload.setNotificationAdapter"
            )
        // On Android Q and later the foreground service type is declared as data sync; older
        // versions use the two-argument constructor.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                SUMMARY_NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(SUMMARY_NOTIFICATION_ID, notification)
        }
    }

    @Synchronized
    fun setNotificationAdapter(adapter: UploadNotificationAdapter) {
        notificationAdapterStateFlow.value = Optional(adapter)
    }

    suspend fun start() {
        // The mutex lets only one collection run at a time; a second start call suspends until the
        // first one's coroutine ends.
        mutex.withLock {
            try {
                uploadStatusProvider
                    .stateFlow
                    .combine(notificationAdapterStateFlow) { uploadStatus, adapterOptional ->
                        adapterOptional.value?.let { notificationAdapter ->
                            val notificationManager = notificationManager
                            // A non-empty factors list or an empty queue hides the notification;
                            // any other status re-posts it under the same id, which replaces the
                            // previous one.
                            if (
                                uploadStatus.factors.isNotEmpty() || uploadStatus.isNoOneMediaInQueue
                            ) {
                                notificationManager.cancel(SUMMARY_NOTIFICATION_ID)
                            } else {
                                val notification = notificationAdapter.statusToNotification(uploadStatus)
                                notificationManager.notify(SUMMARY_NOTIFICATION_ID, notification)
                            }
                        }
                    }
                    .onStart { logger.logI(TAG, "Started!") }
                    .collect()
            } finally {
                // This runs on cancellation or on any exception, so the notification is removed
                // whenever the collection ends.
                notificationManager.cancel(SUMMARY_NOTIFICATION_ID)
            }
        }
    }

    companion object {
        private const val TAG = "UploadNotificator"
        private const val SUMMARY_NOTIFICATION_ID = 10110
    }
}
