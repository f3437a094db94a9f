/*
 * Failure callback for an album reload: stops the swipe-refresh spinner, then reports the error
 * under "fetchAlbumContent" with notify set.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import com.evsatro.evsatro.App

class ReloadAlbumFailureHandler(private val fragment: PersonAlbumFragment) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        fragment.binding.swipeRefreshLayout.isRefreshing = false
        App.reportOperationFailedWithDefaults(error, "fetchAlbumContent", notify = true)
    }
}
