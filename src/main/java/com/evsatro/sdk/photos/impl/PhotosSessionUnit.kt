/*
 * Drives the photos module through the session lifecycle by reacting to each SessionState passed
 * to onState. On STARTS it registers the photos worker factories and launches the family
 * controller and the family websocket handler in the shared scope. On ACTIVE it launches the
 * uploader and the websocket handler, then prepares both the personal and the family-qualified
 * timelines. On STOPS it cancels everything launched in that scope, stops each feature and wipes
 * the scanner state, both preference repositories and both databases. Personal and family storage
 * come in pairs told apart by the FamilyQualifier annotation.
 */
package com.evsatro.sdk.photos.impl

import androidx.work.ListenableWorker
import com.evsatro.sdk.core.CoreUtilities
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionState
import com.evsatro.sdk.core.session.SessionUnit
import com.evsatro.sdk.core.work.ChildWorkerFactory
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.timeline.TimelineImpl
import com.evsatro.sdk.photos.features.timeline.foreground.ScanWorker
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.PhotosLogger
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.family.utils.FamilyFeaturesController
import com.evsatro.sdk.photos.impl.family.websocket.FamilyWebSocketEventHandler
import com.evsatro.sdk.photos.impl.media.scanbackend.PhotoBackendScanner
import com.evsatro.sdk.photos.impl.preferences.PreferencesRepository
import com.evsatro.sdk.photos.impl.upload.UploaderLauncher
import com.evsatro.sdk.photos.impl.upload.uploader.worker.UploaderWorker
import com.evsatro.sdk.photos.impl.websocket.WebSocketEventHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

@PhotosScope
internal class PhotosSessionUnit @Inject constructor(
    private val uploaderLauncher: UploaderLauncher,
    private val featuresSet: @JvmSuppressWildcards Set<Feature>,
    private val coreUtilities: CoreUtilities,
    private val timelineImpl: TimelineImpl,
    @FamilyQualifier private val familyQualifierTimelineImpl: TimelineImpl,
    private val uploaderWorkerFactory: UploaderWorker.Factory,
    private val scanWorkerFactory: ScanWorker.Factory,
    private val backendMediaScanner: PhotoBackendScanner,
    private val preferencesRepositoryPersonalQualifier: PreferencesRepository,
    @FamilyQualifier private val preferencesRepositoryFamilyQualifier: PreferencesRepository,
    private val databasePersonalQualifier: PhotoDatabase,
    @FamilyQualifier private val databaseFamilyQualifier: PhotoDatabase,
    private val webSocketEventHandler: WebSocketEventHandler,
    private val familyFeaturesController: FamilyFeaturesController,
    private val familyWSHandler: FamilyWebSocketEventHandler,
    private val scope: CoroutineScope,
    @PhotosLogger private val logger: LoggerWrapper,
) : SessionUnit {
    companion object {
        private const val TAG = "PhotosSession"
    }

    // Maps each photos worker class to the factory that creates it.
    private fun createWorkerFactories() =
        mapOf<Class<out ListenableWorker>, ChildWorkerFactory>(
            UploaderWorker::class.java to uploaderWorkerFactory,
            ScanWorker::class.java to scanWorkerFactory,
        )

    /**
     * The two launches are not awaited, so uploading and websocket handling run concurrently. The
     * timeline preparation runs in the caller's coroutine, personal first, then family.
     */
    private suspend fun onActiveSession() {
        scope.launch {
            uploaderLauncher.launch()
        }
        scope.launch {
            webSocketEventHandler.start()
        }
        timelineImpl.prepareToWork()
        familyQualifierTimelineImpl.prepareToWork()
    }

    /**
     * The factories are registered here, at STARTS, rather than at ACTIVE. The family jobs are
     * launched without waiting for them to finish.
     */
    private fun onStartSession() {
        // add all feature workers dependencies explicitly by using next API - to provide needed dependencies.
        createWorkerFactories().forEach {
            coreUtilities.workWizard.addWorkerFactory(it.key, it.value)
        }
        scope.launch {
            familyFeaturesController.start()
        }
        scope.launch {
            familyWSHandler.start()
        }
    }

    private fun onStopSession() {
        // This cancels every child coroutine of the scope, including the four launched on STARTS
        // and ACTIVE, but leaves the scope's Job itself alive. A later STARTS can therefore launch
        // into the same scope again. If the scope's context has no Job, cancellation is skipped.
        scope.coroutineContext[Job]?.cancelChildren()
        featuresSet.forEach {
            it.stopOperations()
        }
        // Cancellation and feature stops come before the wipes, so launched work is told to stop
        // before its stored state is cleared. Each wipe covers both personal and family data.
        backendMediaScanner.resetState()
        preferencesRepositoryPersonalQualifier.clear()
        preferencesRepositoryFamilyQualifier.clear()
        databasePersonalQualifier.clearAllTables()
        databaseFamilyQualifier.clearAllTables()
    }

    /**
     * The ACTIVE case logs only after setup returns, while the other cases log first. Any state
     * not listed here is ignored.
     */
    override suspend fun onState(state: SessionState) {
        when (state) {
            SessionState.STARTS -> {
                logger.logI(TAG, "Starts session")
                onStartSession()
            }

            SessionState.ACTIVE -> {
                onActiveSession()
                logger.logI(TAG, "Session is active")
            }

            SessionState.STOPS -> {
                logger.logI(TAG, "Stops session")
                onStopSession()
            }

            // An INACTIVE state only logs, with no setup or cleanup.
            SessionState.INACTIVE -> {
                logger.logI(TAG, "Session is inactive")
            }

            else -> Unit
        }
    }
}
