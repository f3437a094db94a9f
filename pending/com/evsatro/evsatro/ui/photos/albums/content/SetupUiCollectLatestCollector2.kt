package com.evsatro.evsatro.ui.photos.albums.content

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope

internal class SetupUiCollectLatestCollector2(
    private val collector: CoroutineScope,
    private val fragment: AlbumContentFragment,
) {
    suspend fun invoke(value: PagingData<AlbumContentData>) {
        // Suspends while this PagingData is shown; it returns or is cancelled when replaced.
        fragment.adapter.submitData(value)
    }
}
