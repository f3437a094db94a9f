/*
 * Turns a PagingData of database rows into a PagingData of photo items. Each item goes through
 * TimelineTrashPagingObservableItemMapper on the executor from getMappingExecutor, applied lazily
 * as pages are loaded.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto
import com.evsatro.sdk.photos.impl.utils.MappingExecutorKt.getMappingExecutor
import androidx.paging.map

internal object TimelineTrashPagingObservableMapper : Function1<PagingData<PhotoKitDto>, PagingData<PhotoItem>> {
    override fun invoke(pagingData: PagingData<PhotoKitDto>): PagingData<PhotoItem> {
        return pagingData.map(getMappingExecutor(), TimelineTrashPagingObservableItemMapper)
    }
}
