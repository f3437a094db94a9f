/*
 * Collects the paged PhotoItem flow with collectLatest, passing each PagingData to one
 * SetupUiCollectLatestCollector2 created per run.
 */
package com.evsatro.evsatro.ui.photos.albums.content

import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class SetupUiCollectLatest2(
    private val flow: Flow<PagingData<PhotoItem>>,
    private val fragment: AlbumContentFragment,
) {
    suspend fun run(scope: CoroutineScope) {
        // submitData suspends while a generation is active, so collectLatest must cancel it before
        // a newer PagingData can take over.
        flow.collectLatest(SetupUiCollectLatestCollector2(scope, fragment)::invoke)
    }
}
