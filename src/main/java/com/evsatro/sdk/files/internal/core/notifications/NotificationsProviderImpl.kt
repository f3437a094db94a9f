/*
 * Builds and posts Android notifications that show upload and download progress for background
 * work, grouped under one shared summary notification. Callers first store per-direction display
 * settings through the two setters, which fix channel, title, icon and tap intent. The create
 * methods read those settings, falling back to a default channel and the app icon. updateProgress
 * posts an item notification together with the lazily built summary. getForegroundInfo wraps a
 * starting notification for WorkManager under the summary's id.
 */
package com.evsatro.sdk.files.internal.core.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import com.evsatro.sdk.files.data.NotificationInfo
import javax.inject.Inject

class NotificationsProviderImpl @Inject constructor(private val context: Context) :
    NotificationsProvider {

    /**
     * Falls back to the platform's default app icon when the application info declares none.
     */
    private val appIcon: Int = context.applicationInfo?.icon ?: android.R.mipmap.sym_def_app_icon

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Group summary shown above the individual upload/download notifications
    private val summaryNotification: Notification by lazy {
        // Upload settings take precedence over download settings. If neither setter has been
        // called before the first progress update, this throws. Because the value is lazy, it is
        // built once and later setter calls do not change it.
        val notificationChannel =
            uploadNotificationInfo?.notificationChannel ?: downloadNotificationInfo?.notificationChannel
            ?: throw IllegalStateException("Set notification info before calling upload or download")
        val icon = uploadNotificationInfo?.icon ?: downloadNotificationInfo?.icon
        val mBuilder = NotificationCompat.Builder(context, notificationChannel)
        mBuilder.setSmallIcon(icon!!)
        mBuilder.setGroup(GROUP_KEY_WORK)
        mBuilder.setOngoing(true)
        mBuilder.setGroupSummary(true)
        mBuilder.build()
    }

    /**
     * Stay null until the matching setter runs; the create methods then use
     * DEFAULT_NOTIFICATION_CHANNEL_ID, a null title and appIcon.
     */
    private var downloadNotificationInfo: NotificationInfo? = null
    private var uploadNotificationInfo: NotificationInfo? = null

    override fun setDownloadNotificationInfo(notificationInfo: NotificationInfo) {
        downloadNotificationInfo = notificationInfo
    }

    override fun setUploadNotificationInfo(notificationInfo: NotificationInfo) {
        uploadNotificationInfo = notificationInfo
    }

    /**
     * Shows a determinate bar out of MAX_PROGRESS, so progress 42 shows 42 of 100. The
     * notification is ongoing and joins GROUP_KEY_WORK so it bundles under the summary.
     */
    override fun createDownloadNotification(progress: Int, fileName: String): Notification {
        val notificationChannel =
            downloadNotificationInfo?.notificationChannel ?: DEFAULT_NOTIFICATION_CHANNEL_ID
        val pendingIntent = downloadNotificationInfo?.pendingIntent
        val notificationBuilder = NotificationCompat.Builder(context, notificationChannel)
        notificationBuilder.setContentTitle(downloadNotificationInfo?.title)
        notificationBuilder.setContentText(fileName)
        notificationBuilder.setSmallIcon(downloadNotificationInfo?.icon ?: appIcon)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setProgress(MAX_PROGRESS, progress, false)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setGroup(GROUP_KEY_WORK)
        return notificationBuilder.build()
    }

    /**
     * Same as the download builder, but reads uploadNotificationInfo.
     */
    override fun createUploadNotification(progress: Int, fileName: String): Notification {
        val notificationChannel =
            uploadNotificationInfo?.notificationChannel ?: DEFAULT_NOTIFICATION_CHANNEL_ID
        val pendingIntent = uploadNotificationInfo?.pendingIntent
        val notificationBuilder = NotificationCompat.Builder(context, notificationChannel)
        notificationBuilder.setContentTitle(uploadNotificationInfo?.title)
        notificationBuilder.setContentText(fileName)
        notificationBuilder.setSmallIcon(uploadNotificationInfo?.icon ?: appIcon)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setProgress(MAX_PROGRESS, progress, false)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setGroup(GROUP_KEY_WORK)
        return notificationBuilder.build()
    }

    override fun updateProgress(
        notificationId: Int,
        progress: Int,
        fileName: String,
        type: NotificationsProvider.NotificationWorkType
    ) {
        // Reposting under the same notificationId replaces the earlier item, so repeated calls
        // move one bar in place. The summary is reposted each time so the group always has its
        // header.
        with(notificationManager) {
            notify(
                notificationId, when (type) {
                    NotificationsProvider.NotificationWorkType.DOWNLOAD ->
                        createDownloadNotification(progress, fileName)
                    NotificationsProvider.NotificationWorkType.UPLOAD ->
                        createUploadNotification(progress, fileName)
                }
            )
            notify(SUMMARY_NOTIFICATION_ID, summaryNotification)
        }
    }

    /**
     * Cancels only the summary. Item notifications stay until cancelNotificationById removes them.
     */
    override suspend fun hideSummaryNotification() {
        notificationManager.cancel(SUMMARY_NOTIFICATION_ID)
    }

    /**
     * Starts at progress 0 with empty text. It uses SUMMARY_NOTIFICATION_ID, so a later summary
     * post under that id replaces this notification. On Android Q and later it also declares the
     * data-sync foreground service type.
     */
    override fun getForegroundInfo(type: NotificationsProvider.NotificationWorkType): ForegroundInfo {
        val notification = if (type == NotificationsProvider.NotificationWorkType.DOWNLOAD) {
            createDownloadNotification(0, "")
        } else {
            createUploadNotification(0, "")
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                SUMMARY_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(SUMMARY_NOTIFICATION_ID, notification)
        }
    }

    override fun cancelNotificationById(id: Int) {
        notificationManager.cancel(id)
    }

    companion object {
        const val NOTIFICATION_ID = "notification_id"
        /**
         * Shared by the group summary and the foreground notification.
         */
        private const val SUMMARY_NOTIFICATION_ID = 101
        private const val MAX_PROGRESS = 100
        private const val GROUP_KEY_WORK = "com.evsatro.cloudikefiles.group"
        private const val DEFAULT_NOTIFICATION_CHANNEL_ID = "files"
    }
}
