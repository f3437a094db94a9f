/*
 * Runs as a WorkManager coroutine worker that takes one media item at a time from an item provider
 * and uploads it, looping until the provider returns null. The input data picks an uploader type,
 * and that type selects the policy provider and whether the family or the personal item provider
 * and database are used. Each upload result goes to its own handler, which updates the item's
 * state in the selected database and reacts to failure factors. The worker moves to the foreground
 * once it has its first item. The policy registration made at the start is removed in a finally
 * block, and Factory builds each instance from injected dependencies.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.photos.ServicePhotoUpload
import com.evsatro.sdk.core.network.services.photos.data.MediaUploadResult
import com.evsatro.sdk.core.network.services.user.ServiceUser
import com.evsatro.sdk.core.utils.StringUtilsKt.beautyTime
import com.evsatro.sdk.core.work.ChildWorkerFactory
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderLogger
import com.evsatro.sdk.photos.impl.events.EventManager
import com.evsatro.sdk.photos.impl.events.data.InternalEvent
import com.evsatro.sdk.photos.impl.upload.UploadNotificator
import com.evsatro.sdk.photos.impl.upload.database.UploadDatabaseRepository
import com.evsatro.sdk.photos.impl.upload.database.data.UploaderItem
import com.evsatro.sdk.photos.impl.upload.item.UploaderItemProvider
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicyProvider
import com.evsatro.sdk.photos.upload.data.UploadState
import com.evsatro.sdk.photos.upload.data.UploaderType
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Holds both the family and the personal provider and database; runWork uses exactly one pair per
 * run, chosen by the uploader type.
 */
