/*
 * Registers worker factories per worker class, then initializes WorkManager.
 */
package com.evsatro.sdk.core.work;

import androidx.work.ListenableWorker;

public interface WorkWizard {
    void addWorkerFactory(Class<? extends ListenableWorker> workerClass, ChildWorkerFactory childWorkerFactory);

    void initWorkManager();
}
