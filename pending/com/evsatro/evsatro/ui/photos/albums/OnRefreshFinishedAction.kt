/*
 * Ends a refresh: hides the refresh spinner, then recomputes the fragment's empty state.
 */
package com.evsatro.evsatro.ui.photos.albums

class OnRefreshFinishedAction(
    private val fragment: AlbumsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.contentBinding.refreshLayout.isRefreshing = false
        fragment.updateEmptyState()
    }
}
