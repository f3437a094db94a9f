/*
 * Runs one queued file upload as a WorkManager coroutine worker, keeping a foreground notification
 * that shows progress. doWork reads the upload id from the input data, launches a collector that
 * turns values from _progressSharedFlow into notification updates, and calls upload, whose
 * callback feeds that flow. uploadItem checks the user's free quota, then either sends the whole
 * file through uploadFromBeginning or asks the server for the stored offset with a tus-style HEAD
 * request and sends the rest through continueUpload. Each step records the upload's state through
 * updateStatus in UploadRepository. Errors are turned into a status plus a WorkManager success,
 * retry or failure.
 */
package com.evsatro.sdk.files.internal.core.upload

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Base64
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.evsatro.sdk.core.crypto.ChecksumCalculator
import com.evsatro.sdk.core.filesystem.FileSystemManager
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.exceptions.QuotaExceededException
import com.evsatro.sdk.core.work.ChildWorkerFactory
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity.UploadStatus
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.di.FilesScope
import com.evsatro.sdk.files.internal.mapper.MillisToIsoTimeMapper
import com.evsatro.sdk.files.internal.mapper.NodeDtoToLocalNodeEntityMapper
import com.evsatro.sdk.files.internal.repository.session.SessionRepository
import com.evsatro.sdk.files.internal.rest.UploadService
import com.evsatro.sdk.files.internal.rest.dto.ClientDataDto
import com.evsatro.sdk.files.internal.rest.dto.NodeDto
import com.evsatro.sdk.files.internal.rest.dto.ResumableFileGet
import com.evsatro.sdk.files.internal.rest.dto.UploadParamsDto
import com.evsatro.sdk.files.internal.rest.dto.UserDto
import com.evsatro.sdk.files.internal.rest.util.isCritical
import com.evsatro.sdk.files.internal.rest.util.throwIfCritical
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository
import com.google.gson.Gson
import dagger.Lazy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import retrofit2.HttpException
import java.io.FileNotFoundException
import javax.inject.Inject

/**
 * The Context is kept as a field because ProgressRequestBody and the content resolver lookup in
 * uploadFromBeginning need it. All other collaborators come from Factory, so WorkManager never
 * builds this class through its default reflective path.
 */
