/*
 * Adapts a downstream collector of PhotoItem paging data so it can accept PhotoKitDto paging data.
 * Each received PagingData is wrapped with a per-item conversion before it is forwarded. The
 * conversion runs on the mapping executor.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import androidx.paging.PagingData
import androidx.paging.map
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto
import com.evsatro.sdk.photos.impl.utils.MappingExecutorKt.getMappingExecutor
import kotlinx.coroutines.flow.FlowCollector

internal class FacePhotosPagingFlowMapCollector(
    private val thisUnsafeFlow: FlowCollector<PagingData<PhotoItem>>
) : FlowCollector<PagingData<PhotoKitDto>> {
    override suspend fun emit(value: PagingData<PhotoKitDto>) {
        val it = value
     // The conversion is applied to items as their pages load. Each emit wraps the whole stream
     // instead of converting items up front.
     thisUnsafeFlow.emit(it.map(getMappingExecutor(), FacePhotosPagingFlowMapLambda))
    }
}
