/*
 * Looks up the item at a position and calls onRemoveClick, skipping a null list, item or callback.
 */
package com.evsatro.evsatro.ui.photos.share

class CollaboratorRemoveClickHandler(
    private val adapter: CollaboratorsAdapter
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.items?.get(position)?.let { item ->
            adapter.onRemoveClick?.invoke(item, position)
        }
    }
}
