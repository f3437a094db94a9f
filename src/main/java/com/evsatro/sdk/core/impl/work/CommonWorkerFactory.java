/*
 * Lets WorkManager build workers by delegating to per-class child factories kept in a
 * WorkerFactoryRepository. createWorker resolves the worker class name against the repository and,
 * when a factory matches, asks it to create the worker with the given context and parameters.
 */
package com.evsatro.sdk.core.impl.work;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.evsatro.sdk.core.work.ChildWorkerFactory;

public final class CommonWorkerFactory extends WorkerFactory {

    private final WorkerFactoryRepository workerFactories;

    public CommonWorkerFactory(WorkerFactoryRepository workerFactories) {
        Intrinsics.checkNotNullParameter(workerFactories, "workerFactories");
        this.workerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        ChildWorkerFactory childWorkerFactory = workerFactories.findFactoryByWorkerClassName(workerClassName);
        // Returning null leaves creation of an unmatched worker to WorkManager's default mechanism
        // instead of failing here.
        if (childWorkerFactory == null) return null;
        return childWorkerFactory.create(context, workerParameters);
    }

}
