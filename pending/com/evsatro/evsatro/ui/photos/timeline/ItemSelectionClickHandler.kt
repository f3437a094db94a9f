package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

private class ItemSelectionClickHandler(
    private val adapter: TimelineAdapter
) : (Int) -> Unit {
    /**
     * Same as a normal click, but without notifying fragmentHost.
     */
    override fun invoke(position: Int) {
        val photo = adapter.getPhotoItem(position) ?: return
        adapter.selection!!.notifyItemClick(position, photo, photo.id)
    }
}
