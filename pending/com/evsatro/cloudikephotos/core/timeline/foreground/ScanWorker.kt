/*
 * Runs a background scan as a WorkManager coroutine job: it asks to be retried if the logger or
 * PhotoManager is not ready, then reloads the backend and local timeline only when the network is
 * connected, the required permissions are granted, the session is prepared and no logout is in
 * progress. The reload is an Rx chain whose end, success or error, opens a one-shot latch, while
 * doWork polls that latch so it can notice a stop by the system. The subscription is held in a
 * CompositeDisposable and disposed once the wait ends. The session is released afterwards, and the
 * job reports success even when the scan was skipped or failed.
 */
package com.evsatro.cloudikephotos.core.timeline.foreground

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.evsatro.logging.Logger
import com.evsatro.cloudikephotos.util.NetworkMonitor
import com.evsatro.cloudikephotos.util.Permissions
import com.evsatro.cloudikephotos.core.PhotoManager
import com.evsatro.cloudikephotos.core.timeline.permission.PermissionFile
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ScanWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * A count of one, so the first terminal event of the reload chain releases the wait loop,
     * whichever branch fires.
     */
    private val loadLatch = CountDownLatch(1)
    /**
     * Holds the reload subscription so the finally block can dispose it, which also stops the
     * chain if the wait ended early because the worker was stopped.
     */
    private var disposables = CompositeDisposable()

    override suspend fun doWork(): Result {
        try {
            // Any exception here is taken to mean the logger is not set up, so the platform Log is
            // used instead and the job asks to be retried.
            Logger.getInstance().debug(TAG, "doWork started")
        } catch (e: Exception) {
            Log.e(TAG, "Evsatro logger not initialized. Exiting worker.")
            return Result.retry()
        }

        if (!PhotoManager.isInitialized()) {
            Logger.getInstance().warn(TAG, "PhotoManager instance not initialized. Worker exits.")
            return Result.retry()
        }

        val networkState = NetworkMonitor.getState()
        Logger.getInstance().info(TAG, "Network state: $networkState")
        val allPermissionsIsGranted =
            Permissions.isGranted(applicationContext, PermissionFile.requiredPermissions())
        Logger.getInstance().info(TAG, "Permission granted: $allPermissionsIsGranted")
        val preparedToWork = PhotoManager.session.isPrepared()
        Logger.getInstance().info(TAG, "Prepared to work: $preparedToWork")
        // A null value counts as not logging out, because only an exact true passes the
        // comparison.
        val loggingOut = PhotoManager.session.logoutState().value == true
        Logger.getInstance().info(TAG, "Logging out: $loggingOut")


        // If any check fails, the loading block is skipped entirely, but the session is still
        // released and the job still returns success.
        if (networkState.isConnected
            && allPermissionsIsGranted
            && preparedToWork
            && !loggingOut
        ) {
            // A null provider is allowed: the scan then runs without a foreground notification.
            val scanNotificationProvider =
                PhotoManager.timeline.foregroundProvider.get() as ScanNotificationProvider?
            if (scanNotificationProvider != null) {
                setForeground(
                    ForegroundInfo(
                        scanNotificationProvider.notificationId,
                        scanNotificationProvider.notification
                    )
                )
            } else {
                Logger.getInstance().warn(
                    TAG,
                    "Scan notification provider is not set. Worker can't go foreground."
                )
            }
            // The local reload is subscribed only after the backend reload completes, so a backend
            // error skips it and goes straight to onError.
            disposables += PhotoManager.timeline.reloadBackend(false)
                .andThen(PhotoManager.timeline.reloadLocal())
                .subscribeBy(onError = {
                    Logger.getInstance().info(TAG, "Loading of backend and local failed", it)
                    loadLatch.countDown()
                }, onComplete = {
                    Logger.getInstance().info(TAG, "Loading of backend and local is finished")
                    loadLatch.countDown()
                })
            // Wait in short steps so that a stop by the system is noticed
            try {
                do {
                    // Returns true once the latch reaches zero; for example, a load that takes 1.2
                    // s times out at 0.5 s and 1.0 s, then returns true on the third call.
                    if (loadLatch.await(500, TimeUnit.MILLISECONDS)) {
                        break
                    } else if (isStopped) {
                        Logger.getInstance().warn(TAG, "Scan worker is stopped by the system")
                        break
                    }
                } while (true)
            } catch (e: CancellationException) {
                Logger.getInstance().warn(TAG, "Scan worker's coroutine is cancelled")
                e.printStackTrace()
            } catch (e: InterruptedException) {
                Logger.getInstance().warn(TAG, "Scan worker is cancelled")
                e.printStackTrace()
            } finally {
                // Runs on every exit from the wait, so the subscription never outlives doWork.
                disposables.dispose()
            }
        }
        Logger.getInstance().debug(TAG, "doWork finished")
        // Reached on every path except the two early retries.
        PhotoManager.session.release()
        return Result.success()
    }

    companion object {
        private const val TAG = "PhScanWrk"
    }
}
