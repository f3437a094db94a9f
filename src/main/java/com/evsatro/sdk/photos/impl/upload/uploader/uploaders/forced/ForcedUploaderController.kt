/*
 * Watches the forced-upload queue counts and the current upload factors together, turning each
 * combined update into an UploaderStatus while starting or stopping upload workers. start() holds
 * a mutex for the whole collection, so a second concurrent call waits until the first collection
 * ends. Each distinct status is pushed into stateFlow. Critical factors take priority: when any is
 * present, workers are stopped and the reported counts are zeroed.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.forced

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.upload.ForcedUploader
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderLogger
import com.evsatro.sdk.photos.impl.upload.factors.UploadFactorsProvider
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderController
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderMediaSource
import com.evsatro.sdk.photos.impl.upload.uploader.worker.UploaderWorkerLauncher
import com.evsatro.sdk.photos.upload.data.UploadFactor
import com.evsatro.sdk.photos.upload.data.UploaderStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject

@PhotosScope
internal class ForcedUploaderController @Inject constructor(
    private val factorsProvider: UploadFactorsProvider,
    private val mediaSource: ForcedUploaderMediaSource,
    @ForcedUploader
    private val workerLauncher: UploaderWorkerLauncher,
    @UploaderLogger
    internal val logger: LoggerWrapper,
) : UploaderController {

    companion object {
        private const val TAG = "UploaderController"
    }

    private val mutex = Mutex()

    /**
     * Any one of these factors blocks uploading; all other factors from the provider are dropped
     * from the reported status.
     */
    private val criticalFactors = setOf(
        UploadFactor.LOCAL_STORAGE_PERMISSIONS_NOT_GRANTED,
        UploadFactor.BACKEND_STORAGE_NOT_READ,

        UploadFactor.BACKEND_STORAGE_LOW_VOLUME,
        UploadFactor.APP_ANOTHER_INSTALLED,

        UploadFactor.NETWORK_NO_CONNECTION,
        UploadFactor.NETWORK_ROAMING,
        UploadFactor.NETWORK_TOKEN_EXPIRED,
        UploadFactor.NETWORK_CERTIFICATE_PINNING_FAILED,

        UploadFactor.LOGGING_OUT,
    )
    /**
     * Observers see this value until start() emits its first combined status, so uploading reads
     * as blocked by LOGGING_OUT, with zero counts, before any data arrives.
     */
    private val defaultUploaderStatus = UploaderStatus(
        setOf(UploadFactor.LOGGING_OUT), 0, 0, 0
    )

    private val mutableStateFlow = MutableStateFlow(defaultUploaderStatus)
    override val stateFlow: StateFlow<UploaderStatus> = mutableStateFlow

    /**
     * combine emits only after both sources have produced a value, then again whenever either
     * changes. For example, 3 photos, 2 videos and no critical factor call tryLaunchWorker(5), and
     * the status reports 3 and 2.
     */
    private fun createStatusFlow(): Flow<UploaderStatus> {
        return combine(
            mediaSource.createSourceMetaFlow(),
            factorsProvider.stateFlow
        ) { sourceMeta, factors ->
            // Only the factors that block uploading are reported
            val allFactors = factors intersect criticalFactors
            val criticalFactorsDetected = allFactors.isNotEmpty()
            val totalActiveVolume = sourceMeta.photoCount + sourceMeta.videoCount

            // Stopping wins over launching; with zero volume and no critical factor, the workers
            // are left untouched.
            when {
                criticalFactorsDetected -> workerLauncher.stopAllWorkers()
                totalActiveVolume > 0 -> workerLauncher.tryLaunchWorker(totalActiveVolume)
            }

            // activeWorkersCount is read after the stop or launch call above on the same update.
            UploaderStatus(
                allFactors,
                workerLauncher.activeWorkersCount,
                if (criticalFactorsDetected) 0 else sourceMeta.photoCount,
                if (criticalFactorsDetected) 0 else sourceMeta.videoCount,
            )
        }
    }

    override suspend fun start() {
        // The lock stays held while collect runs, which lasts as long as the combined flow keeps
        // emitting or the caller's coroutine is cancelled.
        mutex.withLock {
            createStatusFlow()
                .onStart {
                    // Runs once per start() call, before the first status is collected.
                    logger.createChild("FORCED")
                        .logI(TAG, "Started!")
                }
                .collect { status ->
                    if (mutableStateFlow.value != status) {
                        mutableStateFlow.value = status
                    }
                }
        }
    }
}
