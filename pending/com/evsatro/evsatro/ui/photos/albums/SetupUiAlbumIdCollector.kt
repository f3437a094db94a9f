/*
 * Collects album-id events via AlbumIdFlowCollector while the owner is at least CREATED;
 * repeatOnLifecycle cancels collection on destruction, and this call suspends until then.
 */
package com.evsatro.evsatro.ui.photos.albums

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow

class SetupUiAlbumIdCollector(
    private val owner: LifecycleOwner,
    private val flow: Flow<OneShotValue<Any?>>,
    private val fragment: AlbumsFragment
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            AlbumIdFlowCollector(flow, fragment).invoke()
        }
    }
}
