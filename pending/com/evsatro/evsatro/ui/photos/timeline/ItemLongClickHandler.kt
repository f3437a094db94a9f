package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

private class ItemLongClickHandler(
    private val adapter: TimelineAdapter
) : (Int) -> Boolean {
    /**
     * Returns false for positions without a photo, so the long click is not consumed.
     */
    override fun invoke(position: Int): Boolean {
        val photo = adapter.getPhotoItem(position) ?: return false
        return adapter.selection!!.onLongItemClick(position, photo, photo.id)
    }
}
