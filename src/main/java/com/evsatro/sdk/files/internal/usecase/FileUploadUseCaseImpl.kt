/*
 * Queues file uploads and exposes upload control by delegating to UploadRepository, UploadManager
 * and NotificationsProvider. Uploads are saved to the repository in batches, and the manager is
 * asked to enqueue jobs after each batch. The call then waits on the manager's error flow.
 * Cancellation, stuck-upload checks and the summary flow pass straight through to the manager.
 */
package com.evsatro.sdk.files.internal.usecase

import android.net.Uri
import com.evsatro.sdk.files.data.NotificationInfo
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider
import com.evsatro.sdk.files.internal.core.upload.UploadManager
import com.evsatro.sdk.files.internal.di.FilesScope
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository
import com.evsatro.sdk.files.usecase.FileUploadUseCase
import javax.inject.Inject

@FilesScope
internal class FileUploadUseCaseImpl @Inject constructor(
    private val uploadRepository: UploadRepository,
    private val uploadManager: UploadManager,
    private val notificationsProvider: NotificationsProvider
) : FileUploadUseCase {

    override suspend fun uploadFiles(uriList: List<Uri>, toFolderId: String) {
        // Batches hold at most UPLOAD_CHUNK URIs. For 25 URIs this saves 10, 10, then 5, enqueuing
        // after each batch. An empty list saves nothing and goes straight to waiting on the error
        // flow.
        uriList.chunked(UPLOAD_CHUNK).forEach {
            uploadRepository.saveUploadFiles(it, toFolderId)
            uploadManager.enqueueUploadJobs()
        }
        // Rethrows the first upload error reported by the manager
        uploadManager.exceptionHandler.collect { throw it }
    }

    override suspend fun cancelAllUploads() {
        uploadManager.cancelAllWorks()
    }

    override suspend fun cancelUploadById(uploadId: String) {
        uploadManager.cancelWorkById(uploadId)
    }

    override fun setNotificationInfo(notificationInfo: NotificationInfo) {
        notificationsProvider.setUploadNotificationInfo(notificationInfo)
    }

    override suspend fun checkStuckUploads() {
        uploadManager.checkStuckUploads()
    }

    override fun getSummaryUploadSharedFlow() =
        uploadManager.summaryUploadFlow

    companion object {
        private const val UPLOAD_CHUNK = 10
    }
}