class UploadWorker constructor(
    private val context: Context,
    parameters: WorkerParameters,
    private val logger: LoggerWrapper,
    val uploadManager: UploadManager,
    val notificationsProvider: NotificationsProvider,
    private val uploadService: Lazy<UploadService>,
    private val sessionRepo: SessionRepository,
    private val uploadRepository: UploadRepository,
    private val fileSystemManager: FileSystemManager,
    private val millisToIsoTimeMapper: MillisToIsoTimeMapper,
    private val checksumCalculator: ChecksumCalculator,
    private val nodeDtoToLocalNodeEntityMapper: NodeDtoToLocalNodeEntityMapper
) : CoroutineWorker(context, parameters) {

    /**
     * Builds a fresh UploadWorker on each create call. It hands every worker the same injected
     * collaborators, so any state held in UploadManager or the repositories is shared by all
     * upload workers.
     */
    @FilesScope
    class Factory @Inject constructor(
        private val logger: LoggerWrapper,
        private val uploadManager: UploadManager,
        private val notificationsProvider: NotificationsProvider,
        private val uploadService: Lazy<UploadService>,
        private val sessionRepo: SessionRepository,
        private val uploadRepository: UploadRepository,
        private val fileSystemManager: FileSystemManager,
        private val millisToIsoTimeMapper: MillisToIsoTimeMapper,
        private val checksumCalculator: ChecksumCalculator,
        private val nodeDtoToLocalNodeEntityMapper: NodeDtoToLocalNodeEntityMapper,
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, parameters: WorkerParameters): CoroutineWorker {
            return UploadWorker(
                appContext, parameters, logger, uploadManager, notificationsProvider, uploadService,
                sessionRepo, uploadRepository, fileSystemManager, millisToIsoTimeMapper, checksumCalculator,
                nodeDtoToLocalNodeEntityMapper
            )
        }
    }

    /**
     * Replay 1 with no extra buffer and DROP_OLDEST means tryEmit never suspends. When the
     * collector lags, older progress values are dropped rather than queued, so notification
     * updates may skip steps.
     */
    val _progressSharedFlow =
        MutableSharedFlow<Int>(1, 0, BufferOverflow.DROP_OLDEST)

    /**
     * On API 30 and below the worker promotes itself with setForeground inside doWork, so here it
     * defers to the base class. On newer releases the foreground notification comes from
     * NotificationsProvider for the UPLOAD work type.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            super.getForegroundInfo()
        } else {
            notificationsProvider.getForegroundInfo(NotificationsProvider.NotificationWorkType.UPLOAD)
        }
    }

    /**
     * Both UPLOAD_ID and FILE_NAME must be present in the input data, or the !! throws before any
     * upload starts. notification_id falls back to 0 when absent.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        logger.logI(TAG, "Start upload worker", true)
        val uploadId = inputData.getString(UPLOAD_ID)!!
        val notifyId = inputData.getInt("notification_id", 0)
        val fileName = inputData.getString(FILE_NAME)!!
        // On API 30 and below, the worker starts as a foreground service with a 0% notification.
        // It then waits five seconds before doing any upload work.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            val info = ForegroundInfo(
                notifyId,
                notificationsProvider.createUploadNotification(
                    0,
                    fileName,
                ),
                0
            )
            setForeground(info)
            delay(5000)
        }
        // Shows the upload progress in the notification until the upload reaches 100%
        val progressJob = launch(Dispatchers.IO) {
            // takeWhile ends the collection at the first value of 100 or more, so a 100%
            // notification is never posted from here. Because the flow replays one value, a
            // progress value emitted before the collector subscribes is still shown.
            _progressSharedFlow
                .takeWhile { progress -> progress < 100 }
                .collect { progress ->
                    val notification = notificationsProvider.createUploadNotification(progress, fileName)
                    applicationContext.getSystemService(NotificationManager::class.java)
                        ?.notify(notifyId, notification)
                }
        }
        // The finally block cancels the collector on every exit path. Without it, the launched
        // child job would keep withContext from returning while it waits for a progress value
        // below 100 that never comes.
        return@withContext try {
            upload(uploadId, notifyId)
        } catch (ce: CancellationException) {
            logger.logE(TAG, "Worker is cancelled by the system")
            Result.failure()
        } finally {
            progressJob.cancel()
        }
    }

    /**
     * The callback only calls tryEmit, which never suspends with this flow's DROP_OLDEST setup, so
     * ProgressRequestBody can report progress from non-suspending code. The notification is
     * cancelled after uploadItem returns, whatever Result it returns.
     */
    private suspend fun upload(uploadId: String, notificationId: Int): Result {
        val progressCallback = object : ProgressCallback {
            override fun onProgress(value: Int) {
                _progressSharedFlow.tryEmit(value)
            }
        }
        return uploadItem(uploadId, progressCallback).also {
            notificationsProvider.cancelNotificationById(notificationId)
        }
    }

    private suspend fun uploadItem(
        uploadId: String, progressCallback: ProgressCallback
    ): Result {
        // The CancellationException catch must stay ahead of the Throwable catch, since
        // CancellationException is a Throwable. Otherwise a system cancellation would be
        // classified by isCritical and written back as INTERRUPTED or PENDING.
        try {
            logger.logI(TAG, "Try to get upload with id = $uploadId")
            uploadManager.checkUploadProxy(uploadId)
            val userInfoService = uploadService.get()
            // Retries with growing delays while the error is not critical, then makes a last attempt
            val userDto: UserDto = run {
                // There are up to five calls in total. Each failure is first passed to
                // throwIfCritical, and only if that returns does the loop wait 1, 4, 7 and then 10
                // seconds (22 seconds at most). The fifth call has no catch, so its error reaches
                // the outer handler.
                for (backOffDelay in listOf(1_000L, 4_000L, 7_000L, 10_000L)) {
                    try {
                        return@run userInfoService.getUserInfo(
                            sessionRepo.getProfileId()!!,
                            sessionRepo.getAccessToken()!!
                        )
                    } catch (t: Throwable) {
                        t.throwIfCritical()
                        delay(backOffDelay)
                    }
                }
                userInfoService.getUserInfo(
                    sessionRepo.getProfileId()!!,
                    sessionRepo.getAccessToken()!!
                )
            }
            // The free space is quotaSize minus storageSize. For example, with a quota of 100 and
            // storage of 90, a file of 10 passes but a file of 11 throws QuotaExceededException.
            // That exception then goes through the same isCritical classification as any other
            // error.
            uploadRepository.getUploadById(uploadId)?.let { uploadItem ->
                if (userDto.quotaSize - userDto.storageSize < uploadItem.fileLength!!) {
                    logger.logE(TAG, "QuotaExceeded free space = ${userDto.quotaSize - userDto.storageSize}")
                    throw QuotaExceededException()
                }
                logger.logI(TAG, "Found ${uploadItem.uploadStatus} upload")
                // PENDING and ERROR restart from byte 0. Every other status, including INTERRUPTED
                // and UPLOADING, goes through the HEAD offset check first. So the status written
                // by the error handlers below decides how the next retry begins.
                when (uploadItem.uploadStatus) {

                    UploadStatus.PENDING, UploadStatus.ERROR -> {
                        completeUpload(
                            uploadFromBeginning(uploadItem, progressCallback)
                        )
                    }

                    else -> {
                        completeUpload(
                            continueUpload(uploadItem, progressCallback)
                        )
                    }
                }
                return Result.success()
            } ?: run {
                logger.logE(TAG, "Upload item not found!")
                uploadManager.enqueueUploadJobs()
                return Result.failure()
            }
        } catch (ce: CancellationException) {
            uploadRepository.getUploadById(uploadId)?.let {
                logger.logE(TAG, "Worker is cancelled by the system")
            }
            return Result.failure()
        } catch (t: Throwable) {
            // Non-critical errors mark the upload INTERRUPTED and retry, so the next run resumes
            // through continueUpload.
            if (!t.isCritical()) {
                logger.logE(TAG, "Error uploading item $uploadId", t)
                markEntityInterrupted(uploadId)
                return Result.retry()
            } else if (t is HttpException && t.code() == 422) {
                val errorJson = t.response()?.errorBody()?.string()
                if (errorJson?.contains("Node with given ID already exists") == true) {
                    logger.logE(TAG, "Node already exists! Update status to DONE")
                    updateStatus(UploadStatus.DONE, uploadId)
                    return Result.success()
                } else {
                    return Result.retry()
                }
            } else if (t is HttpException && t.code() == 404) {
                logger.logE(
                    TAG,
                    "File not found, mark upload pending and try again"
                )
                markEntityPending(uploadId)
                return Result.retry()
            } else {
                logger.logE(TAG, "Critical exception!", t)
                markEntityInterrupted(uploadId)
                return Result.retry()
            }
        }
    }

    /**
     * Uploads the file from scratch, sending the file data with offset = 0.
     */
    private suspend fun uploadFromBeginning(
        upload: FileUploadEntity, progressCallback: ProgressCallback
    ): NodeDto {
        return withContext(Dispatchers.IO) {
            logger.logI(TAG, "Start uploading from the beginning file with id ${upload.nodeId}")
            // The status is set to UPLOADING before the proxy URL and file meta are resolved. If
            // either of those throws, the outer handler overwrites this status.
            markEntityUploading(upload.nodeId)
            val uploadProxyUrl = prepareUploadUrl(upload)
                ?: throw ProxyNotFoundException("Proxy url is null")
            val uri = Uri.parse(upload.uri)
            val fileMeta = fileSystemManager.extractFileMeta(uri, false)
                ?: throw FileNotFoundException("Can not extract file meta for uri $uri")
            val uploadParams = prepareUploadParams(upload, uri)
            // The content type is chosen in order: the entity's mime string, then the content
            // resolver's type for the Uri, then application/octet-stream. Because the last entry
            // is a valid constant, mediaType is non-null by the time it reaches !!.
            var mediaType = upload.mime.toMediaTypeOrNull()
            if (mediaType == null) {
                logger.logW(
                    TAG, "Can not parse mime type: '${upload.mime}'; " +
                            "trying to parse mime type from Uri: '${uri}'"
                )
                mediaType = context.contentResolver.getType(uri)?.toMediaTypeOrNull()
                if (mediaType == null) {
                    logger.logW(
                        TAG, "Failed to obtain content type from uploader item: '${upload.nodeId}'; "
                                + "using default '$DEFAULT_CONTENT_TYPE'"
                    )
                    mediaType = DEFAULT_CONTENT_TYPE.toMediaTypeOrNull()
                }
            }

            // The offset is 0 and the declared size comes from the current file meta, not from the
            // stored fileLength.
            val requestBody = ProgressRequestBody(
                mediaType!!, fileMeta.size, 0L, uri, progressCallback, context, logger
            )
            uploadService.get().uploadFile(
                uploadProxyUrl,
                sessionRepo.getAccessToken()!!,
                uploadParams,
                requestBody
            )
        }
    }

    /**
     * Uploads the file starting from the offset given in the Upload-Offset header of the HEAD response.
     */
    private suspend fun continueUpload(
        upload: FileUploadEntity, progressCallback: ProgressCallback
    ): NodeDto {
        return withContext(Dispatchers.IO) {
            logger.logI(TAG, "Continue uploading file with id ${upload.nodeId}")
            markEntityUploading(upload.nodeId)
            logger.logI(
                TAG, "Prepare and send HEAD request to get the upload offset"
            )
            // A null proxy URL throws UploadError here, while uploadFromBeginning throws
            // ProxyNotFoundException for the same case.
            val resumableFileUrl =
                prepareUploadUrl(upload) ?: throw UploadError("Proxy url is null")
            val headService = uploadService.get()
            // This uses the same retry pattern as the user-info call: four caught attempts with
            // waits of 1, 4, 7 and 10 seconds, then one uncaught attempt.
            val headResumableFileResponse = run {
                for (backOffDelay in listOf(1_000L, 4_000L, 7_000L, 10_000L)) {
                    try {
                        return@run headService.headResumableFile(
                            resumableFileUrl,
                            sessionRepo.getAccessToken()!!,
                            TUS_RESUMABLE_VERSION,
                        )
                    } catch (t: Throwable) {
                        t.throwIfCritical()
                        delay(backOffDelay)
                    }
                }
                headService.headResumableFile(
                    resumableFileUrl,
                    sessionRepo.getAccessToken()!!,
                    TUS_RESUMABLE_VERSION,
                )
            }
            val code = headResumableFileResponse.code()
            // Only 200 and 201 count as a usable HEAD reply. Any other code is raised as an
            // HttpException, so uploadItem's code-based branches, such as 404 leading to PENDING,
            // apply to it.
            if (code !in listOf(200, 201)) {
                logger.logE(
                    TAG, "Head response code: $code, throwing HttpException"
                )
                throw HttpException(headResumableFileResponse)
            }
            logger.logD(
                TAG,
                "Head response code: $code, upload offset: ${headResumableFileResponse.headers()["Upload-Offset"]}"
            )
            // A non-numeric Upload-Offset makes toLong throw NumberFormatException. That error
            // goes through the outer error classification rather than the restart branch further
            // down.
            val uploadOffset: Long? = headResumableFileResponse.headers()["Upload-Offset"]?.toLong()
            if (uploadOffset != null) {
                val resumableFile =
                    headResumableFileResponse.headers()["Upload-Length"]?.toLong()
                // The session can be resumed only when the server's Upload-Length equals the
                // length recorded when the upload was queued. A missing header or a different
                // value sends the upload back through PENDING and a full re-send.
                if (resumableFile != null && resumableFile == upload.fileLength) {
                    // If the Upload-Confirmed header is present, the server already holds the
                    // file, so no bytes are sent. The node is taken from the resumable file's
                    // backend response, or from getNode when that response has no id.
                    if (headResumableFileResponse.headers()["Upload-Confirmed"] != null) {
                        logger.logV(
                            TAG,
                            "File already confirmed. No uploading required. ${upload.nodeId}"
                        )
                        val resumableFileService = uploadService.get()
                        val resumableFileDto: ResumableFileGet = run {
                            for (backOffDelay in listOf(1_000L, 4_000L, 7_000L, 10_000L)) {
                                try {
                                    return@run resumableFileService.getResumableFile(
                                        resumableFileUrl,
                                        sessionRepo.getAccessToken()!!,
                                        TUS_RESUMABLE_VERSION,
                                    )
                                } catch (t: Throwable) {
                                    t.throwIfCritical()
                                    delay(backOffDelay)
                                }
                            }
                            resumableFileService.getResumableFile(
                                resumableFileUrl,
                                sessionRepo.getAccessToken()!!,
                                TUS_RESUMABLE_VERSION,
                            )
                        }
                        logger.logV(TAG, "Mark entity as done")
                        val fileItem = resumableFileDto.backendResponse.fileItem
                        if (fileItem?.id != null) {
                            return@withContext fileItem
                        }
                        // getNode is called with the profile id parsed as an Int. A non-numeric
                        // profile id therefore throws NumberFormatException.
                        val nodeService = uploadService.get()
                        return@withContext run {
                            for (backOffDelay in listOf(1_000L, 4_000L, 7_000L, 10_000L)) {
                                try {
                                    return@run nodeService.getNode(
                                        sessionRepo.getProfileId()!!.toInt(),
                                        upload.nodeId,
                                    )
                                } catch (t: Throwable) {
                                    t.throwIfCritical()
                                    delay(backOffDelay)
                                }
                            }
                            nodeService.getNode(
                                sessionRepo.getProfileId()!!.toInt(),
                                upload.nodeId,
                            )
                        }
                    }
                    val mediaType = "application/offset+octet-stream".toMediaTypeOrNull()
                    val uri = Uri.parse(upload.uri)
                    val fileMeta = fileSystemManager.extractFileMeta(uri, false) ?: throw FileNotFoundException(
                        "Can not extract file meta for uri $uri"
                    )
                    // For example, with Upload-Length 1000, a fileLength of 1000 and an
                    // Upload-Offset of 400, the body is built with total size 1000 and offset 400.
                    // The same 400 is sent as the PATCH offset string.
                    val requestBody = ProgressRequestBody(
                        mediaType!!, fileMeta.size, uploadOffset, uri, progressCallback, context, logger
                    )
                    // If the local file is now empty or differs in size from the queued length,
                    // the stored offset no longer matches its bytes. FileModifiedException is
                    // thrown before any PATCH is sent.
                    return@withContext if (fileMeta.size == 0L || fileMeta.size != upload.fileLength) {
                        throw FileModifiedException(
                            "File size changed before upload. File: ${upload.name}," +
                                    " size: ${fileMeta.size};nodeId: ${upload.nodeId}"
                        )
                    } else {
                        logger.logV(TAG, "Patch resumable file")
                        uploadService.get().patchResumableFile(
                            resumableFileUrl,
                            sessionRepo.getAccessToken()!!,
                            uploadOffset.toString(),
                            TUS_RESUMABLE_VERSION,
                            requestBody
                        )
                    }
                } else {
                    logger.logW(
                        TAG, "Upload-length from head response is " +
                                "$resumableFile not equal to file size ${upload.fileLength}."
                    )
                    // markEntityPending returns the entity re-read after the update. A null result
                    // means the row is gone, so there is nothing left to restart.
                    val pendingUpload = markEntityPending(upload.nodeId)
                        ?: throw UploadError("Error update upload status")
                    return@withContext uploadFromBeginning(pendingUpload, progressCallback)
                }
            } else {
                logger.logW(
                    TAG,
                    "Upload-offset not specified in head response for file: ${upload.nodeId}"
                )
                val pendingUpload = markEntityPending(upload.nodeId)
                    ?: throw UploadError("Error update upload status")
                return@withContext uploadFromBeginning(pendingUpload, progressCallback)
            }
        }
    }

    /**
     * Both ClientDataDto fields get the same ISO time derived from takenAt. The checksum is
     * computed over the content behind the Uri, and the DTO is sent as Gson JSON in Base64 with a
     * "b64:" prefix; for example, the JSON {} would become "b64:e30=".
     */
    private suspend fun prepareUploadParams(upload: FileUploadEntity, uri: Uri): String {
        val clientData = ClientDataDto(
            millisToIsoTimeMapper.map(upload.takenAt),
            millisToIsoTimeMapper.map(upload.takenAt),
        )
        val checksum = checksumCalculator.calculate(uri)
        val uploadParamsDto = UploadParamsDto(
            upload.nodeId,
            upload.name!!,
            upload.parentId,
            false,
            checksum,
            clientData,
        )
        logger.logI(TAG, "Prepare upload params: $uploadParamsDto")
        val json = Gson().toJson(uploadParamsDto)
        val base64 = Base64.encodeToString(
            json.toByteArray(),
            10 // URL_SAFE | NO_WRAP
        )
        return "b64:$base64"
    }

    /**
     * The function returns null when UploadManager holds no URL template. For a new file version,
     * both placeholders are filled: with template "/u/{upload_id}/n/{node_id}", upload id "abc"
     * and node "n1", the result is "/u/abc/n/n1". Otherwise only {upload_id} is replaced. A
     * missing proxyUploadId throws.
     */
    private fun prepareUploadUrl(fileUpload: FileUploadEntity): String? {
        return if (fileUpload.isNewFileVersion) {
            uploadManager.uploadVersionProxyUrl.get()?.replace(
                "{upload_id}", fileUpload.proxyUploadId!!
            )?.replace("{node_id}", fileUpload.nodeId)
        } else {
            uploadManager.uploadProxyUrl.get()?.replace(
                "{upload_id}", fileUpload.proxyUploadId!!
            )
        }

    }

    private suspend fun markEntityInterrupted(nodeId: String) {
        updateStatus(UploadStatus.INTERRUPTED, nodeId)
    }

    private suspend fun markEntityErroneous(nodeId: String) {
        updateStatus(UploadStatus.ERROR, nodeId)
    }

    /**
     * Unlike the other mark helpers, this one returns the refreshed entity, so continueUpload can
     * pass it straight to uploadFromBeginning.
     */
    private suspend fun markEntityPending(nodeId: String): FileUploadEntity? {
        return updateStatus(UploadStatus.PENDING, nodeId)
    }

    private suspend fun markEntityUploading(nodeId: String) {
        updateStatus(UploadStatus.UPLOADING, nodeId)
    }

    /**
     * The local upload row is looked up by the id of the returned NodeDto, so this path expects
     * the server node id to match the queued nodeId. The persisted Uri permission is released and
     * the notification keyed by takenAt.toInt() is cancelled. The upload is then marked DONE, the
     * node is stored locally, and the next upload jobs are enqueued.
     */
    private suspend fun completeUpload(dto: NodeDto) {
        logger.logI(
            TAG, "Upload success id = ${dto.id}"
        )
        uploadRepository.getUploadById(dto.id)?.let {
            fileSystemManager.releasePersistableUriPermission(
                Uri.parse(it.uri)
            )
            notificationsProvider.cancelNotificationById(
                it.takenAt.toInt()
            )
        }

        updateStatus(UploadStatus.DONE, dto.id)

        val nodeEntity: LocalNodeEntity = nodeDtoToLocalNodeEntityMapper.map(dto)

        uploadRepository.updateNode(nodeEntity)

        uploadManager.enqueueUploadJobs()
    }

    /**
     * The status is written first and then read back, so callers get the entity as stored after
     * the update, or null if no row exists for that id.
     */
    private suspend fun updateStatus(status: UploadStatus, nodeId: String): FileUploadEntity? {
        uploadRepository.updateUploadStatus(
            status, nodeId
        )
        val updatedItem = uploadRepository.getUploadById(nodeId)
        logger.logV(TAG, "File status changed to $status: for ${updatedItem?.nodeId}")
        return updatedItem
    }

    companion object {
        private const val TAG = "FlUploadWorker"
        /**
         * UPLOAD_ID and FILE_NAME are the input-data keys that doWork reads with !!, so whoever
         * enqueues this worker must set both.
         */
        const val UPLOAD_ID = "upload_id"
        const val FILE_NAME = "upload_file_name"
        /**
         * This value is sent with every HEAD, GET and PATCH request on the resumable file URL.
         */
        private const val TUS_RESUMABLE_VERSION = "1.0.0"
        private const val DEFAULT_CONTENT_TYPE = "application/octet-stream"
        private const val CHECKSUM_BUFFER_SIZE = 1 shl 15
    }
}
