/*
 * Opens shared-album links that arrive as one-shot values while the owner is STARTED. Before
 * asking the activity view model to fetch and open the album, it moves the fragment to the first
 * page and resets search.
 */
package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun setupUiCollect2(
    owner: LifecycleOwner,
    flow: Flow<OneShotValue<String?>>, fragment: PhotosHomeFragment
) {
    owner.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        flow.collectLatest { value: OneShotValue<String?> ->
            val link = value.content
            if (link != null) {
                value.handled = true
                fragment.navActivityViewModel.badgeCountState.j(0)
                // Page 0 and tab state 0 are set together, so the pager and the tab UI agree.
                fragment.binding.viewPager.currentItem = 0
                fragment.updateTabState(0)
                fragment.searchFragment?.resetSearch()
                fragment.navActivityViewModel.fetchAndOpenSharedAlbum(
                    link, null, true
                )
            }
            // Content is cleared whether or not a link was present. If the same object is
            // delivered again after a restart, the null check skips it.
            value.content = null
        }
    }
}
