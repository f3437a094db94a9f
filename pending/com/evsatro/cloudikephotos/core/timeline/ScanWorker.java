/*
 * Runs one background scan: when the logger and PhotoManager are ready, it logs the network state,
 * storage write permission, prepared state and logout flag. Only if the device is connected,
 * permission is granted, the app is prepared and it is not logging out does it reload the backend
 * timeline and then the local one. doWork blocks its thread on a one-shot latch, which the
 * completion callback, the error callback or onStopped releases. onStopped also clears the
 * subscription set so a stopped run drops the reload. A missing logger or PhotoManager yields
 * retry; every other path calls onScanWorkFinished and reports success, even when the reload fails
 * or is skipped.
 */
package com.evsatro.cloudikephotos.core.timeline;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evsatro.cloudikephotos.core.PhotoManager;
import com.evsatro.cloudikephotos.utils.network.NetworkState;
import com.evsatro.cloudikephotos.utils.network.NetworkStateHolder;
import com.evsatro.logger.AppLogger;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.PermissionUtils;

public final class ScanWorker extends Worker {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * One-shot gate for doWork: it starts at 1, and the first countDown from success, failure or
     * onStopped opens it; later countDown calls do nothing since the count is already zero.
     */
    private final CountDownLatch workLatch = new CountDownLatch(1);
    /**
     * Holds the reload subscription so onStopped can dispose it while a run is in progress.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public ScanWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // The first log call doubles as a readiness check: if obtaining or using the logger
        // throws, the run falls back to the platform log and asks WorkManager to retry.
        try {
            AppLogger.getInstance().info("PhScanWrk", "doWork started");
        } catch (Exception e) {
            Log.e("PhScanWrk", "Evsatro logger not initialized. Exiting worker.");
            ListenableWorker.Result retry = ListenableWorker.Result.retry();
            return retry;
        }

        // Returns retry rather than failure, so the work runs again later instead of being dropped
        // while PhotoManager is not set up.
        if (!PhotoManager.isInitialized()) {
            AppLogger.getInstance().error("PhScanWrk", "PhotoManager instance not initialized. Worker exits.");
            ListenableWorker.Result retry = ListenableWorker.Result.retry();
            return retry;
        } else {
            NetworkState networkState = NetworkStateHolder.getNetworkState();
            AppLogger networkLogger = AppLogger.getInstance();
            StringBuilder message = new StringBuilder();
            message.append("Network state: ");
            message.append(networkState);
            networkLogger.debug("PhScanWrk", message.toString());
            Context context = this.getApplicationContext();
            boolean permissionGranted = PermissionUtils.hasPermissions(context,
                    CollectionsKt.listOf("android.permission.WRITE_EXTERNAL_STORAGE"));
            AppLogger permissionLogger = AppLogger.getInstance();
            message = new StringBuilder();
            message.append("Permission granted: ");
            message.append(permissionGranted);
            permissionLogger.debug("PhScanWrk", message.toString());
            boolean preparedToWork = PhotoManager.AppState.isPreparedToWork();
            AppLogger prepareLogger = AppLogger.getInstance();
            message = new StringBuilder();
            message.append("Prepared to work: ");
            message.append(preparedToWork);
            prepareLogger.debug("PhScanWrk", message.toString());
            // The logout flag's value may be null; comparing it with TRUE through areEqual counts
            // null as not logging out.
            boolean loggingOut = Intrinsics.areEqual((Boolean) PhotoManager.AppState.getLoggingOut().getValue(),
                    Boolean.valueOf(true));
            AppLogger logoutLogger = AppLogger.getInstance();
            message = new StringBuilder();
            message.append("Logging out: ");
            message.append(loggingOut);
            logoutLogger.debug("PhScanWrk", message.toString());
            // If any condition fails, the reload is skipped, but the run still falls through to
            // the finish notice and success below.
            if (networkState.isConnected() && permissionGranted && preparedToWork && !loggingOut) {
                CompositeDisposable disposable = disposables;
                // Reload the backend data first, then the local gallery
                Completable reload = PhotoManager.getTimeline().reloadBackend(false)
                        .andThen((CompletableSource) PhotoManager.getTimeline().reloadLocal());
                // Completion callback: logs the finish and opens the latch so doWork can return.
                class OnLoaded extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        onLoaded();
                        return Unit.INSTANCE;
                    }

                    public final void onLoaded() {
                        AppLogger.getInstance().debug("PhScanWrk", "Loading of backend and local is finished");
                        workLatch.countDown();
                    }

                    OnLoaded() {
                        super(0);
                    }
                }
                Function0 onComplete = new OnLoaded();
                // Error callback: logs the throwable at debug level and also opens the latch, so a
                // failed reload still ends in success.
                class OnFailed extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object throwable) {
                        onFailed((Throwable) throwable);
                        return Unit.INSTANCE;
                    }

                    public final void onFailed(Throwable it) {
                        AppLogger.getInstance().debug("PhScanWrk", "Loading of backend and local failed", it);
                        workLatch.countDown();
                    }

                    OnFailed() {
                        super(1);
                    }
                }
                Function1 onFailed = new OnFailed();
                // subscribeBy takes the error handler first and the completion handler second;
                // adding the result to the composite lets onStopped dispose it.
                DisposableKt.plusAssign(disposable, SubscribersKt.subscribeBy(reload, onFailed, onComplete));

                try {
                    // Worker.doWork runs on a background thread, so blocking here keeps the work
                    // alive until a callback or onStopped releases the latch; an interrupt only
                    // prints its stack trace, and the run still ends in success.
                    workLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            AppLogger.getInstance().info("PhScanWrk", "doWork finished");
            // Reached alike after a completed, failed, skipped or interrupted reload, so the app
            // state hears of the finished scan whenever PhotoManager was initialized.
            PhotoManager.AppState.onScanWorkFinished();
            ListenableWorker.Result success = ListenableWorker.Result.success();
            return success;
        }
    }

    @Override
    public void onStopped() {
        AppLogger.getInstance().debug("PhScanWrk", "onStopped");
        // Clearing disposes the running reload, and the countDown then releases a doWork still
        // waiting on the latch, since a disposed chain may never signal.
        disposables.clear();
        workLatch.countDown();
        super.onStopped();
    }
}
