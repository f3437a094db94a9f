/*
 * Handles list events for two screens, chosen by mode: mode 0 serves the person album's photo
 * grid, and any other mode serves the persons list. In mode 0 a click opens the photo in preview,
 * and selection events keep the fragment's selectedItems map and action mode in step. In other
 * modes only clicks act, opening the chosen person's album. The fragment passed in must match the
 * mode, since each branch casts it.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.albums.list.PersonAlbumFragmentArgs
import app.auth.listeners.AnalyticsHolder
import app.photos.preview.PreviewFragmentArgs
import app.support2.SelectionListener
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.photos.PhotosBaseFragment
import com.evsatro.evsatro.ui.photos.utils.TimelineType
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.timeline.data.MediaEventType
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import kotlinx.coroutines.launch

class PersonsSelectionListener(val f: PhotosBaseFragment, val mode: Int) :
    SelectionListener {

    override fun onItemClicked(i: Int, view: View, item: Any?, str: Any?, z: Boolean) {
        when (mode) {
            0 -> {
                val fragment = f as PersonAlbumFragment
                val photoItem = item as? PhotoItem ?: return
                // Only photos with a positive id open; the OPEN event goes to the timeline before
                // navigating, and the click index i is passed on in the preview args.
                if (photoItem.id > 0L) {
                    fragment.timeline3.onMediaEvent(MediaEventType.OPEN, listOf(photoItem))
                    fragment.findNavController().navigate(
                        R.id.previewFragment,
                        PreviewFragmentArgs(
                            fragment.albumItem,
                            photoItem,
                            i,
                            TimelineType.NOT_FILTERED
                        ).toBundle(),
                        null
                    )
                }
            }
            else -> {
                val fragment = f as PersonsFragment
                // A non-AlbumItem here throws, unlike mode 0, which ignores non-photo items.
                val album = item as AlbumItem
                fragment.hideProgressDialog()
                AnalyticsHolder.INSTANCE.logEvent("photos_faces_view", null)
                fragment.findNavController().navigate(
                    R.id.personAlbumFragment,
                    PersonAlbumFragmentArgs(album).toBundle(),
                    null
                )
            }
        }
    }

    override fun onItemUpdated(i: Int, item: Any?, key: Any?, z: Boolean) {
        if (mode != 0) return
        val fragment = f as PersonAlbumFragment
        val photoItem = item as? PhotoItem ?: return
        // Updates with no key, or for a photo with id 0 or below, leave the selection untouched,
        // so such an item is never counted.
        if (key == null || photoItem.id <= 0L) return
        if (z) {
            fragment.selectedItems[key] = photoItem
        } else {
            fragment.selectedItems.remove(key)
        }
        // The screen shows how many photos are selected now.
        fragment.setSelectedCount(fragment.selectedItems.size)
    }

    override fun onSelectionModeChanged(z: Boolean) {
        if (mode != 0) return
        val fragment = f as PersonAlbumFragment
        // Entering selection mode starts from an empty map; leaving it keeps the entries.
        if (z) {
            fragment.selectedItems.clear()
        }
        fragment.setActionMode(z)
    }
}
