package com.evsatro.evsatro.ui.photos.timeline

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Submits each new paging data emitted by [flow], cancelling the previous submission.
 */
internal suspend fun TimelineBaseFragment.collectTimelinePaging(flow: Flow<PagingData<Any>>) {
    // A newer emission cancels a submission still suspended in submitData.
    flow.collectLatest { pagingData -> submitTimelinePagingData(pagingData) }
}
