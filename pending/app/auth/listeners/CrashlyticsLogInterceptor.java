package app.auth.listeners;

import com.evsatro.sdk.core.logger.LogInterceptor;
import com.evsatro.sdk.core.logger.LogLevel;

import app.components.ComponentRegistry;
import app.crash.CrashReporter;
import app.crash.core.CrashCore;
import app.crash.core.LogTask;
import app.support.ChainedTask;
import app.text.BooleanHashing;
import app.worker.TaskWorker;

/**
 * Sends SDK log lines to crash reporting when they are debug or error level. Any throwable is
 * recorded separately, whatever the level.
 */
public final class CrashlyticsLogInterceptor implements LogInterceptor {
    @Override
    public final void intercept(LogLevel level, boolean isDebug, String tag, String message, Throwable throwable) {
        if (isDebug || level == LogLevel.Error) {
            CrashReporter crashlytics = (CrashReporter) ComponentRegistry.getInstance().get(CrashReporter.class);
            // The CrashReporter component must be registered before any log reaches this point, or
            // this throws.
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            String bool = BooleanHashing.concat(tag, ": ", message);
            CrashCore core = crashlytics.core;
            // Log lines carry time relative to the core's start, while exceptions below carry
            // absolute wall-clock time.
            long currentTimeMillis = System.currentTimeMillis() - core.startTimeMillis;
            com.google.firebase.crashlytics.internal.common.a_2 firebaseCrashlyticsCore = core.controller;
            LogTask task = new LogTask(firebaseCrashlyticsCore, currentTimeMillis, bool);
            TaskWorker worker = firebaseCrashlyticsCore.e;
            // The entry is queued on the core's TaskWorker, not written on the caller's thread.
            worker.submit(task);
        }
        if (throwable != null) {
            CrashReporter crashlytics2 = (CrashReporter) ComponentRegistry.getInstance().get(CrashReporter.class);
            if (crashlytics2 == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            com.google.firebase.crashlytics.internal.common.a_2 firebaseCrashlyticsCore2 = crashlytics2.core.controller;
            // The thread is captured at interception, so the report names the thread that logged.
            Thread currentThread = Thread.currentThread();
            long currentTimeMillis2 = System.currentTimeMillis();
            com.adjust.sdk.v_2 exceptionTask = new com.adjust.sdk.v_2(firebaseCrashlyticsCore2, currentTimeMillis2, throwable, currentThread);
            TaskWorker worker2 = firebaseCrashlyticsCore2.e;
            worker2.submit(new ChainedTask(worker2, 7, exceptionTask));
        }
    }
}
