/*
 * Redraws an item's row after its URL preview loads; unknown ids throw.
 */
package com.evsatro.evsatro.ui.docs.browse

internal class NotifyPreviewItemFromUrl(private val adapter: DocsBrowseAdapter, private val itemId: Long) {
    suspend fun run() {
        adapter.notifyItemChanged(adapter.positionById[itemId]!!)
    }
}
