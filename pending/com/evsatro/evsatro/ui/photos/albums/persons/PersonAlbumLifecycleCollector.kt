/*
 * Starts album flow collection each time the owner reaches STARTED, cancels it when the owner
 * falls below STARTED, and starts it again on the next start. The call suspends until the
 * lifecycle is destroyed.
 */
package com.evsatro.evsatro.ui.photos.albums.persons

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import kotlinx.coroutines.flow.Flow

internal final class PersonAlbumLifecycleCollector(
    private val fragment: PersonAlbumFragment, private val flow: Flow<AlbumItem?>, private val owner: LifecycleOwner
) {
    suspend fun invokeSuspend() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PersonAlbumFlowCollector(fragment, flow).invokeSuspend(this)
        }
    }

}
