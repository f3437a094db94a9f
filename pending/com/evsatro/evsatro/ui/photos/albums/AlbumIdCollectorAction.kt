/*
 * Turns one album-id event into navigation: the consumed value is cast to String?, and a non-null
 * id launches OpenAlbumIdCollector in the fragment's lifecycleScope.
 */
package com.evsatro.evsatro.ui.photos.albums

import androidx.lifecycle.lifecycleScope
import app.support2.OneShotValue
import kotlinx.coroutines.launch

class AlbumIdCollectorAction(
    private val fragment: AlbumsFragment
) {
    operator fun invoke(event: OneShotValue<Any?>) {
        val albumId = event.consume(true) as String?
        albumId?.let {
            fragment.lifecycleScope.launch {
                OpenAlbumIdCollector(fragment, it).invoke()
            }
        }
    }
}
