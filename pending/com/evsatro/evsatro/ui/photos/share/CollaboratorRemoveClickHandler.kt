package com.evsatro.evsatro.ui.photos.share

class CollaboratorRemoveClickHandler(
    private val adapter: CollaboratorsAddedAdapter
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Null items do nothing; a position outside the list throws.
        adapter.items?.get(position)?.let { item ->
            adapter.onRemoveClick?.invoke(item, position)
        }
    }
}
