/*
 * Passes a long press on a photo to the adapter's interaction controller and returns its answer.
 * Positions without a photo return false.
 */
package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

internal class ItemLongClickHandler(
    private val adapter: TimelineAdapter
) : (Int) -> Boolean {
    override fun invoke(position: Int): Boolean {
        val photo = adapter.getPhotoItem(position) ?: return false
        return adapter.interactionController!!.onLongItemClick(position, photo, photo.id)
    }
}
