/*
 * Minimal CoroutineWorker that WorkManager can construct through the standard
 * context-and-parameters constructor.
 */
package com.evsatro.sdk.core.impl.work.workers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;

/**
 * Placeholder worker: doWork returns Result.success() at once and does nothing else, and
 * getForegroundInfo only forwards to the base class.
 */
public final class WorkerDummy extends CoroutineWorker {

    public WorkerDummy(Context context, WorkerParameters parameters) {
        super(context, parameters);
        // The null checks run only after the base class is constructed, since the super call must
        // come first.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
    }

    @Override
    public Object doWork(Continuation<? super Result> continuation) {
        // The suspending call completes without suspending, and the continuation is never used.
        return Result.success();
    }

    @Override
    public Object getForegroundInfo(Continuation<? super ForegroundInfo> continuation) {
        return super.getForegroundInfo(continuation);
    }

}
