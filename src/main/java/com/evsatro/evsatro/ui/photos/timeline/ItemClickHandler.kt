/*
 * Handles a tap at an adapter position: positions without a photo are ignored. Otherwise the photo
 * goes to ItemInteractionController.handleItemClick, and then the adapter callback receives it.
 */
package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.evsatro.ui.utils.ItemInteractionController

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

internal class ItemClickHandler(
    private val adapter: TimelineAdapter
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val photo = adapter.getPhotoItem(position) ?: return
        // The !! throws if the adapter has no interaction controller.
        ItemInteractionController.handleItemClick(adapter.interactionController!!, position, photo, photo.id)
        adapter.callback?.invoke(photo)
    }
}
