/*
 * Error handler for a failed album reload: it stops the pull-to-refresh spinner, then reports the
 * throwable under fetchAlbumContent and sends the report.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import com.evsatro.evsatro.App
import kotlin.jvm.internal.Lambda

internal class ReloadAlbumErrorHandler(
    private val fragment: AlbumContentFragment,
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Clears refreshing before reporting, so the spinner is already stopped if reporting
        // throws.
        fragment.binding.swipeRefreshLayout.isRefreshing = false
        App.reportOperationFailedWithDefaults(e, functionName = "fetchAlbumContent", sendReport = true)
    }
}
