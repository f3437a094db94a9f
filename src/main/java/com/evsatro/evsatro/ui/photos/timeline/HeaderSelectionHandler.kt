/*
 * Takes the photos of one timeline section, finds that section's header in the adapter, and posts
 * a TimelineSelectionTask with mode 0 or 1 for the header's id, depending on the selected flag and
 * the current selection.
 */
package com.evsatro.evsatro.ui.photos.timeline

import app.photos.ui.TimelineSelectionTask
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

internal class HeaderSelectionHandler(
    private val adapter: TimelineAdapter,
    private val selected: Boolean,
    private val recyclerView: StickyRecyclerView?,
) : (List<PhotoItem>) -> Unit {
    override fun invoke(sectionPhotos: List<PhotoItem>) {
        // first() throws on an empty list, so the section must hold at least one photo.
        val photoAtViewIndex = sectionPhotos.first()
        // Walks back from the first photo's index to the nearest header, or stops at 0; for
        // example, a photo at 5 under a header at 3 gives 3.
        val itemViewIndex = adapter.snapshot().items.indexOf(photoAtViewIndex).run {
            var index = this
            while (!adapter.isHeaderItem(index)) {
                index -= 1
                if (index < 0) {
                    index = 0
                    break
                }
            }
            index
        }
        val position = adapter.getPhotoItem(itemViewIndex)?.id
        val selection = adapter.interactionController ?: return
        val selectedIds = selection.selectedIds
        // Mode 0 is posted only if the header id is unselected while every section photo is
        // selected; mode 1 only if deselecting while the header id is selected.
        if (selected && !selectedIds.contains(position) &&
            sectionPhotos.all { selectedIds.contains(it.id) }
        ) {
            recyclerView?.post(
                TimelineSelectionTask(
                    selection, position, adapter, 0
                )
            )
        } else if (!selected && selectedIds.contains(position)) {
            recyclerView?.post(
                TimelineSelectionTask(
                    selection, position, adapter, 1
                )
            )
        }
    }
}
