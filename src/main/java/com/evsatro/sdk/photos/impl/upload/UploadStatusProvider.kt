/*
 * Merges the states of the auto, forced and family uploader controllers with the upload factors
 * into one UploadStatus state flow, and logs each change. The controllers come from an injected
 * map keyed by uploader type. start() launches each controller's own start, then collects the
 * combined flow into updateStatus, which publishes only values that differ. Until the combined
 * flow first emits, the state holds the controllers' initial states plus the LOGGING_OUT factor.
 */
package com.evsatro.sdk.photos.impl.upload

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderLogger
import com.evsatro.sdk.photos.impl.upload.factors.UploadFactorsProvider
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderController
import com.evsatro.sdk.photos.upload.data.UploadFactor
import com.evsatro.sdk.photos.upload.data.UploadStatus
import com.evsatro.sdk.photos.upload.data.UploaderStatus
import com.evsatro.sdk.photos.upload.data.UploaderType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject

@PhotosScope
class UploadStatusProvider @Inject constructor(
    uploaderStatusProviders: MutableMap<UploaderType, UploaderController>,
    private val factorsProvider: UploadFactorsProvider,
    @UploaderLogger internal val logger: LoggerWrapper,
) {
    /**
     * Serializes start(): a second call suspends until the first call's coroutineScope ends, which
     * needs all three controller starts and the collection to finish.
     */
    private val mutex = Mutex()

    /**
     * The !! throws at construction if the map has no AUTO entry, and the next two fields do the
     * same for FORCED and FAMILY.
     */
    internal val autoUploaderStatusProvider: UploaderController =
        uploaderStatusProviders[UploaderType.AUTO]!!
    internal val forcedUploaderStatusProvider: UploaderController =
        uploaderStatusProviders[UploaderType.FORCED]!!
    internal val familyUploaderStatusProvider: UploaderController =
        uploaderStatusProviders[UploaderType.FAMILY]!!

    private val defaultUploadState: UploadStatus = UploadStatus(
        autoUploaderStatusProvider.stateFlow.value,
        forcedUploaderStatusProvider.stateFlow.value,
        familyUploaderStatusProvider.stateFlow.value,
        setOf(UploadFactor.LOGGING_OUT),
    )

    private val mutableStateFlow = MutableStateFlow(defaultUploadState)
    val stateFlow: StateFlow<UploadStatus> = mutableStateFlow

    /**
     * Builds one uploader's section of the log text; for example, two active items, three queued
     * photos, one queued video and no inactive factors give "AUTO Uploader Status [Active]: In
     * Upload - 2. In Queue - 4 [Photo - 3; Video - 1]".
     */
    private fun StringBuilder.appendUploaderStatus(suffix: String, status: UploaderStatus) {
        var result = ""
        // An uploader is reported as active only when it has no inactive factors.
        val isActive = status.inactiveFactors.isEmpty()
        val inQueue = status.inQueuePhotoCount + status.inQueueVideoCount

        result += "\n$suffix Uploader Status [${if (isActive) "Active" else "Inactive"}]: "

        if (status.activeMediaCount == 0 && inQueue == 0) {
            result += "Nothing to upload!"
        } else {
            result += "In Upload - ${status.activeMediaCount}. "
            var inQueueStr = "In Queue - $inQueue "
            inQueueStr += "[Photo - ${status.inQueuePhotoCount}; "
            inQueueStr += "Video - ${status.inQueueVideoCount}]"
            result += inQueueStr
        }
        if (status.inactiveFactors.isNotEmpty())
            result += "\n\tInactive Factors - ${status.inactiveFactors}"
        append(result)
    }

    private fun buildStatusMessage(status: UploadStatus): String {
        return buildString {
            append("Status updated!")
            appendUploaderStatus("AUTO", status.autoUploaderStatus)
            appendUploaderStatus("FORCED", status.forcedUploaderStatus)
            appendUploaderStatus("FAMILY", status.familyUploaderStatus)
            if (status.factors.isNotEmpty())
                append("\nFactors - ${status.factors}")
        }
    }

    /**
     * combine emits nothing until all four flows have a value, then emits again with the latest of
     * each whenever any of them changes.
     */
    internal fun createStatusFlow() = combine(
        autoUploaderStatusProvider.stateFlow,
        forcedUploaderStatusProvider.stateFlow,
        familyUploaderStatusProvider.stateFlow,
        factorsProvider.stateFlow,
    ) { autoUS, forcedUS, familyUS, factors ->
        UploadStatus(autoUS, forcedUS, familyUS, factors)
    }

    // A status change is important when any set of factors has changed
    private fun isLogImportant(previous: UploadStatus, actual: UploadStatus): Boolean {
        // Changes only to media counts give false, so such updates are logged as not important.
        return listOf(
            previous.factors != actual.factors,
            previous.autoUploaderStatus.inactiveFactors != actual.autoUploaderStatus.inactiveFactors,
            previous.forcedUploaderStatus.inactiveFactors != actual.forcedUploaderStatus.inactiveFactors,
            previous.familyUploaderStatus.inactiveFactors != actual.familyUploaderStatus.inactiveFactors,
        ).filterNotNull().any { it }
    }

    internal fun updateStatus(status: UploadStatus) {
        val previousStatus = mutableStateFlow.value
        // Equal statuses are dropped, so a repeated value updates nothing and writes no log line.
        if (previousStatus != status) {
            mutableStateFlow.value = status
            // The third argument passes the importance worked out from the factor sets of the old
            // and new status.
            logger.logI(TAG, buildStatusMessage(status), isLogImportant(previousStatus, status))
        }
    }

    suspend fun start() = mutex.withLock {
        coroutineScope {
            launch {
                autoUploaderStatusProvider.start()
            }
            launch {
                forcedUploaderStatusProvider.start()
            }
            launch {
                familyUploaderStatusProvider.start()
            }
            // Collection runs inside this scope, so start() stays suspended while the flow is
            // collected, and "Started!" is logged before the first status arrives.
            createStatusFlow().onStart {
                logger.logI(TAG, "Started!")
            }.collect {
                updateStatus(it)
            }
        }
    }

    companion object {
        private const val TAG = "UploadStatusProvider"
    }
}
