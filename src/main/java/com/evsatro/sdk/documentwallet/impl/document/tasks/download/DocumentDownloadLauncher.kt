/*
 * Schedules and cancels one-time WorkManager jobs that run DocumentDownloadWorker for a task id.
 * launch enqueues each job as unique work named by the shared tag plus the id, so cancel can reach
 * one job by that name and cancelAll can reach all of them by the tag alone.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.download

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.dagger.LibraryLogger
import com.evsatro.sdk.documentwallet.impl.document.tasks.WorkLauncher
import javax.inject.Inject

@DocumentWalletScope
internal class DocumentDownloadLauncher @Inject constructor(
    private val context: Context,
    @LibraryLogger private val logger: LoggerWrapper
) : WorkLauncher {

    private fun buildDownloadWorkRequest(id: Long): OneTimeWorkRequest {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()
        val inputData = workDataOf(ID_TASK_KEY to id)
        return OneTimeWorkRequestBuilder<DocumentDownloadWorker>()
            .addTag(DOWNLOAD_WORK_TAG)
            .setConstraints(constraints)
            .setInputData(inputData)
            .apply {
                // Expedited execution is requested only on API 31 and above; if the expedited
                // quota is used up, the job runs as ordinary work rather than being rejected.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    this.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            }
            .build()
    }

    override suspend fun launch(id: Long): Boolean {
        logger.logI(TAG, "Launch new task - '$id'")
        // KEEP leaves existing unfinished work under that name in place, so launching id 7 twice
        // keeps the first job for that id; true is returned in both cases.
        WorkManager.getInstance(context).enqueueUniqueWork(
            DOWNLOAD_WORK_TAG + id,
            ExistingWorkPolicy.KEEP,
            buildDownloadWorkRequest(id)
        )
        return true
    }

    override suspend fun cancel(id: Long) {
        WorkManager.getInstance(context)
            .cancelUniqueWork(DOWNLOAD_WORK_TAG + id)
        logger.logW(TAG, "Task with id - '$id' was cancelled!")
    }


    override suspend fun cancelAll() {
        // Every request built above carries this tag, so this call cancels jobs for all ids at
        // once.
        WorkManager.getInstance(context).cancelAllWorkByTag(DOWNLOAD_WORK_TAG)
        logger.logW(TAG, "All tasks was cancelled!")
    }


    companion object {
        private const val DOWNLOAD_WORK_TAG = "EVSATRO_CORE_DOWNLOAD_WORK_TAG"
        const val ID_TASK_KEY = "ID_TASK_KEY"
        private const val TAG = "DownloadTaskLauncher"
    }
}
