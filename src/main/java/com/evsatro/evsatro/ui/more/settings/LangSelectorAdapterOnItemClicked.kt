/*
 * Click handler that makes the adapter select its shared selectedPosition, then passes the clicked
 * position to clickCallback.
 */
package com.evsatro.evsatro.ui.more.settings

class LangSelectorAdapterOnItemClicked(
    private val adapter: LangSelectorAdapter,
) : (Int) -> Unit {
    override fun invoke(itemPos: Int) {
        adapter.apply {
            select(LangSelectorAdapter.selectedPosition)
            clickCallback?.invoke(itemPos)
        }
    }
}
