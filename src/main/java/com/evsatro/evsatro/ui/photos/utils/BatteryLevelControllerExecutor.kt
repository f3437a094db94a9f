/*
 * Supplies executors: every invoke call builds a fresh single-thread ExecutorService, so callers
 * must keep the one they get.
 */
package com.evsatro.evsatro.ui.photos.utils

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BatteryLevelControllerExecutor : () -> Executor {
    override fun invoke(): ExecutorService = Executors.newSingleThreadExecutor()
}
