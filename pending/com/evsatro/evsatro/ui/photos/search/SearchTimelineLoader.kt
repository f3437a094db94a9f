package com.evsatro.evsatro.ui.photos.search

import androidx.lifecycle.withResumed
import androidx.paging.PagingData
import com.evsatro.evsatro.ui.photos.utils.PhotosHelper

/**
 * Null clears the timeline. Otherwise separators are added, applied only while resumed.
 */
internal suspend fun SearchFragment.loadSearchTimeline(data: PagingData<Any>?) =
    lifecycle.withResumed {
        binding.searchResults.timelineData = data?.let {
            PhotosHelper.insertSeparators(it, false)
        }
    }
