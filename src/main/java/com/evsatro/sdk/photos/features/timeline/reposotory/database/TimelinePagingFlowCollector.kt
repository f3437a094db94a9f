package com.evsatro.sdk.photos.features.timeline.reposotory.database

import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto
import com.evsatro.sdk.photos.impl.utils.MappingExecutorKt.getMappingExecutor
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.map

/**
 * T is left open, but emit casts every value to paging data of rows, so only such flows may feed
 * it.
 */
class TimelinePagingFlowCollector<T>(
    private val thisUnsafeFlow: FlowCollector<PagingData<PhotoItem>>
) : FlowCollector<T> {
    // Maps each upstream page of database rows to photo items on the mapping executor before forwarding it
    override suspend fun emit(value: T) {
        (value as PagingData<PhotoKitDto>).map(getMappingExecutor(), TimelinePagingFlowItemMapper)
            .let { thisUnsafeFlow.emit(it) }
    }
}
