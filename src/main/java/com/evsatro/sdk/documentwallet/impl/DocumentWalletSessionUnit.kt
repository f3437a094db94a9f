/*
 * Ties the document wallet's setup and teardown to session state changes delivered through
 * onState. On STARTS it registers the download and upload worker factories with the core work
 * wizard. On STOPS it stops the task manager, clears every database table and the document cache,
 * sets the master key to null, and cancels child coroutines of the shared scope. ACTIVE and
 * INACTIVE only log a message.
 */
package com.evsatro.sdk.documentwallet.impl

import kotlinx.coroutines.cancelChildren
import androidx.work.ListenableWorker
import com.evsatro.sdk.core.CoreUtilities
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionState
import com.evsatro.sdk.core.session.SessionUnit
import com.evsatro.sdk.core.work.ChildWorkerFactory
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManager
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepository
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.dagger.LibraryLogger
import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase
import com.evsatro.sdk.documentwallet.impl.document.tasks.TaskManager
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.DocumentDownloadWorker
import com.evsatro.sdk.documentwallet.impl.document.tasks.upload.UploadingWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import javax.inject.Inject

@DocumentWalletScope
internal class DocumentWalletSessionUnit @Inject constructor(
    private val coreUtilities: CoreUtilities,
    private val database: DocumentWalletDatabase,
    private val cacheManager: DocumentCacheManager,
    private val taskManager: TaskManager,
    private val uploadWorkerFactory: UploadingWorker.Factory,
    private val downloadWorkerFactory: DocumentDownloadWorker.Factory,
    private val credentialsRepository: WalletCredentialRepository,
    private val scope: CoroutineScope,
    @LibraryLogger
    val logger: LoggerWrapper,
) : SessionUnit {
    companion object {
        private const val TAG = "DocumentWalletSession"
    }

    /**
     * Pairs each worker class with the injected factory that builds it; a new map is made on every
     * call, so a repeated start registers the same two pairs again.
     */
    private fun createWorkerFactories(): Map<Class<out ListenableWorker>, ChildWorkerFactory> = mapOf(
        DocumentDownloadWorker::class.java to downloadWorkerFactory,
        UploadingWorker::class.java to uploadWorkerFactory,
    )

    /**
     * Each map entry becomes a separate addWorkerFactory call on the core work wizard.
     */
    private fun onStartSession() {
        createWorkerFactories().forEach { (workerClass, workerFactory) ->
            coreUtilities.workWizard.addWorkerFactory(workerClass, workerFactory)
        }
    }

    /**
     * The steps run one after another in the order written, so if one throws, the exception leaves
     * onState and the later steps are skipped. The final cancelChildren cancels only the scope's
     * children and leaves the scope's own job active, so the scope can still launch work
     * afterwards.
     */
    private suspend fun onStopSession() {
        taskManager.stop()
        database.clearAllTables()
        cacheManager.clearAllCache()
        credentialsRepository.setMasterKey(null)

        // Look up the scope's job in its context and hand it on when present
        (scope.coroutineContext.get(Job.Key) as Job?)?.let { it.cancelChildren() }
    }

    /**
     * States other than the four listed fall into the else branch and are ignored without logging.
     */
    override suspend fun onState(state: SessionState) {
        when (state) {
            SessionState.STARTS -> {
                logger.logI(TAG, "Starts session")
                onStartSession()
            }

            SessionState.ACTIVE -> {
                logger.logI(TAG, "Session is active")
            }

            SessionState.STOPS -> {
                logger.logI(TAG, "Stops session")
                onStopSession()
            }

            SessionState.INACTIVE -> {
                logger.logI(TAG, "Sessions is inactive")
            }

            else -> Unit
        }
    }
}
