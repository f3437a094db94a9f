/*
 * Passes every event from the flow to a new AlbumIdCollectorAction; collectLatest cancels only
 * that launching step, not coroutines already started in lifecycleScope.
 */
package com.evsatro.evsatro.ui.photos.albums

import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class AlbumIdFlowCollector(
    private val flow: Flow<OneShotValue<Any?>>,
    private val fragment: AlbumsFragment
) {
    suspend operator fun invoke() {
        flow.collectLatest { event -> AlbumIdCollectorAction(fragment).invoke(event) }
    }
}
