/*
 * Hands a long press at a position to the adapter's selection with the item and its id, and
 * returns that call's result, or false when no item exists there.
 */
package com.evsatro.evsatro.ui.photos.flashbacks

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

class FlashbacksItemLongClick(
    val adapter: FlashbacksListAdapter
) : (Int) -> Boolean {
    override fun invoke(position: Int): Boolean {
        val item = adapter.currentList.getOrNull(position)
        if (item != null) {
            return adapter.selection.onLongItemClick(position, item, item.id)
        } else {
            return false;
        }
    }
}
