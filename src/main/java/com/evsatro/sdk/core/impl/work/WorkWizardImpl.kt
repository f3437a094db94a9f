/*
 * Collects worker factories keyed by worker class, then initializes WorkManager with a
 * configuration whose CommonWorkerFactory draws on that same registry. Both public methods lock
 * the instance, so registration and initialization never run at once.
 */
package com.evsatro.sdk.core.impl.work

import android.content.Context
import android.util.Log
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import com.evsatro.sdk.core.impl.dagger.Core
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.work.ChildWorkerFactory
import com.evsatro.sdk.core.work.WorkWizard
import javax.inject.Inject

@CoreScope
class WorkWizardImpl @Inject constructor(
    private val context: Context,
    @Core
    private val logger: LoggerWrapper
) : WorkWizard {
    /**
     * Registry of class-to-factory pairs, passed to CommonWorkerFactory when WorkManager is
     * initialized.
     */
    private val workerFactories = WorkerFactoryRepository()

    @Synchronized
    override fun addWorkerFactory(factoryClass: Class<out ListenableWorker>, factory: ChildWorkerFactory) {
        workerFactories.add(factoryClass, factory)
        logger.logI(TAG, "Added new worker factory!")
    }

    @Synchronized
    override fun initWorkManager() {
        try {
            logger.logI(TAG, "Start initialization work manager")
            val factory = CommonWorkerFactory(workerFactories)
            val configuration = Configuration.Builder()
                .setMinimumLoggingLevel(LOGGING_LEVEL)
                .setWorkerFactory(factory)
                .build()
            // Initializing twice throws IllegalStateException; the catch below logs a warning
            // instead, so repeated calls are harmless.
            WorkManager.initialize(context, configuration)
            logger.logI(TAG, "Work manager initialized!")
        } catch (e: IllegalStateException) {
            logger.logW(TAG, "Work-manager already initialized!")
        }
    }

    companion object {
        private const val TAG = "WorkWizard"
        /**
         * INFO drops WorkManager's verbose and debug messages.
         */
        private const val LOGGING_LEVEL = Log.INFO
    }
}
