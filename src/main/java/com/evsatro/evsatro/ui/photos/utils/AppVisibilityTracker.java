/*
 * Tracks whether any activity of the app is started by counting activity starts and stops, and
 * flips isForeground only on the first start and the last stop. Every start and every stop also
 * queues an UploadBatteryLevelTask, with 0 for a start and 1 for a stop, on one lazily created
 * single-thread executor. That executor runs the tasks one at a time, in the order the callbacks
 * arrived. Nothing happens unless the tracker is registered as activity lifecycle callbacks.
 */
package com.evsatro.evsatro.ui.photos.utils;

import kotlin.Lazy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evsatro.evsatro.tool.AppUtils;

import app.ui.helper.UploadBatteryLevelTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppVisibilityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onActivityStarted and onActivityStopped.
     */
    public final AtomicInteger startedCount = new AtomicInteger(0);
    /**
     * Volatile, so a read from another thread sees the latest write from the lifecycle callbacks.
     */
    public volatile boolean isForeground = false;
    // One thread runs the battery-level updates, in the order of the starts and stops.
    public final Lazy controllerExecutor = kotlin.LazyKt.lazy(
            () -> java.util.concurrent.Executors.newSingleThreadExecutor()
    );

    @Override
    public final void onActivityStarted(Activity activity) {
        // getAndIncrement returns the count before the increment, so only the step from 0 to 1
        // marks the foreground; a second activity starting before the first stops moves the count
        // from 1 to 2 and changes nothing.
        if (startedCount.getAndIncrement() == 0) {
            AppUtils.logDebug("BatteryLevelController", "App goes to foreground");
            isForeground = true;
        }
        ((ExecutorService)controllerExecutor.getValue()).execute(
                new UploadBatteryLevelTask(this, 0)
        );
    }


    @Override
    public final void onActivityStopped(Activity activity) {
        // decrementAndGet returns the new count, so only the stop that brings it to 0 marks the
        // background.
        if (startedCount.decrementAndGet() == 0) {
            AppUtils.logDebug("BatteryLevelController", "App goes to background");
            isForeground = false;
        }
        ((ExecutorService)controllerExecutor.getValue()).execute(
                new UploadBatteryLevelTask(this, 1)
        );
    }

    /**
     * The remaining lifecycle events do not affect the count or the flag.
     */
    @Override public final void onActivityCreated(Activity activity, Bundle bundle) {}
    @Override public final void onActivityResumed(Activity activity) {}
    @Override public final void onActivityPaused(Activity activity) {}
    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public final void onActivityDestroyed(Activity activity) {}
}
