/*
 * Toggles selection for all of an album's photos in a date range: it loads them, updates
 * selectedItems, then applies the change to the list on the main thread.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import com.evsatro.evsatro.App
import com.evsatro.evsatro.tool.logMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal suspend fun PersonAlbumFragment.loadSectionPhotos(range: LongRange) {
    try {
        val sectionPhotos = albums.getSectionAlbumPhotos(albumItem!!.id, range)
        // The yield lets a cancelled launch stop here before selectedItems is touched.
        yield()

        if (sectionPhotos.isNotEmpty()) {
            val ids = ArrayList<Long>(sectionPhotos.size - 1)
            // Any unselected photo makes this a select-all: with 3 photos and 2 selected, all 3
            // get selected; with all 3 selected, all 3 are cleared.
            val selectAll = sectionPhotos.any { selectedItems.containsKey(it.id).not() }
            sectionPhotos.forEach { photoItem ->
                ids.add(photoItem.id)
                if (selectAll) {
                    selectedItems[photoItem.id] = photoItem
                } else {
                    selectedItems.remove(photoItem.id)
                }
            }
            withContext(Dispatchers.Main) { selectSection(ids, selectAll) }
        } else {
            logMessage(TAG, "header sectionObservable returned empty list", null)
        }
    } catch (e: Throwable) {
        App.Helper.reportOperationFailedWithDefaults(e, "getSectionAlbumPhotos(${albumItem!!.id}, $range)", report = true)
    }
}
