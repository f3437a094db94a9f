/*
 * Exposes a flow of paged database rows as a flow of paged photo items, converting each page while
 * it is collected.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimelinePagingFlow(
    private val upstream: Flow<PagingData<PhotoKitDto>>
) : Flow<PagingData<PhotoItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PhotoItem>>) {
        // Each collect starts a new collection of upstream, and the collector maps every
        // PagingData with TimelinePagingFlowItemMapper before emitting it downstream.
        upstream.collect(TimelinePagingFlowCollector(collector))
    }
}
