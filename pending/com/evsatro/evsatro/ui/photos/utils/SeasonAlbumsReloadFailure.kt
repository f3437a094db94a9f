package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.App

/**
 * Waiting callbacks get false and are cleared, so each runs once.
 */
internal val SeasonAlbumsReloadFailure = { e: Throwable ->
    PhotosHelper.seasonAlbumCallbacks.forEach { it?.invoke(false) }
    PhotosHelper.seasonAlbumCallbacks.clear()
    PhotosHelper.seasonAlbumsJob = null
    App.reportOperationFailedWithDefaults(e, "Reload albums", report = true)
}
