/*
 * Marks or clears a section's range in the adapter selection, starting from the photo item at or
 * before the section's first photo, then refreshes the selection count display.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

internal suspend fun PersonAlbumFragment.applySectionSelection(sectionPhotoItems: List<PhotoItem>, selected: Boolean) {
    val adapter = timelineAdapter
    val fragListView = vb.f
    // Walk back from the section's first photo to the nearest photo item
    var index = adapter.currentList.indexOf(sectionPhotoItems.first())
    while (!adapter.isPhotoItem(index)) {
        if (--index < 0) {
            index = 0
            break
        }
    }
    val itemId = adapter.getPhotoItem(index)?.id
    adapter.selection?.also { selection ->
        var finish = false
        if (selected) {
            // Range selection happens only when every photo in the section is already selected but
            // the anchor item is not yet.
            if (itemId !in selection.selectedIds && sectionPhotoItems.all { selection.selectedIds.contains(it.id) }) {
                fragListView?.post { selection.selectRange(itemId, adapter) }
                finish = true
            }
        }
        if (selected.not() && itemId in selection.selectedIds && finish.not()) {
            fragListView?.post { selection.unselectRange(itemId, adapter) }
        }
    }
    val selectedCount = selectedItems.size
    // A count of zero leaves multiple-choice mode instead of showing a count.
    when (selectedCount) {
        0 -> {
            loadingController?.setMultipleChoice(false)
        }
        else -> setSelectedCount(selectedCount)
    }
}
