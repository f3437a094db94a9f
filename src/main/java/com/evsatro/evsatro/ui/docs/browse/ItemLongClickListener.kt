/*
 * Forwards a long click at a position to the adapter's selection; returns false when no item is
 * there.
 */
package com.evsatro.evsatro.ui.docs.browse

internal class ItemLongClickListener(private val adapter: DocsBrowseAdapter) : Function1<Int, Boolean> {
    override fun invoke(position: Int): Boolean {
        return adapter.peek(position)?.let { item ->
            adapter.selection!!.onLongItemClick(position, item, item.id)
        } ?: false
    }
}
