/*
 * Schedules file uploads as WorkManager jobs, driven by the upload rows in UploadRepository.
 * enqueueUploadJobs reads PENDING, ERROR and INTERRUPTED rows and enqueues unique work, named by
 * node id, until the uploading count reaches MAX_UPLOADER_COUNT. When nothing is pending, it
 * either marks orphaned UPLOADING rows INTERRUPTED and runs again, or emits a done/error summary
 * and deletes the finished rows. The cancel paths delete node and upload rows, cancel the matching
 * work and notifications, and may call the scheduler again. The proxy URL fields are written by
 * checkUploadProxy for other components to read.
 */
package com.evsatro.sdk.files.internal.core.upload

import android.os.Build

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.workDataOf

import com.evsatro.sdk.core.filesystem.FileSystemManager
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.data.FileTasksSummary
import com.evsatro.sdk.files.internal.core.links.LinksProvider
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity
import com.evsatro.sdk.files.internal.rest.util.throwIfCritical
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * workManager is a Dagger Lazy, so WorkManager is only obtained on the first get() call made by a
 * method here.
 */
@Suppress("TooGenericExceptionCaught")
internal class UploadManagerImpl @Inject constructor(
    private val workManager: Lazy<WorkManager>,
    private val uploadRepository: UploadRepository,
    private val nodeListRepository: NodeListRepository,
    private val linksProvider: LinksProvider,
    private val fileSystemManager: FileSystemManager,
    private val notificationsProvider: NotificationsProvider,
    private val logger: LoggerWrapper,
) : UploadManager {
    companion object {
        private const val TAG = "FlUploadMgr"
        /**
         * The cap counts uploads already reported as uploading plus those enqueued in one
         * enqueueWorkRequests pass: with 3 uploading and 4 pending, only 2 get enqueued.
         */
        private const val MAX_UPLOADER_COUNT = 5
        /**
         * Every request from buildWorkRequest carries this tag, which is what cancelAllWorkByTag
         * and hasActiveJobs query by.
         */
        const val UPLOAD_WORK_TAG = "upload_work"

        const val UPLOAD_ID = "upload_id"
    }

    private var _exceptionHandler =
        MutableSharedFlow<Throwable>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)

    override val exceptionHandler: SharedFlow<Throwable>
        get() = _exceptionHandler.asSharedFlow()

    /**
     * With no replay, one extra slot and DROP_LATEST, tryEmit never suspends: a summary arriving
     * while one is still buffered is dropped, and one emitted with no collectors is lost.
     */
    private val _summaryUploadFlow =
        MutableSharedFlow<FileTasksSummary>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)

    override val summaryUploadFlow: SharedFlow<FileTasksSummary>
        get() = _summaryUploadFlow.asSharedFlow()

    /**
     * checkUploadProxy writes these on an IO thread, and they become null when the share's root
     * links or their hrefs are absent.
     */
    override val uploadProxyUrl: AtomicReference<String?> = AtomicReference(null)
    override val uploadVersionProxyUrl: AtomicReference<String?> = AtomicReference(null)

    private fun buildWorkRequest(
        nodeId: String,
        fileName: String,
        notificationId: Int
    ): OneTimeWorkRequest {
        // CONNECTED only requires some network, so a job waits while the device is offline.
        val networkConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val inputData = workDataOf(
            UPLOAD_ID to nodeId,
            "upload_file_name" to fileName,
            "notification_id" to notificationId
        )

        // With linear backoff a retried worker waits 10 seconds times its attempt count, for
        // example 30 seconds before the third retry.
        val workRequest = OneTimeWorkRequestBuilder<UploadWorker>()
            .addTag(UPLOAD_WORK_TAG)
            .setInputData(inputData)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            .setConstraints(networkConstraints)
            .apply {
                // Below Android 12 the request stays regular work; from 12 on it is expedited and
                // falls back to regular work when the expedited quota is used up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                }
            }
            .build()
        return workRequest
    }

    /**
     * Deletes nodes and uploads for every upload row whatever its status, releases all persisted
     * URI permissions and hides the summary, without running the scheduler again.
     */
    override suspend fun cancelAllWorks() {
        workManager.get().cancelAllWorkByTag(UPLOAD_WORK_TAG)
        val nodeUuids = uploadRepository.getAllUploadEntities().map { it.nodeId }
        nodeListRepository.deleteNodesByIds(nodeUuids)
        uploadRepository.deleteUploadsByIds(nodeUuids)
        fileSystemManager.releaseAllPersistableUriPermissions()
        cancelSummaryNotification()
        logger.logI(TAG, "All works was canceled by user, nodes and uploads was deleted")
    }

    override suspend fun cancelWorkById(id: String) {
        // An unknown id skips all cancellation, but the log line and the rescheduling below still
        // run; the notification id is takenAt as Int, matching what buildWorkRequest passes to the
        // worker.
        uploadRepository.getUploadById(id)?.let { uploadEntity ->
            nodeListRepository.deleteNodeById(uploadEntity.nodeId)
            uploadRepository.deleteUploadById(uploadEntity.nodeId)
            workManager.get().cancelUniqueWork(id)
            notificationsProvider.cancelNotificationById(uploadEntity.takenAt.toInt())
        }
        logger.logI(TAG, "Work was canceled by user, node and upload with id $id was deleted")
        // Running the scheduler again lets a pending upload take the freed slot.
        enqueueUploadJobs()
    }

    private suspend fun cancelSummaryNotification() {
        notificationsProvider.hideSummaryNotification()
    }

    /**
     * Acts only when unfinished rows exist but no tagged work is RUNNING or ENQUEUED, meaning
     * nothing will advance them without a new schedule.
     */
    override suspend fun checkStuckUploads(): Unit = withContext(Dispatchers.IO) {
        val pendingEntities = uploadRepository.getUploadsByStates(
            listOf(
                FileUploadEntity.UploadStatus.PENDING,
                FileUploadEntity.UploadStatus.UPLOADING,
                FileUploadEntity.UploadStatus.ERROR,
                FileUploadEntity.UploadStatus.INTERRUPTED
            )
        )
        if (pendingEntities.isEmpty()) return@withContext
        val hasActiveJobs = hasActiveJobs(listOf(UPLOAD_WORK_TAG))
        if (hasActiveJobs) return@withContext
        logger.logI(TAG, "Found ${pendingEntities.size} stuck uploads. Try upload again")
        pendingEntities.filter { it.uploadStatus == FileUploadEntity.UploadStatus.UPLOADING }
            .forEach {
                uploadRepository.updateUploadStatus(
                    FileUploadEntity.UploadStatus.INTERRUPTED,
                    it.nodeId
                )
            }
        // Cancelling leftover tagged work first means ExistingWorkPolicy.KEEP in
        // enqueueWorkRequests cannot keep an old unfinished work under the same node id.
        workManager.get().cancelAllWorkByTag(UPLOAD_WORK_TAG)
        enqueueUploadJobs()
    }

    /**
     * A missing node gives a null share id to getRootLinks; failures are logged, and the URLs then
     * keep their earlier values.
     */
    override suspend fun checkUploadProxy(nodeId: String): Unit = withContext(Dispatchers.IO) {
        runCatching {
            val shareUuid = nodeListRepository.getNodeById(nodeId)?.shareId
            val rootLinks = linksProvider.getRootLinks(shareUuid)
            uploadProxyUrl.set(rootLinks?.uploadFile?.href)
            uploadVersionProxyUrl.set(rootLinks?.uploadVersion?.href)
            logger.logI(TAG, "Taken proxy url")
        }.onFailure { e ->
            e.throwIfCritical { logger.logE(TAG, "Critical exception!", it) }
            logger.logI(TAG, "Error while getting upload proxy url: $e")
        }
    }

    override suspend fun enqueueUploadJobs() {
        var pendingUploads = uploadRepository.getUploadsByStates(
            listOf(
                FileUploadEntity.UploadStatus.PENDING,
                FileUploadEntity.UploadStatus.ERROR,
                FileUploadEntity.UploadStatus.INTERRUPTED
            )
        )
        if (pendingUploads.isNotEmpty()) {
            enqueueWorkRequests(pendingUploads)
        } else {
            val activeUploads = uploadRepository.getUploadsByStates(
                listOf(FileUploadEntity.UploadStatus.UPLOADING)
            )
            // Summary handling runs when no row is UPLOADING, or when tagged work is still RUNNING
            // or ENQUEUED and the UPLOADING rows are taken as live.
            if (activeUploads.isEmpty() || hasActiveJobs(listOf(UPLOAD_WORK_TAG))) {
                logger.logI(TAG, "is nothing to upload")
                // Returns while any upload is still counted as uploading, so the summary is only
                // built once all work has ended.
                if (uploadRepository.getUploadingItemsCount() != 0) return
                val completedUploads = uploadRepository.getUploadsByStates(
                    listOf(
                        FileUploadEntity.UploadStatus.DONE,
                        FileUploadEntity.UploadStatus.ERROR
                    )
                )
                if (completedUploads.isNotEmpty()) {
                    _summaryUploadFlow.tryEmit(
                        FileTasksSummary(
                            completedUploads.count { it.uploadStatus == FileUploadEntity.UploadStatus.DONE },
                            completedUploads.count { it.uploadStatus == FileUploadEntity.UploadStatus.ERROR }
                        )
                    )
                    // Finished rows are deleted after emitting so the next call does not report
                    // the same uploads again.
                    fileSystemManager.releaseAllPersistableUriPermissions()
                    uploadRepository.deleteUploadsByIds(completedUploads.map { it.nodeId })
                    cancelSummaryNotification()
                }
            } else {
                // UPLOADING rows without tagged work are orphaned; as INTERRUPTED they match the
                // pending query, so the recursive call enqueues them instead of recursing again.
                logger.logI(TAG, "Found ${activeUploads.size} stuck uploads")
                activeUploads.forEach {
                    uploadRepository.updateUploadStatus(
                        FileUploadEntity.UploadStatus.INTERRUPTED,
                        it.nodeId
                    )
                }
                enqueueUploadJobs()
            }
        }
    }

    /**
     * jobsCount starts from the repository's uploading count; entities past the cap are only
     * logged, once each, and wait for a later call.
     */
    private suspend fun enqueueWorkRequests(entities: List<FileUploadEntity>) {
        logger.logI(TAG, "find ${entities.size} uploads to enqueue")
        val runnedJobsCount = uploadRepository.getUploadingItemsCount()
        logger.logI(TAG, "active jobs count = $runnedJobsCount")
        var jobsCount = runnedJobsCount
        entities.forEach { entity ->
            if (jobsCount < MAX_UPLOADER_COUNT) {
                val uuid = entity.nodeId
                // A null entity name falls back to a fixed placeholder so the worker input always
                // has a file name.
                val fileName = entity.name ?: "some_name"
                val workRequest = buildWorkRequest(entity.nodeId, fileName, entity.takenAt.toInt())
                // The request's id is stored before enqueueing, so the row records this request
                // even when KEEP leaves an existing unique work in place.
                uploadRepository.setWorkId(entity.nodeId, workRequest.id.toString())
                workManager.get().enqueueUniqueWork(uuid, ExistingWorkPolicy.KEEP, workRequest)
                jobsCount += 1
            } else {
                logger.logI(TAG, "Reached max parallel uploads limit. Skipping remaining uploads.")
            }
        }
    }

    private fun hasActiveJobs(tags: List<String>): Boolean {
        val query = WorkQuery.Builder
            .fromTags(tags)
            .addStates(listOf(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED))
            .build()
        // get() blocks the calling thread until WorkManager answers; BLOCKED work is not counted
        // as active.
        val workInfos = workManager.get().getWorkInfos(query).get()
        return workInfos.isNotEmpty()
    }

    override fun updateProgress(nodeId: String, progress: Int) {
        // Each call starts a fresh scope not tied to this object, so the write can't be awaited or
        // cancelled, and rapid calls may finish out of order.
        CoroutineScope(Dispatchers.IO).launch {
            uploadRepository.updateProgress(nodeId, progress)
        }
    }
}
