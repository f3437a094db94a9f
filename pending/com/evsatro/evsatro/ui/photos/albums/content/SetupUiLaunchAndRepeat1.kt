package com.evsatro.evsatro.ui.photos.albums.content

import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import kotlinx.coroutines.CoroutineScope

internal class SetupUiLaunchAndRepeat1(
    private val fragment: AlbumContentFragment,
) {
    suspend fun run(scope: CoroutineScope) {
        // The helper keeps the scope of the currently started collector
        PhotosHelper.scope = scope
        // Each refresh event reloads the album; collect runs until this scope is cancelled.
        PhotosHelper.refreshEventsFlow.collect {
            fragment.reloadAlbum()
        }
    }
}
