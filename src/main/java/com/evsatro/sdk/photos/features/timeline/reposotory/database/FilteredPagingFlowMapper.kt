/*
 * Exposes a Flow of DTO paging data as a Flow of PhotoItem paging data. Nothing runs until collect
 * is called.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredPagingFlowMapper(
    private val thisUnsafeTransform: Flow<PagingData<PhotoKitDto>>
) : Flow<PagingData<PhotoItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PhotoItem>>) {
        // Every collect restarts the source flow. Each source emission is routed through a fresh
        // FilteredPagingFlowMapCollector wrapping the caller's collector.
        thisUnsafeTransform.collect(FilteredPagingFlowMapCollector(collector))
    }
}
