/*
 * Passes a tap on a photo position to ItemInteractionController.handleItemClick and ignores
 * positions without a photo. Unlike a plain item click, it never invokes the adapter callback.
 */
package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.evsatro.ui.utils.ItemInteractionController

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

internal class ItemSelectionClickHandler(
    private val adapter: TimelineAdapter
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val photo = adapter.getPhotoItem(position) ?: return
        ItemInteractionController.handleItemClick(adapter.interactionController!!, position, photo, photo.id)
    }
}
