/*
 * When a cleaner's analysis coroutine finishes, this logs it and removes its job from
 * CleanerHelper.runningJobs, locking that shared collection while it does so; the error argument
 * is ignored.
 */
package com.evsatro.evsatro.ui.cleaner

import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.sdk.cleaner.Cleaner
import kotlinx.coroutines.Job

internal class AnalyzeCompletion(
    private val cleaner: Cleaner,
    private val job: Job
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        AppUtils.log("CleanerHelper", "${cleaner.cleanerType} cleaner job is Completed", null)
        synchronized(CleanerHelper.runningJobs) { CleanerHelper.runningJobs.remove(job) }
    }
}