internal class UploaderWorker(
    private val context: Context,
    private val parameters: WorkerParameters,
    private val events: EventManager,
    private val policyProviders: Map<UploaderType, @JvmSuppressWildcards UploaderPolicyProvider>,
    private val notifications: UploadNotificator,
    private val personalItemProvider: UploaderItemProvider,
    private val familyItemProvider: UploaderItemProvider,
    private val personalDatabase: UploadDatabaseRepository,
    private val familyDatabase: UploadDatabaseRepository,
    private val servicePhotoUpload: ServicePhotoUpload,
    private val serviceUser: ServiceUser,
    private val credentials: PhotosCredentialRepository,
    private val loggerWrapper: LoggerWrapper,
) : CoroutineWorker(context, parameters) {

    /**
     * True when at least one factor is in retryFactor, whatever else the set holds; for example
     * {UNKNOWN_HOST, X} counts as retryable even if X is not in the set.
     */
    private fun allowRetry(factors: Set<MediaUploadResult.Factor>): Boolean {
        return factors.intersect(retryFactor).isNotEmpty()
    }

    private fun anyCritical(factors: Set<MediaUploadResult.Factor>): Boolean {
        return factors.intersect(criticalFactors).isNotEmpty()
    }

    /**
     * For example, AUTO with work number 2 gives a child logger labelled "AUTO" and "Worker - 2".
     */
    private fun createLogger(uploaderType: UploaderType, workNumber: Int): LoggerWrapper {
        return loggerWrapper.createChild(uploaderType.name, "Worker - $workNumber")
    }

    /**
     * runWork calls this before its try block, so this exception skips the worker's catch branches
     * and the finally block that unregisters the policy.
     */
    private fun getUploadPolicy(uploaderType: UploaderType): UploaderPolicyProvider {
        return policyProviders[uploaderType] ?: throw IllegalArgumentException(
            "Critical Exception! Uploader policy is not found with such uploader type - $uploaderType!"
        )
    }

    /**
     * Compares the string exactly with the enum names; a missing key yields null and falls into
     * the exception branch, which, like getUploadPolicy, is thrown outside runWork's try block.
     */
    private fun getUploaderType(): UploaderType {
        val param = inputData.getString(UPLOADER_TYPE)
        return when (param) {
            UploaderType.FORCED.name -> UploaderType.FORCED
            UploaderType.FAMILY.name -> UploaderType.FAMILY
            UploaderType.AUTO.name -> UploaderType.AUTO
            else -> throw IllegalArgumentException(
                "Critical Exception! Wrong $UPLOADER_TYPE parameter - `$param`! " +
                        "UploaderType is not found with such parameter!"
            )
        }
    }

    /**
     * Each factor is handled on its own, so a set holding both TOKEN_EXPIRED and QUOTA_EXCEEDED
     * pushes the event and also requests the user; other factors do nothing here. Both the failed
     * and the interrupted handlers call this.
     */
    private suspend fun processFactors(
        factors: Set<MediaUploadResult.Factor>
    ) {
        factors.forEach {
            when (it) {
                MediaUploadResult.Factor.TOKEN_EXPIRED -> {
                    events.pushEvent(InternalEvent.TokenExpiredEvent(true))
                }
                MediaUploadResult.Factor.QUOTA_EXCEEDED -> {
                    val profile = credentials.getProfileId()!!
                    serviceUser.getUser(profile, false)
                }
                else -> Unit
            }
        }
    }

    /**
     * Factors are processed before the database is touched, and the retry check comes first, so a
     * retryable factor decides the outcome even if another branch could match. An empty factor set
     * ends in the else branch and marks the item failed.
     */
    private suspend fun processFailedResult(
        uploadDatabaseRepository: UploadDatabaseRepository,
        uploaderItem: UploaderItem,
        failed: MediaUploadResult.Failed,
        maxRetryCount: Int,
        logger: LoggerWrapper
    ) {
        val factors = failed.factors
        processFactors(factors)
        val t = failed.throwable
        val msg = buildString {
            append(
                when {
                    allowRetry(factors) -> {
                        // The item goes back to pending, so a later call to provide can return it
                        // again.
                        uploadDatabaseRepository.markUploaderPending(uploaderItem)
                        "Upload failed! Allow Retry. Mark media as pending."
                    }
                    anyCritical(factors) -> {
                        uploadDatabaseRepository.updateUploadState(
                            uploaderItem.mediaId, UploadState.CRITICAL_ERROR
                        )
                        "Upload critical error!"
                    }
                    else -> {
                        // maxRetryCount comes from the input data and is 0 when the key is
                        // missing.
                        uploadDatabaseRepository.markUploaderFailed(maxRetryCount, uploaderItem)
                        "Upload failed!"
                    }
                }
            )
            // For example, factors {UNKNOWN_HOST} give "Upload failed! Allow Retry. Mark media as
            // pending. Reasons - [UNKNOWN_HOST]."
            if (failed.factors.isNotEmpty()) {
                append(" Reasons - ${failed.factors}.")
            }
        }
        // Logs at warning level either way; the throwable is attached only when the result carries
        // one.
        if (t != null) logger.logW(TAG, msg, t, initialize = true)
        else logger.logW(TAG, msg, initialize = true)
    }

    /**
     * Unlike a failure, an interruption always sets INTERRUPTED and resets the retry counter and
     * nextRetryAt to 0, whatever the factors are. Logging happens before the factors are
     * processed.
     */
    private suspend fun processInterruptedResult(
        uploadDatabaseRepository: UploadDatabaseRepository,
        uploaderItem: UploaderItem,
        interrupted: MediaUploadResult.Interrupted,
        logger: LoggerWrapper
    ) {
        val factors = interrupted.factors
        val t = interrupted.throwable
        val msg = buildString {
            append("Upload interrupted!")
            if (factors.isNotEmpty()) {
                append(" Reasons - $factors.")
            }
        }
        if (t != null) logger.logW(TAG, msg, t, initialize = true)
        else logger.logW(TAG, msg, initialize = true)
        processFactors(factors)
        uploadDatabaseRepository.updateUploadStateAndRetryCounter(
            mediaId = uploaderItem.mediaId,
            state = UploadState.INTERRUPTED,
            retryCount = 0,
            nextRetryAt = 0
        )
    }

    private suspend fun processSucceedResult(
        uploadDatabaseRepository: UploadDatabaseRepository,
        uploaderItem: UploaderItem,
        success: MediaUploadResult.Success,
        logger: LoggerWrapper
    ) {
        logger.logI(TAG, "Upload successfully!", initialize = true)
        // Passes the media returned by the upload service, so the stored record reflects the
        // server's result.
        uploadDatabaseRepository.markUploaderDone(
            uploaderItem = uploaderItem,
            media = success.media,
            logger = logger
        )
    }

    private suspend fun showNotification() {
        try {
            // Uses the same ForegroundInfo as getForegroundInfo, then suspends for
            // NOTIFICATION_DELAY (5000 ms) before the first upload starts.
            setForeground(notifications.getForegroundInfo())
            delay(NOTIFICATION_DELAY)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the worker during the delay reaches runWork's
            // cancellation branch instead of being swallowed below.
            throw e
        } catch (e: Throwable) {
            // Showing the foreground notification is best-effort; failures are ignored.
        }
    }

    /**
     * Runs the upload loop on the IO dispatcher.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        return@withContext runWork()
    }

    private suspend fun runWork(): Result {
        // Both values default to 0 when the key is absent.
        val workNumber: Int = inputData.getInt(WORK_NUMBER, 0)
        val maxRetryCount: Int = inputData.getInt(MAX_RETRY_COUNT, 0)
        val uploaderType = getUploaderType()
        val uploaderPolicyProvider = getUploadPolicy(uploaderType)
        // Only FAMILY uses the family provider; FORCED and AUTO share the personal one. The
        // database is chosen by the same rule just below.
        val itemProvider = when (uploaderType) {
            UploaderType.FAMILY -> familyItemProvider
            else -> personalItemProvider
        }
        val database = when {
            uploaderType == UploaderType.FAMILY -> familyDatabase
            else -> personalDatabase
        }
        val logger = createLogger(uploaderType, workNumber)
        logger.logI(TAG, "Start worker", initialize = true)
        // Declared outside the try so the catch branches can see which item was in progress.
        var mediaId: Long? = null
        try {
            // Registered under the work number as a string; the finally block unregisters with the
            // same key, so every exit from the try releases it.
            val uploaderPolicy = uploaderPolicyProvider.registerAndGetPolicy(workNumber.toString())
            // Ensures the foreground notification is requested at most once per run, not once per
            // item.
            var isNotificationPinned = false
            // The loop ends only through the return on a null item or through an exception.
            while (true) {
                // Cleared before each provide call, so an error while fetching the next item does
                // not mark the item already handled.
                mediaId = null
                val itemProviderStartTime = System.currentTimeMillis()
                val uploaderItem = itemProvider.provide(uploaderType, uploaderPolicy, logger)
                val itemProviderEndTime = System.currentTimeMillis()
                // Wall-clock milliseconds spent in provide, formatted by beautyTime only for the
                // log line below.
                val provideTime = itemProviderEndTime - itemProviderStartTime

                // If the first call already returns null, the worker succeeds without ever going
                // to the foreground.
                if (uploaderItem == null) {
                    logger.logW(TAG, "Media for upload is not founded! End worker!", initialize = true)
                    logger.logI(TAG, "Worker completed successfully!", initialize = true)
                    return Result.success()
                }

                mediaId = uploaderItem.mediaId
                val workLogger = logger.createChild("id - `${uploaderItem.mediaId}`")
                workLogger.logV(
                    TAG,
                    "Start uploading a new media [fetch time - ${beautyTime(provideTime)}." +
                            "\nUpload meta - ${uploaderItem.uploadMeta}", initialize = true
                )
                // Deferred until an item exists, so a run with nothing to upload shows no
                // notification.
                if (!isNotificationPinned) {
                    showNotification()
                    isNotificationPinned = true
                }
                // Every result kind is handled and the loop then continues, so one failed or
                // interrupted item does not stop the worker.
                when (
                    val result: MediaUploadResult = servicePhotoUpload.upload(
                        uploaderItem.uploadMeta, workLogger
                    )
                ) {
                    is MediaUploadResult.Success -> {
                        processSucceedResult(
                            uploadDatabaseRepository = database,
                            uploaderItem = uploaderItem,
                            success = result,
                            logger = workLogger
                        )
                    }
                    is MediaUploadResult.Interrupted -> {
                        processInterruptedResult(
                            uploadDatabaseRepository = database,
                            uploaderItem = uploaderItem,
                            interrupted = result,
                            logger = workLogger
                        )
                    }
                    is MediaUploadResult.Failed -> {
                        processFailedResult(
                            uploadDatabaseRepository = database,
                            uploaderItem = uploaderItem,
                            failed = result,
                            maxRetryCount = maxRetryCount,
                            logger = workLogger
                        )
                    }
                }
            }
        } catch (e: CancellationException) {
            // Every UPLOADING row in the selected database is switched, not only the current item,
            // and the run reports failure.
            logger.logE(TAG, "Worker cancelled! Mark all uploading elements as interrupted!", e, true)
            database.switchAllUploadStates(
                from = UploadState.UPLOADING,
                to = UploadState.INTERRUPTED,
            )
            return Result.failure()
        } catch (e: Throwable) {
            logger.logE(TAG, "Critical worker error!", e, true)
            // Only the item being handled last is marked. If the error happens while an item is
            // being provided, mediaId is null and no state changes.
            mediaId?.let { database.updateUploadState(it, UploadState.CRITICAL_ERROR) }
            return Result.failure()
        } finally {
            // Runs after success, after cancellation and after any other error inside the try.
            uploaderPolicyProvider.unregisterPolicy(workNumber.toString())
        }

    }

    /**
     * WorkManager may ask for this directly; it returns the same info that showNotification passes
     * to setForeground.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo = notifications.getForegroundInfo()

    @PhotosScope
    internal class Factory @Inject constructor(
        private val policyProviders: Map<UploaderType, @JvmSuppressWildcards UploaderPolicyProvider>,
        @FamilyQualifier
        private val familyItemProvider: UploaderItemProvider,
        private val personalItemProvider: UploaderItemProvider,
        private val notifications: UploadNotificator,
        private val servicePhotoUpload: ServicePhotoUpload,
        private val serviceUser: ServiceUser,
        private val credentials: PhotosCredentialRepository,
        private val personalDatabase: UploadDatabaseRepository,
        @FamilyQualifier
        private val familyDatabase: UploadDatabaseRepository,
        private val events: EventManager,
        @UploaderLogger
        private val logger: LoggerWrapper,
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, parameters: WorkerParameters): CoroutineWorker {
            return UploaderWorker(
                context = appContext,
                parameters = parameters,
                events = events,
                policyProviders = policyProviders,
                notifications = notifications,
                personalItemProvider = personalItemProvider,
                familyItemProvider = familyItemProvider,
                personalDatabase = personalDatabase,
                familyDatabase = familyDatabase,
                servicePhotoUpload = servicePhotoUpload,
                serviceUser = serviceUser,
                credentials = credentials,
                loggerWrapper = logger,
            )
        }
    }

    companion object {
        private const val TAG = "UploaderWorker"
        private const val NOTIFICATION_DELAY = 5000L

        /**
         * Input data keys read by runWork; whoever enqueues this worker must set UPLOADER_TYPE to
         * one of the three enum names.
         */
        const val UPLOADER_TYPE = "UPLOADER_TYPE"
        const val WORK_NUMBER = "WORK_NUMBER"
        const val MAX_RETRY_COUNT = "MAX_RETRY_COUNT"

        /**
         * A failure with any of these factors puts the item back to pending instead of marking it
         * failed.
         */
        private val retryFactor = setOf(
            MediaUploadResult.Factor.TOKEN_EXPIRED,
            MediaUploadResult.Factor.QUOTA_EXCEEDED,
            MediaUploadResult.Factor.UNKNOWN_HOST,
            MediaUploadResult.Factor.PROXY_UPLOAD_IS_NOT_AVAILABLE,
            MediaUploadResult.Factor.RESOURCE_IS_NOT_FOUND,
            MediaUploadResult.Factor.FILE_MODIFIED,
            MediaUploadResult.Factor.SSL_HANDSHAKE_ERROR,
            MediaUploadResult.Factor.SSL_PINNING_ERROR,
            MediaUploadResult.Factor.SSL_PEER_UNVERIFIED,
        )

        private val criticalFactors = emptySet<MediaUploadResult.Factor>()
    }
}
