/*
 * Passes every favorites one-shot value the flow emits to handleFavoritesOneShot, in emission
 * order.
 */
package com.evsatro.evsatro.ui.photos

import app.support2.OneShotValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectFavoritesOneShot(flow: Flow<OneShotValue<Boolean>>, fragment: PhotosHomeFragment) {
    flow.collectLatest { source ->
        handleFavoritesOneShot(source, fragment)
    }
}
