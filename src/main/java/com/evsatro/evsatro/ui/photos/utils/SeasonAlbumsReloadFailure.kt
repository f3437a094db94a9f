/*
 * On a failed season album reload, tells pending season callbacks false, empties them, clears the
 * job and reports the error.
 */
package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers

internal val SeasonAlbumsReloadFailure = { e: Throwable ->
    PhotosHelper.seasonAlbumCallbacks.forEach { it?.invoke(false) }
    PhotosHelper.seasonAlbumCallbacks.clear()
    PhotosHelper.seasonAlbumsJob = null
    AppHelpers.onOperationFailed(e, "Reload albums")
}
