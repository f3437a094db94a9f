/*
 * Builds one ListenableWorker for a given Context and WorkerParameters.
 */
package com.evsatro.sdk.core.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface ChildWorkerFactory {
    ListenableWorker create(Context context, WorkerParameters workerParameters);
}
