/*
 * Creates a new paging source over smart albums whose algorithm is seasons only, once per invoke.
 * It reads the DAO through the repository's database, so each invoke yields an independent query.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.database

import androidx.paging.PagingSource
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.impl.database.dto.AlbumKit

internal class SeasonsPagingSourceProvider(
    private val limit: Int?,
    private val repository: AlbumsDatabaseRepositoryImpl,
) : () -> PagingSource<Int, AlbumKit> {
    override fun invoke(): PagingSource<Int, AlbumKit> {
        // A non-null limit selects the DAO overload that takes it, and null selects the overload
        // without one. Both branches pass the same single-algorithm filter.
        return if (limit != null) {
            repository.database.albumsDao().getAlbumKitListPagingSourceByTypesAndSmartAlgorithms(
                limit, listOf(AlbumType.SMART.backendType),
                listOf(AlbumItem.SmartAlgorithm.SEASONS.value)
            )
        } else {
            repository.database.albumsDao().getAlbumKitListPagingSourceByTypesAndSmartAlgorithms(
                listOf(AlbumType.SMART.backendType),
                listOf(AlbumItem.SmartAlgorithm.SEASONS.value)
            )
        }
    }
}
