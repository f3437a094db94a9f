/*
 * Schedules one-time WorkManager uploads for tasks and caps unfinished upload work at five.
 * launch, cancel and cancelAll share one Mutex, so the check-then-enqueue sequence in launch is
 * not interleaved with another launch or cancellation in this instance. launch looks up the task's
 * document id through the database repository and passes both ids to the worker as input data. The
 * tags on each request let later queries and cancellations find that work.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.upload

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.workDataOf
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.dagger.LibraryLogger
import com.evsatro.sdk.documentwallet.impl.document.tasks.WorkLauncher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.work.WorkManager
import javax.inject.Inject

@DocumentWalletScope
internal class UploadWorkLauncher @Inject constructor(
    private val context: Context,
    private val databaseRepository: UploadDatabaseRepository,
    @LibraryLogger private val logger: LoggerWrapper,
) : WorkLauncher {

    companion object {
        private const val TAG = "UploadTaskLauncher"
        /**
         * The cap counts every unfinished piece of work with the shared tag, so enqueued and
         * blocked requests count as well as running ones.
         */
        private const val MAX_ACTIVE_TASK_COUNT = 5
        private const val UPLOAD_WORK_TAG = "DOCUMENT_WALLET_UPLOAD_WORK_TAG"
        const val ID_TASK_KEY = "ID_TASK_KEY"
        const val ID_DOCUMENT_KEY = "ID_DOCUMENT_KEY"
    }

    /**
     * The lock is held across the blocking WorkManager queries, so the count and the enqueue see
     * one consistent step.
     */
    private val mutex: Mutex = Mutex()

    private fun buildUploadingWorkRequest(taskId: Long, documentId: Long): OneTimeWorkRequest {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .setRequiresBatteryNotLow(false)
            .setRequiresCharging(false)
            .setRequiresDeviceIdle(false)
            .setRequiresStorageNotLow(false)
            .build()
        val inputData = workDataOf(
            ID_TASK_KEY to taskId,
            ID_DOCUMENT_KEY to documentId
        )
        // The shared tag serves the count and cancelAll, the shared tag plus id serves cancel and
        // the unique work name, and the bare id serves isTaskInQueue.
        return OneTimeWorkRequestBuilder<UploadingWorker>()
            .addTag(UPLOAD_WORK_TAG)
            .addTag(UPLOAD_WORK_TAG + taskId)
            .addTag(taskId.toString())
            .setConstraints(constraints)
            .setInputData(inputData)
            .apply {
                // Expedited work is requested only on API 31 and above; when expedited quota runs
                // out, the request falls back to ordinary work.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                }
            }.build()
    }

    /**
     * get() blocks the calling thread until WorkManager returns its list of work infos.
     */
    private fun getActiveWorkerCount() = WorkManager.getInstance(context).getWorkInfosByTag(UPLOAD_WORK_TAG)
        .get().filterNot { it.state.isFinished }.count()

    private fun isTaskInQueue(taskId: Long) = WorkManager.getInstance(context).getWorkInfosByTag(UPLOAD_WORK_TAG)
        .get().any { taskId.toString() in it.tags && !it.state.isFinished }

    override suspend fun cancel(taskId: Long) {
        mutex.withLock {
            WorkManager.getInstance(context).cancelAllWorkByTag(UPLOAD_WORK_TAG + taskId)
        }
    }

    override suspend fun cancelAll() {
        mutex.withLock {
            WorkManager.getInstance(context).cancelAllWorkByTag(UPLOAD_WORK_TAG)
        }
    }

    override suspend fun launch(taskId: Long): Boolean {
        mutex.withLock {
            logger.logI(TAG, "Try run new task")

            if (isTaskInQueue(taskId)) {
                logger.logI(TAG, "Task already in queue!")
                return false
            }

            val activeWorkerCount = getActiveWorkerCount()
            // With 4 unfinished uploads the task is enqueued; with 5 it only logs and returns
            // false, and nothing here retries it later.
            if (activeWorkerCount < MAX_ACTIVE_TASK_COUNT) {
                val documentId = databaseRepository.getDocumentIdByTaskId(taskId)
                if (documentId == null) {
                    logger.logW(TAG, "Document with for upload is not found! Return.")
                    return false
                }
                // KEEP means that if unique work with this name already exists, the new request is
                // dropped.
                WorkManager.getInstance(context).enqueueUniqueWork(
                    UPLOAD_WORK_TAG + taskId,
                    ExistingWorkPolicy.KEEP,
                    buildUploadingWorkRequest(taskId, documentId)
                )
                logger.logV(TAG, "Created and run new workers for task")
                return true
            } else logger.logI(
                TAG,
                "The number of workers has reached the limit. Worker count - [${activeWorkerCount}/$MAX_ACTIVE_TASK_COUNT]"
            )
            return false
        }
    }
}
