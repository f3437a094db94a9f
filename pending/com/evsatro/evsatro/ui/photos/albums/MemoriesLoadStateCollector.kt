/*
 * Queries the albums summary for smart albums of the SEASONS algorithm and passes the resulting
 * album count to MemoriesAlbumCountVisibility.
 */
package com.evsatro.evsatro.ui.photos.albums

import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.features.albums.data.AlbumsSummaryQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MemoriesLoadStateCollector(
    private val fragment: AlbumsFragment
) {
    suspend operator fun invoke() {
        val summary = fragment.albums.getAlbumsSummary(
            AlbumsSummaryQuery(
                AlbumType.SMART,
                AlbumItem.SmartAlgorithm.SEASONS
            )
        )
        // The visibility step touches a view, so it is switched to Dispatchers.Main whatever
        // context invoked this collector.
        withContext(Dispatchers.Main) {
            MemoriesAlbumCountVisibility(fragment, summary.albumCount).invoke()
        }
    }
}
