/*
 * Clears the local gallery job slot and logs that reloading finished.
 */
package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.tool.AppUtils

internal val LocalGalleryReloadFinished = {
    PhotosHelper.localGalleryJob = null
    AppUtils.logInfo("PhotosHelper", "Reloading of local gallery finished")
}
