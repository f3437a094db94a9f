/*
 * Keeps downloads as rows in DownloadRepository and turns them into WorkManager work.
 * enqueueDownloadJobs is the scheduling pass: it starts PENDING and INTERRUPTED rows up to a cap,
 * restarts rows left DOWNLOADING with no live work, and, once nothing is downloading, reports and
 * removes finished rows that are not kept. Each DownloadWorker calls downloadItem, which streams
 * the file into the row's folder, records cache rows, sets the row's final status and runs the
 * pass again, so the queue moves on as each download ends. Retry and cancel calls change rows
 * first, then run the same pass.
 */
package com.evsatro.sdk.files.internal.core.download

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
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
import com.evsatro.sdk.files.data.CacheType
import com.evsatro.sdk.files.data.FileTasksSummary
import com.evsatro.sdk.files.data.exceptions.NotEnoughSpaceException
import com.evsatro.sdk.files.internal.core.links.LinksProvider
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider
import com.evsatro.sdk.files.internal.data.entity.CacheEntity
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity
import com.evsatro.sdk.files.internal.repository.session.SessionRepository
import com.evsatro.sdk.files.internal.rest.DownloadService
import com.evsatro.sdk.files.internal.rest.util.isCritical
import com.evsatro.sdk.files.internal.usecase.repo.CacheRepository
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository
import dagger.Lazy
import java.io.File
import java.io.OutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Downloads the nodes that have a file_download row, one DownloadWorker per node, into the row's
 * folder: a folder of the app's cache for cached and offline copies, or a folder the user picked
 * (a document tree) for downloads to the device.
 */
