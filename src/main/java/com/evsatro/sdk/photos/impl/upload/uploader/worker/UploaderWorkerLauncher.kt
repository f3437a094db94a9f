/*
 * Enqueues upload work in WorkManager while keeping the unfinished requests under this uploader's
 * tag below a configured maximum. tryLaunchWorker counts those requests and, if room remains,
 * enqueues one request built by buildWorkRequest; stopAllWorkers cancels everything under the same
 * tag, and both methods share the instance lock.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.worker

import androidx.work.OutOfQuotaPolicy
import android.os.Build
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.upload.UploaderConfigurator
import com.evsatro.sdk.photos.upload.data.UploaderType
import dagger.Lazy
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

internal class UploaderWorkerLauncher(
    private val uploaderType: UploaderType,
    private val maxWorkerNumber: Int,
    private val configurator: UploaderConfigurator,
    private val workManager: Lazy<WorkManager>,
    private val logger: LoggerWrapper
) {
    companion object {
        private const val TAG = "WorkerLauncher"
        private const val UPLOAD_WORK_TAG_PREFIX = "UPLOAD_WORK_TAG"
    }

    /**
     * Adds the uploader type to the prefix, so each type's work is counted and cancelled on its
     * own.
     */
    private val workerTag = UPLOAD_WORK_TAG_PREFIX + uploaderType
    private val workerCounter = AtomicInteger(0)

    private fun buildWorkRequest(workerTag: String): OneTimeWorkRequest {
        // Only a connected network is required; the false flags, -1 delays and empty trigger set
        // leave every other condition off.
        val constraints = Constraints(
            NetworkType.CONNECTED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            emptySet()
        )
        val inputValues = HashMap<String, Any?>()
        inputValues["UPLOADER_TYPE"] = uploaderType.name
        // Numbers built requests from 1 upward for this launcher.
        inputValues["WORK_NUMBER"] = workerCounter.incrementAndGet()
        inputValues["MAX_RETRY_COUNT"] = configurator.stateFlow.value.maxRetryCount
        val workData = Data.Builder().putAll(inputValues).build()
        val builder = OneTimeWorkRequest.Builder(UploaderWorker::class.java).addTag(workerTag)
        // constraints and input data go into the request's work spec
        builder.setConstraints(constraints)
        builder.setInputData(workData)
        // Expedited from API 31 on; when out of quota it runs as ordinary work.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        }
        return builder.build()
    }

    /**
     * Blocks on the WorkManager query and counts tagged requests that have not yet succeeded,
     * failed or been cancelled.
     */
    val activeWorkersCount: Int
        get() = workManager.get().getWorkInfosByTag(workerTag).get()
            .filter {
                !it.state.isFinished
            }.size

    @Synchronized
    fun stopAllWorkers() {
        workManager.get().cancelAllWorkByTag(workerTag)
    }

    @Synchronized
    fun tryLaunchWorker(workersToLaunch: Int) {
        if (workersToLaunch <= 0) return
        val activeWorkersCount = activeWorkersCount
        // Max 3 with 1 active leaves 2 and queues one request; 3 or more active gives 0 and queues
        // none.
        val newWorkersAvailable = max(0, maxWorkerNumber - activeWorkersCount)
        if (newWorkersAvailable > 0) {
            logger.logI(TAG, "Run new workers. In progress $activeWorkersCount from $maxWorkerNumber.")
            // The name is random on each call, so KEEP never finds existing work of that name to
            // keep.
            workManager.get().enqueueUniqueWork(
                UUID.randomUUID().toString(),
                ExistingWorkPolicy.KEEP,
                buildWorkRequest(workerTag)
            )
            logger.logI(TAG, "New worker queued up!")
        }
    }
}
