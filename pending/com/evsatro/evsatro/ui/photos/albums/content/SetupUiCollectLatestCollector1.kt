/*
 * Applies one GalleryState to the album screen. A loaded state with no items navigates to the
 * photo viewer. A loaded state with items switches the view to NOT_EMPTY and fills the flashbacks
 * adapter. Every other state is ignored.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.photos.flashbacks.FlashbacksListAdapter
import com.evsatro.evsatro.ui.photos.utils.State
import app.ui.helper.GalleryState
import app.ui.helper.LoadedGalleryState
import kotlinx.coroutines.CoroutineScope
import navigation.findNavController

internal class SetupUiCollectLatestCollector1(
    private val collector: CoroutineScope,
    private val fragment: AlbumContentFragment,
) {
    suspend fun invoke(result: GalleryState) {
        when (result) {
            is LoadedGalleryState -> {
                if (result.items.isEmpty()) {
                    // Navigates again each time an empty loaded state arrives, passing no
                    // arguments or options.
                    fragment.findNavController().navigate(R.id.action_albumContentFragment_to_photoViewerFragment, null, null)
                } else {
                    // Sets the view state before filling the adapter. The cast throws if the
                    // fragment holds a different adapter type.
                    fragment.setViewState(State.NOT_EMPTY)
                    (fragment.flashbacksAdapter as FlashbacksListAdapter).setItems(result.items)
                }
            }
        }
    }
}