class DownloadManagerImpl(
    private val sessionRepo: SessionRepository,
    private val downloadService: Lazy<DownloadService>,
    private val downloadRepository: DownloadRepository,
    private val workManager: Lazy<WorkManager>,
    private val notificationsProvider: NotificationsProvider,
    private val nodeListRepository: NodeListRepository,
    private val linksProvider: LinksProvider,
    private val cacheRepository: CacheRepository,
    private val systemFileManager: FileSystemManager,
    internal val logger: LoggerWrapper,
    private val context: Context,
) : DownloadManager {

    /**
     * Reports the progress of one download, in percent.
     */
    interface ProgressCallback {
        fun onProgress(progress: Int)
    }

    companion object {
        private const val TAG = "FileDownloadManager"
        /**
         * Counted against rows in DOWNLOADING status when a pass starts, not against WorkManager's
         * own queue.
         */
        private const val MAX_DOWNLOADER_COUNT = 5
        /**
         * downloadItem retries while runAttemptCount + 1 is below this: attempts 0 and 1 return
         * retry, and attempt 2 fails for good.
         */
        private const val MAX_ATTEMPTS = 3
        private const val BUFFER_SIZE = 64 * 1024
        /**
         * Every download request carries this tag; worksInfo, hasActiveJobs and the cancel calls
         * find the work through it.
         */
        const val DOWNLOAD_WORK_TAG = "download_work"
    }

    /**
     * No replay and one buffered slot with DROP_LATEST, so tryEmit never suspends. An error
     * emitted while the slot is full is dropped, and values emitted with no collector are not
     * kept.
     */
    internal val _exceptionHandler =
        MutableSharedFlow<Throwable>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)

    override val exceptionHandler: SharedFlow<Throwable>
        get() = _exceptionHandler.asSharedFlow()

    private val _summaryDownloadFlow =
        MutableSharedFlow<FileTasksSummary>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)

    override val summaryDownloadFlow: SharedFlow<FileTasksSummary>
        get() = _summaryDownloadFlow.asSharedFlow()

    /**
     * Each read asks WorkManager for a new LiveData of all tagged work, in any state.
     */
    override val worksInfo: LiveData<List<WorkInfo>>
        get() = workManager.get().getWorkInfosByTagLiveData(DOWNLOAD_WORK_TAG)

    /**
     * Work waits for a connected network. A retry result is rescheduled with linear backoff: 10
     * seconds, then 20, growing by 10 per attempt. On Android 12 and above the work asks to be
     * expedited and runs as ordinary work once the expedited quota is used up.
     */
    private fun buildWorkRequest(nodeId: String, fileName: String, notificationId: Int): OneTimeWorkRequest {
        val networkConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val inputData = workDataOf(
            DownloadWorker.NODE_ID to nodeId,
            DownloadWorker.FILE_NAME to fileName,
            "notification_id" to notificationId,
        )
        return OneTimeWorkRequestBuilder<DownloadWorker>()
            .addTag(DOWNLOAD_WORK_TAG)
            .setInputData(inputData)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            .setConstraints(networkConstraints)
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                }
            }
            .build()
    }

    /**
     * Setting PENDING first lets the next pass pick the row up like a new download, whatever
     * status it had.
     */
    override suspend fun retryDownload(fileId: String) {
        downloadRepository.updateDownloadStatus(FileDownloadEntity.DownloadStatus.PENDING, fileId)
        enqueueDownloadJobs()
    }

    /**
     * Each call acts on the first case that applies: waiting rows, then rows left DOWNLOADING with
     * no live work, then the summary.
     */
    override suspend fun enqueueDownloadJobs() {
        val pending = downloadRepository.getDownloadsByStates(
            listOf(FileDownloadEntity.DownloadStatus.PENDING, FileDownloadEntity.DownloadStatus.INTERRUPTED)
        )
        if (pending.isNotEmpty()) {
            enqueueWorkRequests(pending)
            return
        }
        val active = downloadRepository.getDownloadsByStates(listOf(FileDownloadEntity.DownloadStatus.DOWNLOADING))
        if (active.isNotEmpty() && !hasActiveJobs()) {
            // Rows left DOWNLOADING by work that no longer runs are started again.
            logger.logI(TAG, "Found ${active.size} stuck downloads")
            active.forEach {
                downloadRepository.updateDownloadStatus(FileDownloadEntity.DownloadStatus.INTERRUPTED, it.nodeId)
            }
            // Now that these rows are INTERRUPTED, the recursive call finds them as waiting rows
            // and enqueues them.
            enqueueDownloadJobs()
            return
        }
        // The summary waits until no row is DOWNLOADING. For example, three unkept finished rows,
        // two DONE and one ERROR, emit FileTasksSummary(2, 1) and are then deleted, so no later
        // pass counts them again.
        if (downloadRepository.getDownloadingItemsCount() != 0) return
        // Finished rows that are not kept (downloads to the device) are summed up once, then removed.
        val completed = downloadRepository.getDownloadsByStates(
            listOf(FileDownloadEntity.DownloadStatus.DONE, FileDownloadEntity.DownloadStatus.ERROR)
        ).filter { it.removeAfterComplete }
        if (completed.isNotEmpty()) {
            _summaryDownloadFlow.tryEmit(
                FileTasksSummary(
                    completed.count { it.downloadStatus == FileDownloadEntity.DownloadStatus.DONE },
                    completed.count { it.downloadStatus == FileDownloadEntity.DownloadStatus.ERROR },
                )
            )
            downloadRepository.deleteDownloadsByNodeIds(completed.map { it.nodeId })
            notificationsProvider.hideSummaryNotification()
        }
    }

    private suspend fun enqueueWorkRequests(entities: List<FileDownloadEntity>) {
        logger.logI(TAG, "find ${entities.size} downloads to enqueue")
        // Free slots are the cap minus rows already downloading: with 3 downloading and 4 waiting,
        // 2 are enqueued and 2 stay in their rows for a later pass. sortedBy on a Boolean puts
        // false first, so HIGH rows lead and the rest keep their order.
        var jobsCount = downloadRepository.getDownloadingItemsCount()
        // High priority rows (files to open or export) go first.
        entities.sortedBy { it.priority != FileDownloadEntity.Priority.HIGH }.forEach { entity ->
            if (jobsCount < MAX_DOWNLOADER_COUNT) {
                // The row's name, or the node id when it has none, labels the work. The row's
                // takenAt, cut to Int, is the notification id, the same one cancelWorkById
                // cancels.
                val workRequest = buildWorkRequest(entity.nodeId, entity.name ?: entity.nodeId, entity.takenAt.toInt())
                // Unique work named by the node id: a node that already has live work keeps it.
                workManager.get().enqueueUniqueWork(entity.nodeId, ExistingWorkPolicy.KEEP, workRequest)
                jobsCount += 1
            } else {
                logger.logI(TAG, "Reached max parallel downloads limit. Skipping remaining downloads.")
            }
        }
    }

    /**
     * getWorkInfos returns a future and get() waits for it, so this blocks the calling thread
     * until WorkManager answers.
     */
    private fun hasActiveJobs(): Boolean {
        val query = WorkQuery.Builder
            .fromTags(listOf(DOWNLOAD_WORK_TAG))
            .addStates(listOf(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED))
            .build()
        return workManager.get().getWorkInfos(query).get().isNotEmpty()
    }

    /**
     * Runs on the IO dispatcher because hasActiveJobs blocks. It acts only when some row is
     * unfinished and no tagged work is running or enqueued. It then cancels all tagged work before
     * the pass enqueues fresh requests.
     */
    override suspend fun checkStuckDownloads(): Unit = withContext(Dispatchers.IO) {
        val unfinished = downloadRepository.getDownloadsByStates(
            listOf(
                FileDownloadEntity.DownloadStatus.PENDING,
                FileDownloadEntity.DownloadStatus.DOWNLOADING,
                FileDownloadEntity.DownloadStatus.INTERRUPTED,
            )
        )
        if (unfinished.isEmpty() || hasActiveJobs()) return@withContext
        logger.logI(TAG, "Found ${unfinished.size} stuck downloads. Try download again")
        unfinished.filter { it.downloadStatus == FileDownloadEntity.DownloadStatus.DOWNLOADING }.forEach {
            downloadRepository.updateDownloadStatus(FileDownloadEntity.DownloadStatus.INTERRUPTED, it.nodeId)
        }
        workManager.get().cancelAllWorkByTag(DOWNLOAD_WORK_TAG)
        enqueueDownloadJobs()
    }

    override suspend fun downloadItem(
        id: String,
        runAttemptCount: Int,
        progressCallback: ProgressCallback,
    ): ListenableWorker.Result {
        // A row removed meanwhile (download cancelled) ends the work without a retry.
        val download = downloadRepository.getDownloadByNodeId(id) ?: return ListenableWorker.Result.failure()
        return try {
            // Marked DOWNLOADING before any network call, so passes that run meanwhile count this
            // row against the cap.
            downloadRepository.updateDownloadStatus(FileDownloadEntity.DownloadStatus.DOWNLOADING, id)
            // Each missing piece throws an IllegalStateException through error(), which goes to
            // the retry or failure branches below.
            val node = nodeListRepository.getNodeById(id) ?: error("Node $id not found")
            val contentLink = linksProvider.getContentLink(id)?.href ?: error("Content link is null")
            val accessToken = sessionRepo.accessToken ?: error("Access token is null")
            val service = downloadService.get()
            val content = service.getFileItemContent(accessToken, contentLink)
            val dataLink = content.links?.data?.href ?: error("Data link is null")
            // The row's name wins over the node's name, and the node's MIME type wins over the one
            // in the content reply.
            val fileName = download.name ?: node.name
            val mime = node.fileInfo?.mime ?: content.mimeType
            val body = service.downloadFile(accessToken, dataLink)
            val fileUri = save(Uri.parse(download.folderUri), fileName, mime, body, progressCallback)
            // Only cache download types record a CacheEntity, with the saved path and the node's
            // current version id (empty when unknown). Other types keep nothing beyond the file.
            when (download.downloadType) {
                FileDownloadEntity.DownloadType.CACHE_OPEN_WITH,
                FileDownloadEntity.DownloadType.CACHE_EXPORT,
                FileDownloadEntity.DownloadType.CACHE_UNSPECIFIC -> cacheRepository.saveCache(
                    CacheEntity(
                        nodeId = id,
                        localPath = fileUri.path ?: fileUri.toString(),
                        version = node.fileInfo?.currentVersionId.orEmpty(),
                        cacheType = when (download.downloadType) {
                            FileDownloadEntity.DownloadType.CACHE_OPEN_WITH -> CacheType.OPEN_WITH
                            FileDownloadEntity.DownloadType.CACHE_EXPORT -> CacheType.EXPORT
                            else -> CacheType.UNSPECIFIC
                        },
                    )
                )
                else -> Unit
            }
            downloadRepository.updateDownloadStatus(FileDownloadEntity.DownloadStatus.DONE, id)
            logger.logI(TAG, "File $id downloaded")
            // The pass after success can start a waiting row in the slot this download freed.
            enqueueDownloadJobs()
            ListenableWorker.Result.success()
        } catch (e: CancellationException) {
            downloadRepository.updateDownloadStatus(FileDownloadEntity.DownloadStatus.INTERRUPTED, id)
            throw e
        } catch (e: Throwable) {
            // Errors judged critical fail at once, without using the remaining attempts.
            if (e.isCritical()) {
                handleCriticalError(id, e)
                enqueueDownloadJobs()
                ListenableWorker.Result.failure()
            } else if (runAttemptCount + 1 < MAX_ATTEMPTS) {
                logger.logI(TAG, "Download of $id failed, retrying: $e")
                // The row goes back to INTERRUPTED while WorkManager waits out the backoff. No
                // pass runs here, since the same unique work runs again.
                downloadRepository.updateDownloadStatus(FileDownloadEntity.DownloadStatus.INTERRUPTED, id)
                ListenableWorker.Result.retry()
            } else {
                logger.logE(TAG, "Download of $id failed", e)
                // After the last attempt the error goes to exceptionHandler, the row becomes
                // ERROR, and a pass fills the freed slot.
                _exceptionHandler.tryEmit(e)
                markEntityErroneous(id)
                enqueueDownloadJobs()
                ListenableWorker.Result.failure()
            }
        }
    }

    /**
     * Writes the body into the folder under the node's name and returns the new file's Uri.
     */
    private fun save(
        folderUri: Uri,
        fileName: String,
        mime: String,
        body: ResponseBody,
        progressCallback: ProgressCallback,
    ): Uri {
        // A document-tree Uri is written through DocumentFile and the content resolver; any other
        // Uri is taken as a file path, and its folders are created as needed. If the target cannot
        // be opened, the body is closed here, since the copy below would otherwise close it.
        val (fileUri, output) = try {
            if (DocumentsContract.isTreeUri(folderUri)) {
                val folder = DocumentFile.fromTreeUri(context, folderUri) ?: error("Folder $folderUri not found")
                val file = folder.createFile(mime, fileName) ?: error("Can't create $fileName in $folderUri")
                file.uri to (context.contentResolver.openOutputStream(file.uri) ?: error("Can't write ${file.uri}"))
            } else {
                val folder = File(folderUri.path ?: error("Folder $folderUri has no path"))
                folder.mkdirs()
                val file = File(folder, fileName)
                Uri.fromFile(file) to file.outputStream()
            }
        } catch (e: Throwable) {
            body.close()
            throw e
        }
        try {
            body.use { copy(it, output, progressCallback) }
        } catch (e: Throwable) {
            // A partly written file is removed so that a later attempt starts clean.
            runCatching {
                if (DocumentsContract.isTreeUri(folderUri)) {
                    DocumentsContract.deleteDocument(context.contentResolver, fileUri)
                } else {
                    File(fileUri.path ?: "").delete()
                }
            }
            throw e
        }
        return fileUri
    }

    private fun copy(body: ResponseBody, output: OutputStream, progressCallback: ProgressCallback) {
        // contentLength is -1 when unknown, and then no progress is reported. Progress is the
        // whole percent written, reported only when it changes: 65,536 of 300,000 bytes gives 21.
        // Both streams are closed when the loop ends or throws.
        val total = body.contentLength()
        var written = 0L
        var lastProgress = -1
        output.use { out ->
            body.byteStream().use { input ->
                val buffer = ByteArray(BUFFER_SIZE)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    out.write(buffer, 0, read)
                    written += read
                    if (total > 0) {
                        val progress = (written * 100 / total).toInt()
                        if (progress != lastProgress) {
                            lastProgress = progress
                            progressCallback.onProgress(progress)
                        }
                    }
                }
            }
        }
    }

    override fun updateProgress(fileId: String, progress: Int) {
        // Starts a coroutine in a new scope on IO and returns at once. The write is not tied to
        // the caller's lifetime, and its failure does not reach the caller.
        CoroutineScope(Dispatchers.IO).launch {
            downloadRepository.updateProgress(fileId, progress)
        }
    }

    @Throws(NotEnoughSpaceException::class)
    override suspend fun checkEnoughStorageSpace(fileIdsList: List<String>) {
        // Sums the file sizes of the found nodes, counting a node without fileInfo as 0, and
        // compares the sum with free local storage. For example, 300 MB required against 200 MB
        // free throws, with both numbers in the exception.
        val required = nodeListRepository.getNodesByIds(fileIdsList).sumOf { it.fileInfo?.size ?: 0L }
        val available = systemFileManager.getFreeLocalStorageSpace()
        if (required > available) {
            throw NotEnoughSpaceException("Not enough space to download files", required, available)
        }
    }

    override suspend fun cancelAllWorks() {
        workManager.get().cancelAllWorkByTag(DOWNLOAD_WORK_TAG)
        downloadRepository.deleteAllDownloads()
        notificationsProvider.hideSummaryNotification()
        logger.logI(TAG, "All downloads were canceled by user")
    }

    override suspend fun cancelWorkById(workId: String) {
        // The id is looked up as a node id, which is also the row key and the unique work name. An
        // unknown id changes nothing, but the call still logs and runs a pass, which can start a
        // waiting row.
        downloadRepository.getDownloadByNodeId(workId)?.let { download ->
            downloadRepository.deleteDownloadByNodeId(download.nodeId)
            workManager.get().cancelUniqueWork(download.nodeId)
            notificationsProvider.cancelNotificationById(download.takenAt.toInt())
        }
        logger.logI(TAG, "Download $workId was canceled by user")
        enqueueDownloadJobs()
    }

    internal suspend fun markEntityErroneous(id: String) {
        downloadRepository.updateDownloadStatus(FileDownloadEntity.DownloadStatus.ERROR, id)
    }
}
