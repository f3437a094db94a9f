/*
 * Completion handler for a cleaning coroutine: it logs, removes its job from
 * CleanerHelper.runningJobs and may ask AppHelper for a review prompt.
 */
package com.evsatro.evsatro.ui.cleaner

import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.sdk.cleaner.Cleaner
import com.evsatro.sdk.cleaner.data.CleanerType
import kotlinx.coroutines.Job
import app.support.AppHelper

internal class CleanCompletion(
    private val cleaner: Cleaner,
    private val job: Job,
    private val type: CleanerType,
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        AppUtils.log("CleanerHelper", "${cleaner.cleanerType} cleaner job is Completed", null)
        CleanerHelper.runningJobs.remove(job)

        // Reported once the last cleaner in the map has finished
        if (type == CleanerHelper.getCleaners().keys.last()) {
            AppHelper.requestReviewIfEligible("cleaning_clean_click")
        }

    }
}
