/*
 * Exposes file downloading by passing each request to a download manager and a download
 * repository. Creating an instance starts a stuck-download check on the IO dispatcher.
 * downloadFiles runs in a fixed order: check storage space for the ids, record DOWNLOAD entities
 * with the destination, then enqueue the jobs. Cancel, retry and the summary flow go straight to
 * the manager.
 */
package com.evsatro.sdk.files.internal.usecase

import android.net.Uri
import com.evsatro.sdk.files.data.NotificationInfo
import com.evsatro.sdk.files.data.exceptions.NotEnoughSpaceException
import com.evsatro.sdk.files.internal.core.download.DownloadManager
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity
import com.evsatro.sdk.files.internal.di.FilesScope
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository
import com.evsatro.sdk.files.usecase.FileDownloadUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@FilesScope
class FileDownloadUseCaseImpl @Inject constructor(
    private val downloadRepository: DownloadRepository,
    private val downloadManager: DownloadManager,
    private val notificationsProvider: NotificationsProvider,
) : FileDownloadUseCase {

    /**
     * The check runs in a new scope that no caller owns or awaits, so it starts at construction
     * and may still be running when the first request arrives.
     */
    init {
        CoroutineScope(Dispatchers.IO).launch {
            downloadManager.checkStuckDownloads()
        }
    }

    override fun setNotificationInfo(notificationInfo: NotificationInfo) {
        notificationsProvider.setDownloadNotificationInfo(notificationInfo)
    }

    @Throws(NotEnoughSpaceException::class)
    override suspend fun downloadFiles(ids: List<String>, destination: Uri) {
        // If this throws NotEnoughSpaceException, the method stops before any entity is recorded
        // or any job is enqueued.
        downloadManager.checkEnoughStorageSpace(ids)
        downloadRepository.createDownloadEntities(
            ids,
            destination,
            downloadType = FileDownloadEntity.DownloadType.DOWNLOAD
        )
        // Enqueueing comes after the entities are written, so the jobs start only once those
        // records have been created.
        downloadManager.enqueueDownloadJobs()
    }

    override suspend fun cancelDownloadById(id: String) {
        downloadManager.cancelWorkById(id)
    }

    override suspend fun cancelAllDownloads() {
        downloadManager.cancelAllWorks()
    }

    override suspend fun retryDownload(id: String) {
        downloadManager.retryDownload(id)
    }

    override fun getSummaryDownloadSharedFlow() = downloadManager.summaryDownloadFlow
}
