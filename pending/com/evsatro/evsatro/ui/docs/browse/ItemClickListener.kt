package com.evsatro.evsatro.ui.docs.browse

internal class ItemClickListener(private val adapter: DocsBrowseAdapter) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        // A position with no item is ignored; selection must already be set.
        adapter.getItem(position)?.let { item ->
            adapter.selection!!.notifyItemClick(position, item, item.id)
        }
    }
}
