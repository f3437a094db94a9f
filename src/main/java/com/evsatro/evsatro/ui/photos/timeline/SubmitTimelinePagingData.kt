package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

import androidx.paging.PagingData
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper

/**
 * Stores the adapter's current value in [TimelineBaseFragment.pendingScrollPosition],
 * then submits the paging data with separators inserted.
 */
internal suspend fun TimelineBaseFragment.submitTimelinePagingData(pagingData: PagingData<PhotoItem>) {
    val outer = adapter
    // Read before submitData, which replaces the adapter's contents.
    pendingScrollPosition = outer.itemCount
    val helper = PhotosHelper
    // The separator style depends on whether this is a TimelineFragment.
    val separated: PagingData<PhotoItem> = helper.insertSeparators(pagingData, this is TimelineFragment)
    outer.submitData(separated)
}
