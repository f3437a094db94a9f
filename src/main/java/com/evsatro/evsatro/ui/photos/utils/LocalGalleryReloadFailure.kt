/*
 * Handles a failed local gallery reload by clearing its job slot. A missing-permission error is
 * only logged, and any other error goes to the shared failure handler.
 */
package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.sdk.core.exceptions.PermissionsNotGrantedException

internal val LocalGalleryReloadFailure = { e: Throwable ->
    PhotosHelper.localGalleryJob = null
    if (e is PermissionsNotGrantedException) {
        AppUtils.logError("PhotosHelper", "Reloading of local gallery", e)
    } else {
        AppHelpers.onOperationFailed(e, "Reloading of local gallery")
    }
}
