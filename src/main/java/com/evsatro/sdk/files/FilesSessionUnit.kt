/*
 * Ties the files feature to the session lifecycle. The session manager calls onState, and this
 * unit acts only on STARTS and STOPS. On start it registers the upload and download worker
 * factories with the shared work wizard and opens the coroutine scope. On stop it shuts that scope
 * down, cancels queued download and upload work, and deletes offline files and stored data.
 */
package com.evsatro.sdk.files

import androidx.work.ListenableWorker

import com.evsatro.sdk.core.CoreUtilities
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionState
import com.evsatro.sdk.core.session.SessionUnit
import com.evsatro.sdk.core.work.ChildWorkerFactory
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager
import com.evsatro.sdk.files.internal.core.download.DownloadManager
import com.evsatro.sdk.files.internal.core.download.DownloadWorker
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider
import com.evsatro.sdk.files.internal.core.offline.OfflineFilesManager
import com.evsatro.sdk.files.internal.core.upload.UploadManager
import com.evsatro.sdk.files.internal.core.upload.UploadWorker
import com.evsatro.sdk.files.internal.di.FilesScope
import com.evsatro.sdk.files.internal.di.LibraryLogger
import com.evsatro.sdk.files.internal.usecase.repo.DataCleanupRepository

import javax.inject.Inject

@FilesScope
class FilesSessionUnit @Inject constructor(
    private val coreUtilities: CoreUtilities,
    private val scopeManager: CoroutineScopeManager,
    private val dataCleanupRepo: DataCleanupRepository,
    private val downloadManager: DownloadManager,
    private val uploadManager: UploadManager,
    private val offlineFilesManager: OfflineFilesManager,
    private val notificationsProvider: NotificationsProvider,
    private val uploadWorkerFactory: UploadWorker.Factory,
    @LibraryLogger private val logger: LoggerWrapper
) : SessionUnit {

    /**
     * Maps each worker class to the factory that builds it. The upload factory is injected, while
     * the download factory is built here from the logger, download manager and notifications
     * provider.
     */
    private fun createWorkerFactories(): Map<Class<out ListenableWorker>, ChildWorkerFactory> =
        mapOf(
            UploadWorker::class.java to uploadWorkerFactory,
            DownloadWorker::class.java to DownloadWorker.Factory(
                logger, downloadManager, notificationsProvider
            )
        )

    private suspend fun onStartSession() {
        logger.logI(TAG, "Starts session")
        // Registers a fresh factory map on every start, so a new DownloadWorker.Factory is created
        // each time a session begins.
        createWorkerFactories().forEach {
            coreUtilities.workWizard.addWorkerFactory(it.key, it.value)
        }
        scopeManager.initializeScope()

        logger.logI(TAG, "Session is active")
    }

    private suspend fun onStopSession() {
        logger.logI(TAG, "Stops session")
        // Waits for running coroutines to end before cancelling work and deleting data, so no job
        // is still writing files or records during cleanup.
        scopeManager.shutdownScopeAndWait()
        downloadManager.cancelAllWorks()
        uploadManager.cancelAllWorks()
        offlineFilesManager.removeAllOfflineFiles()
        dataCleanupRepo.deleteAllData()
        logger.logI(TAG, "Sessions is inactive")
    }

    override suspend fun onState(state: SessionState) {
        when (state) {
            SessionState.STARTS -> {
                onStartSession()
            }

            SessionState.STOPS -> {
                onStopSession()
            }

            else -> Unit
        }
    }

    companion object {
        private const val TAG = "FilesSession"
    }
}
