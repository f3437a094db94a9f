package com.evsatro.evsatro.ui.photos.timeline

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Submits each new paging data emitted by [flow], cancelling the previous submission.
 */
internal suspend fun TimelineBaseFragment.collectTimelinePaging(flow: Flow<PagingData<PhotoItem>>) {
    // A newer emission cancels a submission still suspended in submitData.
    flow.collectLatest { pagingData -> submitTimelinePagingData(pagingData) }
}
