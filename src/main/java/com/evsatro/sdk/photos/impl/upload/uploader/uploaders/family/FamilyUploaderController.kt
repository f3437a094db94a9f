/*
 * Turns the family media counts and the current upload factors into one status that is published
 * on a state flow, and starts or stops upload workers as a side effect of working out each status.
 * The media source and the factors provider each supply a flow, and these are combined. Every
 * combined emission filters the factors down to the blocking ones, then either stops all workers
 * or asks the launcher for workers. The resulting UploaderStatus goes into mutableStateFlow.
 * Nothing is computed or launched until start() is called and collects.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.family

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.upload.FamilyUploader
import com.evsatro.sdk.photos.impl.dagger.modules.upload.UploaderLogger
import com.evsatro.sdk.photos.impl.upload.factors.UploadFactorsProvider
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderController
import com.evsatro.sdk.photos.impl.upload.uploader.worker.UploaderWorkerLauncher
import com.evsatro.sdk.photos.upload.data.UploadFactor
import com.evsatro.sdk.photos.upload.data.UploaderStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@PhotosScope
internal class FamilyUploaderController @Inject constructor(
    private val factorsProvider: UploadFactorsProvider,
    private val mediaSource: FamilyUploaderMediaSource,
    private val credentials: PhotosCredentialRepository,
    @FamilyUploader private val workerLauncher: UploaderWorkerLauncher,
    @UploaderLogger internal val logger: LoggerWrapper,
) : UploaderController {
    companion object {
        private val TAG = UploaderController::class.java.simpleName
    }

    private val mutex = Mutex()


    private val criticalFactors: Set<UploadFactor> = setOf(
        UploadFactor.FAMILY_BACKEND_STORAGE_NOT_READ,
        UploadFactor.FAMILY_BACKEND_STORAGE_LOW_VOLUME,
        UploadFactor.FAMILY_NOT_READ,

        UploadFactor.APP_ANOTHER_INSTALLED,
        UploadFactor.NETWORK_NO_CONNECTION,
        UploadFactor.NETWORK_ROAMING,
        UploadFactor.NETWORK_TOKEN_EXPIRED,
        UploadFactor.NETWORK_CERTIFICATE_PINNING_FAILED,
        UploadFactor.LOGGING_OUT
    )

    /**
     * Until the first combined value arrives, observers see a blocked status with LOGGING_OUT and
     * zero worker, photo and video counts.
     */
    private val defaultUploaderStatus = UploaderStatus(setOf(UploadFactor.LOGGING_OUT), 0, 0, 0)
    internal val mutableStateFlow = MutableStateFlow(defaultUploaderStatus)
    override val stateFlow = mutableStateFlow as StateFlow<UploaderStatus>

    private fun createStatusFlow() =
        combine(
            mediaSource.createSourceMetaFlow(),
            factorsProvider.stateFlow
        ) { meta, factors ->
            val profileId = credentials.getProfileId(true)

            val currentFactors: MutableSet<UploadFactor> = mutableSetOf()
            currentFactors.addAll(factors)
            if (profileId == null) currentFactors.add(UploadFactor.UPLOADER_DISABLED)

            // Only factors listed in criticalFactors, plus a missing profile, are reported and block
            // uploading; all others are dropped here.
            val preventionFactors = currentFactors.intersect(criticalFactors).toMutableSet()
            if (profileId == null) preventionFactors.add(UploadFactor.UPLOADER_DISABLED)
            // For example, 3 photos and 2 videos give 5, and 5 is passed to the launcher if
            // nothing blocks.
            val mediaCount = meta.photoCount + meta.videoCount
            // Blocking wins over pending media: any prevention factor stops every worker, whatever
            // the count. With no factors and zero media, workers are neither launched nor stopped.
            if (preventionFactors.isNotEmpty()) {
                workerLauncher.stopAllWorkers()
            } else if (mediaCount > 0) {
                workerLauncher.tryLaunchWorker(mediaCount)
            }

            // The worker count is read after the launch or stop above, so it reflects that call.
            UploaderStatus(preventionFactors, workerLauncher.activeWorkersCount, meta.photoCount, meta.videoCount)
        }

    override suspend fun start() {
        // Collection holds the mutex for as long as it runs, so a second concurrent start() waits
        // until the first collection ends instead of launching a second pipeline.
        mutex.withLock {
            createStatusFlow()
                .onStart {
                    logger.createChild("FAMILY").logI(TAG, "Started!")
                }
                .collect {
                    if (mutableStateFlow.value != it)
                        mutableStateFlow.value = it
                }
        }
    }
}
