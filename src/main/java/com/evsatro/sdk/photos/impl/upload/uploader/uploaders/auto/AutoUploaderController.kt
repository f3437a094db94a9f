/*
 * Drives automatic media upload by merging pending-media counts, the uploader configuration and
 * the current upload factors into one status stream. Each combined emission either stops all
 * workers, when any critical factor is present, or asks the launcher for a worker sized to the
 * pending count, and then builds a status. start() collects that stream inside a mutex, so a
 * second concurrent call waits until the first collection ends. Until the first emission,
 * stateFlow holds a default status marked LOGGING_OUT.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.auto

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.upload.AutoUploader
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderLogger
import com.evsatro.sdk.photos.impl.upload.UploaderConfigurator
import com.evsatro.sdk.photos.impl.upload.factors.UploadFactorsProvider
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderController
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
internal class AutoUploaderController @Inject constructor(
    private val configurator: UploaderConfigurator,
    private val factorsProvider: UploadFactorsProvider,
    private val mediaSource: AutoUploaderMediaSource,
    @AutoUploader private val workerLauncher: UploaderWorkerLauncher,
    @UploaderLogger private val logger: LoggerWrapper,
) : UploaderController {

    private val mutex = Mutex()

    // this factors are non critical and do not need to interrupt the running uploaders
    private val nonCriticalFactors: List<UploadFactor> = listOf(
        UploadFactor.BACKEND_STORAGE_LOW_VOLUME,
        UploadFactor.FAMILY_BACKEND_STORAGE_LOW_VOLUME,
        UploadFactor.FAMILY_BACKEND_STORAGE_NOT_READ,
        UploadFactor.FAMILY_NOT_READ,
    )
    /**
     * Holds every UploadFactor except the four listed above, so LOGGING_OUT and UPLOADER_DISABLED
     * count as critical.
     */
    private val criticalUploadFactors: Set<UploadFactor> by lazy {
        UploadFactor.entries.filter { nonCriticalFactors.contains(it).not() }.toSet()
    }

    private val defaultUploaderStatus = UploaderStatus(
        inactiveFactors = setOf(UploadFactor.LOGGING_OUT),
        inQueuePhotoCount = 0,
        inQueueVideoCount = 0,
        activeMediaCount = 0,
    )
    private val mutableStateFlow = MutableStateFlow(defaultUploaderStatus)
    override val stateFlow: StateFlow<UploaderStatus> = mutableStateFlow

    private fun createUploaderStatusFlow(): Flow<UploaderStatus> {
        return combine(
            mediaSource.createSourceMetaFlow(),
            configurator.stateFlow,
            factorsProvider.stateFlow

        ) { meta, configuration, factors ->
            val uploadFactors = factors.toMutableSet()
            // A disabled auto-upload setting adds a critical factor, so this alone stops all
            // workers.
            if (!configuration.isAutoUploadEnabled) {
                uploadFactors.add(UploadFactor.UPLOADER_DISABLED)
            }

            // only critical factors stop the uploaders
            val realFactors = uploadFactors.intersect(criticalUploadFactors)
            // Example: factors {BACKEND_STORAGE_LOW_VOLUME} with auto-upload on leave realFactors
            // empty, so uploading continues and no factor is reported.
            val isDisabled = realFactors.isNotEmpty()
            val isVideoIncluded =
                realFactors.isEmpty() && configuration.isAutoUploadVideoEnabled

            val photosCount = meta.photoCount
            val videoCount = meta.videoCount
            // This sum includes videos even when video upload is off: 3 photos and 2 videos give
            // tryLaunchWorker(5).
            val allCount = photosCount + videoCount

            if (isDisabled) {
                workerLauncher.stopAllWorkers()
            } else if (allCount > 0) {
                workerLauncher.tryLaunchWorker(allCount)
            }
            // Photos are reported as queued unless uploading is disabled, while videos also need
            // the video setting on; activeMediaCount is read from the launcher after the stop or
            // launch call above.
            UploaderStatus(
                inactiveFactors = realFactors,
                activeMediaCount = workerLauncher.activeWorkersCount,
                inQueuePhotoCount = if (isDisabled) 0 else meta.photoCount,
                inQueueVideoCount = if (isVideoIncluded) meta.videoCount else 0,
            )
        }
    }

    /**
     * Suspends for as long as the combined flow keeps emitting, holding the mutex the whole time.
     */
    override suspend fun start() = mutex.withLock {
        createUploaderStatusFlow()
            .onStart {
                // A child logger is created each time collection starts.
                logger.createChild("AUTO").logI(TAG, "Started!")
            }
            .collect {
                if (mutableStateFlow.value != it) {
                    mutableStateFlow.value = it
                }
            }
    }

    companion object {
        private const val TAG = "UploaderStatus"
    }
}
