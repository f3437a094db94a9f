/*
 * While the owner is at least STARTED, this collects gallery states and acts only on loaded ones.
 * An empty list navigates back. Otherwise the items go to the adapter as fixed PagingData, the
 * pager is set up before doInit has run, and the favorite icon follows the current page.
 */
package com.evsatro.evsatro.ui.photos.preview

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import app.ui.helper.GalleryState
import app.ui.helper.LoadedGalleryState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun PreviewFragment.collectGalleryState(
    owner: LifecycleOwner,
    flow: Flow<GalleryState>
) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectLatest {
            if (it !is LoadedGalleryState) return@collectLatest
            if (it.items.isEmpty()) {
                navigateBackSafely()
                return@collectLatest
            }

            @Suppress("UNCHECKED_CAST")
            val items = it.items as List<PhotoItem>
            adapter.submitData(PagingData.from(items))
            if (!doInitInvoked) {
                initPagerIfNeeded()
            }

            val currentItem = vb._pager.currentItem
            // Skips the icon update when the current page is past a shrunk list, for example page
            // 4 with 3 items.
            if (items.size > currentItem) {
                updateFavoriteIcon(items[currentItem])
            }

        }
    }
}
