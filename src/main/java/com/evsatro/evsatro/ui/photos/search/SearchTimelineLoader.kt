/*
 * Waits until the fragment is resumed, then gives setTimelineData the data cast to PhotoItem pages
 * with separators inserted; null data passes null.
 */
package com.evsatro.evsatro.ui.photos.search

import androidx.lifecycle.withResumed
import androidx.paging.PagingData
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

internal suspend fun SearchFragment.loadSearchTimeline(data: PagingData<Any>?) =
    lifecycle.withResumed {
        @Suppress("UNCHECKED_CAST")
        setTimelineData(data?.let {
            PhotosHelper.insertSeparators(it as PagingData<PhotoItem>, false)
        })

    }
