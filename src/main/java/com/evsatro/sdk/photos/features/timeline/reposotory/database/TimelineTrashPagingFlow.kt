/*
 * Exposes a flow of paged database rows as a flow of paged photo items. Each collect wraps the
 * downstream collector in a TimelineTrashPagingFlowCollector, which maps every page with
 * TimelineTrashPagingFlowItemMapper.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimelineTrashPagingFlow(
    private val upstream: Flow<PagingData<PhotoKitDto>>
) : Flow<PagingData<PhotoItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PhotoItem>>) {
        upstream.collect(TimelineTrashPagingFlowCollector(collector))
    }
}
