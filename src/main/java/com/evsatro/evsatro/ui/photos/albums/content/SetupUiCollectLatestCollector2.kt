/*
 * Hands each PagingData generation to the fragment's paging adapter. The call stays suspended
 * while that generation is being presented.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import kotlinx.coroutines.CoroutineScope

internal class SetupUiCollectLatestCollector2(
    private val collector: CoroutineScope,
    private val fragment: AlbumContentFragment,
) {
    suspend fun invoke(value: PagingData<PhotoItem>) {
        fragment.adapter.submitData(value)
    }
}
