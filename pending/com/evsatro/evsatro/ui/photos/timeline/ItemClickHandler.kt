package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

private class ItemClickHandler(
    private val adapter: TimelineAdapter
) : (Int) -> Unit {
    /**
     * Positions without a photo are ignored. selection must be set, or !! throws.
     */
    override fun invoke(position: Int) {
        val photo = adapter.getPhotoItem(position) ?: return
        adapter.selection!!.notifyItemClick(position, photo, photo.id)
        adapter.fragmentHost?.invoke(photo)
    }
}
