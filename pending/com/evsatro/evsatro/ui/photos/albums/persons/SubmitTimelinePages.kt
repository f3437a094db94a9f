/*
 * Hands a new page stream, with separators inserted, to the timeline adapter.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import androidx.paging.PagingData
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper

suspend fun <T : Any> PersonAlbumFragment.submitTimelinePages(pagingData: PagingData<T>) {
    // Stores the item count from before the new data arrives in pendingSpanCount.
    pendingSpanCount = timelineAdapter.itemCount
    timelineAdapter.submitData(PhotosHelper.insertSeparators(pagingData, false))
}
