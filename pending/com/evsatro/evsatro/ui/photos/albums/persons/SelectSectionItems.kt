/*
 * Selects or deselects a section's items, but only when the list is non-empty and multiple-choice
 * mode is on.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

suspend fun PersonAlbumFragment.selectSection(itemIds: List<Long>, select: Boolean) {
    if (itemIds.isNotEmpty() && loadingController?.isMultipleChoice() == true) {
        loadingController!!.setIdsSelected(itemIds, select)
        // If no items remain selected, multiple-choice mode is turned off; otherwise the count
        // goes to setSelectedCount.
        this@selectSection.selectedItems.size.also { selectedCount ->
            if (selectedCount == 0) loadingController?.setMultipleChoice(false)
            else this@selectSection.setSelectedCount(selectedCount)
        }
    }
}
