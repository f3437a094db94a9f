/*
 * Asks the family manager to fetch members and logs success. Any failure goes to the shared error
 * handler and is not rethrown.
 */
package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.tool.AppUtils

internal suspend fun fetchFamilyMembers() {
    try {
        App.photoManager.getFamilyManager().fetch()
        AppUtils.logInfo("PhotosHelper", "Reloading of family succeeded")
    } catch (e: Throwable) {
        AppHelpers.onOperationFailed(e, "Reloading of family")
    }
}
