/*
 * Completion callback for an album reload: logs the completion and stops the swipe-refresh
 * spinner.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import com.evsatro.evsatro.tool.AppUtils

class ReloadAlbumCompletedHandler(private val fragment: PersonAlbumFragment) : Function0<Unit> {
    override fun invoke() {
        AppUtils.log(fragment.logTag, "fetchAlbumContent completed")
        fragment.binding.swipeRefreshLayout.isRefreshing = false
    }
}
