/*
 * On success, logs the result and clears the season album job. It then tells each pending season
 * callback true and empties the list.
 */
package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.tool.AppUtils

internal val SeasonAlbumsReloaded = {
    AppUtils.logInfo("PhotosHelper", "Albums list reloaded successfully")
    PhotosHelper.seasonAlbumsJob = null
    PhotosHelper.seasonAlbumCallbacks.forEach { it?.invoke(true) }
    PhotosHelper.seasonAlbumCallbacks.clear()
}
