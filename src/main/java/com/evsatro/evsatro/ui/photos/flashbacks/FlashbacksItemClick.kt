/*
 * Forwards a click on the flashbacks list to the shared item-click controller, with the adapter's
 * selection, the position, the item and its id.
 */
package com.evsatro.evsatro.ui.photos.flashbacks

import com.evsatro.evsatro.ui.utils.ItemInteractionController
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

class FlashbacksItemClick(
    val adapter: FlashbacksListAdapter
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // getOrNull gives null for a position outside the current list, so such clicks do nothing.
        val item = adapter.currentList.getOrNull(position)
        if (item != null) {
            ItemInteractionController.handleItemClick(adapter.selection, position, item, item.id)
        }
    }
}
