/*
 * Stores the tapped position on FreqSelectorAdapter itself, then forwards it to the adapter's
 * click callback.
 */
package com.evsatro.evsatro.ui.contacts

internal class ItemClickHandler(private val adapter: FreqSelectorAdapter) : (Int) -> Unit{
    override fun invoke(position: Int) {
        FreqSelectorAdapter.selectedPosition = position
        adapter.itemClickCallback?.invoke(position)
    }
}
