package com.evsatro.sdk.files.internal.core.download

import androidx.lifecycle.LiveData
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import com.evsatro.sdk.files.data.FileTasksSummary
import com.evsatro.sdk.files.data.exceptions.NotEnoughSpaceException
import kotlinx.coroutines.flow.SharedFlow

/**
 * Download operations as Kotlin suspend functions, run by WorkManager one node at a time.
 */
interface DownloadManager {
    val summaryDownloadFlow: SharedFlow<FileTasksSummary>

    suspend fun retryDownload(fileId: String)

    suspend fun enqueueDownloadJobs()

    suspend fun checkStuckDownloads()

    /**
     * The result is a WorkManager ListenableWorker.Result, so this outcome feeds a worker's
     * result.
     */
    suspend fun downloadItem(
        id: String,
        runAttemptCount: Int,
        progressCallback: DownloadManagerImpl.ProgressCallback,
    ): ListenableWorker.Result

    fun updateProgress(fileId: String, progress: Int)

    /**
     * Throws NotEnoughSpaceException, so callers of this suspend call must handle it.
     */
    @Throws(NotEnoughSpaceException::class)
    suspend fun checkEnoughStorageSpace(fileIdsList: List<String>)

    suspend fun cancelAllWorks()

    suspend fun cancelWorkById(workId: String)

    val worksInfo: LiveData<List<WorkInfo>>

    val exceptionHandler: SharedFlow<Throwable>
}
