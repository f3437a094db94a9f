/*
 * Reacts to an item selection while multiple choice is on by toggling every photo in the range
 * getRangeFromMonthStart derives from the item. The load runs on IO in the view lifecycle scope,
 * so it stops when the view is destroyed.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import androidx.lifecycle.lifecycleScope
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PersonAlbumItemSelectedHandler(private val fragment: PersonAlbumFragment) : (PhotoItem?) -> Unit {
    override fun invoke(item: PhotoItem?) {
        if (fragment.loadingController!!.isMultipleChoice && item != null) {
            val range = PhotosHelper.getRangeFromMonthStart(item)
            fragment.viewLifecycleOwner.lifecycleScope
                .launch(Dispatchers.IO) { fragment.loadSectionPhotos(range) }
        }
    }
}
