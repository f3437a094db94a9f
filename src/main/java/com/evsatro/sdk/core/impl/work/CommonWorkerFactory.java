package com.evsatro.sdk.core.impl.work;

import P7.d_2;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.evsatro.sdk.core.work.ChildWorkerFactory;

public final class CommonWorkerFactory extends WorkerFactory {

    private final WorkerFactoryRepository workerFactories;

    public CommonWorkerFactory(WorkerFactoryRepository workerFactories) {
        d_2.l("workerFactories", workerFactories);
        this.workerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        d_2.l("context", context);
        d_2.l("workerClassName", workerClassName);
        d_2.l("workerParameters", workerParameters);
        ChildWorkerFactory childWorkerFactory = workerFactories.findFactoryByWorkerClassName(workerClassName);
        if (childWorkerFactory == null) return null;
        return childWorkerFactory.create(context, workerParameters);
    }

}
