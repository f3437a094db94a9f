/*
 * Runs one file download as a WorkManager coroutine worker. doWork switches to the IO dispatcher
 * and reads the node id, notification id and file name from the input data. On API 30 and below,
 * the worker first promotes itself to foreground with a zero-progress notification. The download
 * is handed to DownloadManager along with the run attempt count and a callback that copies each
 * progress value into both the notification and the manager. The result of downloadItem becomes
 * the worker's result. Factory builds workers that share the given logger, manager and
 * notifications provider.
 */
package com.evsatro.sdk.files.internal.core.download

import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.work.ChildWorkerFactory
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DownloadWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val logger: LoggerWrapper,
    private val downloadManager: DownloadManager,
    private val notificationsProvider: NotificationsProvider,
) : CoroutineWorker(context, workerParams) {

    class Factory(
        private val logger: LoggerWrapper,
        private val downloadManager: DownloadManager,
        private val notificationsProvider: NotificationsProvider,
    ) : ChildWorkerFactory {

        override fun create(appContext: Context, parameters: WorkerParameters): CoroutineWorker {
            return DownloadWorker(
                appContext, parameters,
                logger, downloadManager, notificationsProvider,
            )
        }
    }

    private suspend fun download(nodeId: String, notificationId: Int, fileName: String): Result {
        // Each progress report updates the notification first and then the manager's stored
        // progress for this node.
        val progressCallback = object : DownloadManagerImpl.ProgressCallback {
            override fun onProgress(progress: Int) {
                notificationsProvider.updateProgress(
                    notificationId, progress,
                    fileName, NotificationsProvider.NotificationWorkType.DOWNLOAD
                )
                downloadManager.updateProgress(nodeId, progress)
            }
        }
        val result = downloadManager.downloadItem(nodeId, runAttemptCount, progressCallback)
        // Reached only when downloadItem returns normally, so an exception skips this cancel.
        notificationsProvider.cancelNotificationById(notificationId)
        return result
    }


    private suspend fun work(): Result {
        logger.logI(TAG, "Start download worker", true)
        // A missing NODE_ID or FILE_NAME throws NullPointerException, which doWork logs and
        // rethrows.
        val nodeId = inputData.getString(NODE_ID)!!
        // An absent notification_id falls back to 0.
        val notificationId = inputData.getInt("notification_id", 0)
        val fileName = inputData.getString(FILE_NAME)!!

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            try {
                // From API 29 the foreground service type is declared as data sync; on older
                // versions the type argument is 0.
                val foregroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ForegroundInfo(
                        notificationId,
                        notificationsProvider.createDownloadNotification(0, fileName),
                        FOREGROUND_SERVICE_TYPE_DATA_SYNC
                    )
                } else {
                    ForegroundInfo(
                        notificationId,
                        notificationsProvider.createDownloadNotification(0, fileName),
                        0
                    )
                }
                setForeground(foregroundInfo)
                // Waits 5000 ms after promotion before downloading; a cancellation during this
                // wait is logged and rethrown.
                delay(5000)
            } catch (e: CancellationException) {
                logger.logI(TAG, "Download worker scope was cancelled", true)
                throw e
            } catch (t: Throwable) {
                logger.logE(TAG, "Bad call setForeground! Do nothing.", t, true)
            }
        }

        return download(nodeId, notificationId, fileName)
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                work()
            } catch (t: Throwable) {
                logger.logE(TAG, "Error occurred during file download!", t, true)
                throw t
            }
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // On API 30 and below the base implementation is used, because work() sets foreground info
        // itself; on newer versions the provider supplies it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) return super.getForegroundInfo()
        return notificationsProvider.getForegroundInfo(NotificationsProvider.NotificationWorkType.DOWNLOAD)
    }

    companion object {
        const val NODE_ID = "node_id"
        const val FILE_NAME = "download_file_name"
        private const val TAG = "FlDownloadWorker"
    }
}
