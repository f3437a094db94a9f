package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.App
import com.evsatro.evsatro.tool.AppUtils

/**
 * Failures are reported and swallowed; success is only logged.
 */
internal suspend fun fetchFamilyMembers() {
    try {
        App.photoManager.familyManager.fetch()
        AppUtils.logInfo("PhotosHelper", "Reloading of family succeeded")
    } catch (e: Throwable) {
        App.reportOperationFailedWithDefaults(e, "Reloading of family", report = true)
    }
}
