/*
 * Completion callback for an album reload. It only logs an info message under the fragment's
 * logTag and changes no UI state.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import com.evsatro.evsatro.tool.AppUtils
import kotlin.jvm.internal.Lambda

internal class ReloadAlbumCompletedCallback(
    private val fragment: AlbumContentFragment,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        AppUtils.logi(fragment.logTag, "fetchAlbumContent completed")
    }
}
