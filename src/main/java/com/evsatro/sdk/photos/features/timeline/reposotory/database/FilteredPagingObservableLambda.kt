/*
 * Maps one whole PagingData of DTOs to PagingData of PhotoItem as a plain function. It holds no
 * downstream collector, so it can be applied wherever a function is accepted. Items are converted
 * lazily on the mapping executor through FilteredPagingObservableItemLambda.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database

import androidx.paging.PagingData
import androidx.paging.map
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto
import com.evsatro.sdk.photos.impl.utils.MappingExecutorKt.getMappingExecutor

internal object FilteredPagingObservableLambda :
    Function1<PagingData<PhotoKitDto>, PagingData<PhotoItem>> {
    override fun invoke(pagingData: PagingData<PhotoKitDto>): PagingData<PhotoItem> =
        pagingData.map(getMappingExecutor(), FilteredPagingObservableItemLambda)
}
