/*
 * Collects the album flow and hands each emitted item, including null, to a new
 * PersonAlbumItemCollector tied to the given scope. collectLatest cancels work on an item that is
 * still running when a newer one arrives.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal final class PersonAlbumFlowCollector(
    private val fragment: PersonAlbumFragment, private val flow: Flow<AlbumItem?>
) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope) {
        this.flow.collectLatest { item ->
            PersonAlbumItemCollector(
               fragment = fragment, scope = coroutineScope
            ).invokeSuspend(item)
        }
    }

}
