/*
 * Routes a click at an adapter position to ItemInteractionController, together with the adapter's
 * selection.
 */
package com.evsatro.evsatro.ui.docs.browse

import com.evsatro.evsatro.ui.utils.ItemInteractionController

internal class ItemClickListener(private val adapter: DocsBrowseAdapter) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        // Positions with no item are ignored; a null selection throws.
        adapter.peek(position)?.let { item ->
            ItemInteractionController.handleItemClick(adapter.selection!!, position, item, item.id)
        }
    }
}
