/*
 * A stateless singleton function that converts one PagingData of album records into PagingData of
 * AlbumItem, running each conversion on the executor from getMappingExecutor.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import androidx.paging.PagingData
import androidx.paging.map
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit
import com.evsatro.sdk.photos.impl.utils.MappingExecutorKt.getMappingExecutor

internal object PagingAlbumsObservableMapper : (PagingData<AlbumKit>) -> PagingData<AlbumItem> {
    override fun invoke(pagingData: PagingData<AlbumKit>): PagingData<AlbumItem> = pagingData.map(
        getMappingExecutor()
    ) { it.toAlbumItem() }
}
