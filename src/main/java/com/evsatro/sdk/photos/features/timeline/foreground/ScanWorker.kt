/*
 * Runs one timeline scan as a WorkManager RxWorker. The scan only goes ahead when a permission
 * check passes, the network is connected and the session is ACTIVE. It then shows the timeline's
 * scan notification if one is provided, reloads backend and then local timeline data, and re-arms
 * triggered scans. In every other case it only re-arms triggered scans and reports success. The
 * nested Factory holds the injected dependencies and passes them to each new worker.
 */
package com.evsatro.sdk.photos.features.timeline.foreground

import android.app.NotificationManager
import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.core.session.SessionState
import com.evsatro.sdk.core.work.ChildWorkerFactory
import com.evsatro.sdk.photos.features.timeline.TimelineImpl
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.utils.permission.PermissionManager
import io.reactivex.Single
import javax.inject.Inject
import kotlin.jvm.internal.Ref

internal class ScanWorker constructor(
    private val context: Context,
    parameters: WorkerParameters,
    private val sessionManager: SessionManager,
    private val networkManager: NetworkManager,
    private val permissionManager: PermissionManager,
    private val timeline: TimelineImpl,
    private val logger: LoggerWrapper,
) : RxWorker(context, parameters) {

    @PhotosScope
    internal class Factory @Inject constructor(
        private val sessionManager: SessionManager,
        private val networkManager: NetworkManager,
        private val permissionManager: PermissionManager,
        private val timeline: TimelineImpl,
        private val logger: LoggerWrapper,
    ) : ChildWorkerFactory {
        /**
         * Every worker built here shares the same injected instances; only the context and the
         * WorkManager parameters differ from run to run.
         */
        override fun create(appContext: Context, parameters: WorkerParameters): RxWorker {
            return ScanWorker(
                appContext,
                parameters,
                sessionManager,
                networkManager,
                permissionManager,
                timeline,
                logger
            )
        }
    }

    override fun createWork(): Single<Result> {
        return try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            logger.logI(TAG, "Scan worker started")
            // Anything this throws is caught below and turned into Result.failure() before the
            // network or session is read.
            permissionManager.checkMediaStorePermissionGranted()
            // Both checks read the current snapshot once and do not wait for a state change, so a
            // scan requested while offline is skipped rather than delayed.
            val isNetworkConnected = networkManager.networkMonitor.networkState.value.connected
            val isSessionConnected =
                sessionManager.stateFlow.value == SessionState.ACTIVE
            logger.logV(TAG, "Session is active: $isSessionConnected")

            if (isNetworkConnected && isSessionConnected) {
                // The holder stays null when no notification provider is set, so doFinally then
                // has nothing to cancel.
                val notificationId = Ref.ObjectRef<Int?>()
                timeline.scanNotificationProviderReference.get()?.let {
                    notificationId.element = it.notificationId
                    notificationManager.notify(it.notificationId, it.notification)
                }

                // Order matters: the local reload starts only after the backend reload completes,
                // and triggered scans are re-armed only after both. An error in either reload
                // skips setupTriggeredScans and reaches the worker as a Single error, because the
                // try/catch only covers building this chain.
                val single: Single<Result> = timeline.reloadBackend(false)
                    .andThen(timeline.reloadLocal())
                    .andThen(
                        Single.create<Result> {
                            timeline.setupTriggeredScans()
                            it.onSuccess(Result.success())
                        }
                    )
                // Cancel the scan notification once the scan has ended
                single.doFinally { notificationId.element?.let { notificationManager.cancel(it) } }
            } else {
                logger.logI(TAG, "Scan worker finished")
                timeline.setupTriggeredScans()
                Single.just(Result.success())
            }
        } catch (e: Throwable) {
            // Only exceptions thrown while building the chain reach here.
            Single.just(Result.failure())
        }
    }

    companion object {
        private const val TAG = "ScanWorker"
    }
}
