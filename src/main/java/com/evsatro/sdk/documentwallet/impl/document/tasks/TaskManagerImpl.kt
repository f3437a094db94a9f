/*
 * Coordinates queued document upload and download tasks that are stored through a database
 * repository. Enqueue calls only write task rows, while `start()` launches two collectors on the
 * injected scope. One collector passes AVAILABLE task ids to the upload or download summary
 * collector. The other hands AVAILABLE tasks without dependencies to a `WorkLauncher` chosen by
 * task type name. A single mutex serializes every public operation, and `jobList` holds the
 * running collectors and also shows whether the manager is started.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks

import android.net.Uri
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.documentwallet.document.data.DocumentSize
import com.evsatro.sdk.documentwallet.document.data.DocumentTask
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.dagger.DownloadDocument
import com.evsatro.sdk.documentwallet.impl.dagger.LibraryLogger
import com.evsatro.sdk.documentwallet.impl.dagger.UploadDocument
import com.evsatro.sdk.documentwallet.impl.document.tasks.database.TaskDatabaseRepository
import com.evsatro.sdk.documentwallet.impl.document.tasks.summary.SummaryCollector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@DocumentWalletScope
internal class TaskManagerImpl @Inject constructor(
    private val scope: CoroutineScope,
    private val databaseRepository: TaskDatabaseRepository,
    private val workLauncherMap: @JvmSuppressWildcards Map<String, WorkLauncher>,
    @UploadDocument private val uploadDocumentSummaryCollector: SummaryCollector,
    @DownloadDocument private val downloadDocumentSummaryCollector: SummaryCollector,
    @LibraryLogger private val logger: LoggerWrapper,
) : TaskManager {

    companion object {
        private const val TAG = "TaskManager"
    }

    private val mutex = Mutex()
    /**
     * Non-empty exactly while started: `start()` adds two jobs, and `stop()` clears the list. It
     * is only touched while the mutex is held.
     */
    private val jobList = mutableListOf<Job>()

    override val uploadDocumentsSummary =
        uploadDocumentSummaryCollector.summaryFlow

    override val downloadDocumentSummary =
        downloadDocumentSummaryCollector.summaryFlow

    /**
     * Callers must already hold the mutex, because `Mutex` is not reentrant. `stop()` relies on
     * this to reuse the helper inside its own lock. Work is cancelled in every launcher before the
     * rows are deleted.
     */
    private suspend fun cancelAllTasksPrivate() {
        logger.logV(TAG, "Cancel all tasks")
        workLauncherMap.forEach { it.value.cancelAll() }
        databaseRepository.deleteAllTasks()
    }

    /**
     * No id-to-type lookup is done here, so every id is passed to every launcher in the map,
     * whatever the task's type.
     */
    private suspend fun cancelTasksPrivate(list: List<Long>) {
        logger.logV(TAG, "Cancel tasks by ids - $list")
        workLauncherMap.forEach { entry ->
            list.forEach { entry.value.cancel(it) }
        }
        databaseRepository.deleteTasksByIds(list)
    }

    /**
     * Each public cancel takes the lock and delegates to a private helper, so it cannot interleave
     * with enqueue, start or stop.
     */
    override suspend fun cancelAllTasks() {
        mutex.withLock {
            cancelAllTasksPrivate()
        }
    }

    override suspend fun cancelTask(taskId: Long) {
        mutex.withLock {
            cancelTasksPrivate(listOf(taskId))
        }
    }

    override suspend fun cancelTasks(list: List<Long>) {
        mutex.withLock {
            cancelTasksPrivate(list)
        }
    }

    override suspend fun enqueueDocumentDownloadTask(
        documentId: Long,
        size: DocumentSize,
        additionalTargetUri: String?
    ) {
        mutex.withLock {
            logger.logV(
                TAG,
                "Enqueue new download task!" +
                        "\n\tDocument id - $documentId " +
                        "\n\tDocument size - $size" +
                        "\n\tAdditional target uri for download - $additionalTargetUri"
            )
            // No launcher is called here; work is dispatched only by the collectors started in
            // `start()`.
            databaseRepository.createDocumentDownloadTask(
                documentId,
                size,
                additionalTargetUri,
            )
        }
    }

    override suspend fun enqueueDocumentUploadTasks(
        uris: List<Uri>,
        documentTypeId: String
    ) {
        mutex.withLock {
            logger.logV(
                TAG,
                "Enqueue new upload tasks!" +
                        "\n\tDocument type id - $documentTypeId " +
                        "\n\tUris for upload - $uris"
            )
            // Creates one upload task row per uri, storing the uri as its string form. An empty
            // list creates nothing.
            uris.forEach { uri ->
                databaseRepository.createDocumentUploadTask(
                    uri.toString(),
                    documentTypeId,
                )
            }
        }
    }

    override suspend fun start() {
        mutex.withLock {
            // Returning inside `withLock` still releases the mutex. This keeps a second `start()`
            // from launching duplicate collectors.
            if (jobList.isNotEmpty()) {
                logger.logW(TAG, "Try start manager. Manager already started!")
                return
            }
            logger.logI(TAG, "Starting manager!")
            jobList.add(
                scope.launch {
                    // Every emission passes each AVAILABLE task id again, so the same id can reach
                    // `addTask` on many emissions. Types other than upload and download are
                    // ignored.
                    databaseRepository
                        .createDocumentTasksForSummaryFlow()
                        .collect { tasks ->
                            tasks.forEach { task ->
                                if (task.state == DocumentTask.State.AVAILABLE) {
                                    when (task.type) {
                                        DocumentTask.Type.UPLOAD_DOCUMENT ->
                                            uploadDocumentSummaryCollector.addTask(task.id)

                                        DocumentTask.Type.DOWNLOAD_DOCUMENT ->
                                            downloadDocumentSummaryCollector.addTask(task.id)

                                        else -> Unit
                                    }
                                }
                            }
                        }
                }
            )
            jobList.add(
                scope.launch {
                    databaseRepository
                        .createDocumentTasksWithoutDependenciesFlow()
                        .collect { tasks ->
                            tasks.forEach { task ->
                                if (task.state == DocumentTask.State.AVAILABLE) {
                                    // The map key is the enum constant's name, so a
                                    // DOWNLOAD_DOCUMENT task looks up the key "DOWNLOAD_DOCUMENT".
                                    // A type with no launcher is skipped. The `return@collect`
                                    // ends only the current emission, and collection continues
                                    // with the next one.
                                    val workLauncher = workLauncherMap[task.type.name] ?: return@forEach
                                    // Stop handling the rest of this batch once a launcher returns true
                                    if (workLauncher.launch(task.id)) return@collect
                                }
                            }
                        }
                }
            )
            logger.logI(TAG, "Manager started!")
        }
    }

    /**
     * The jobs are cancelled first so no further launches happen, then all tasks are cancelled and
     * deleted. Clearing the list afterwards lets `start()` run again. Calling `stop()` when not
     * started still deletes all tasks.
     */
    override suspend fun stop() {
        mutex.withLock {
            logger.logI(TAG, "Stopping manager!")
            jobList.forEach { job ->
                job.cancel()
            }
            cancelAllTasksPrivate()
            jobList.clear()
            logger.logI(TAG, "Manager Stopped!")
        }
    }
}
