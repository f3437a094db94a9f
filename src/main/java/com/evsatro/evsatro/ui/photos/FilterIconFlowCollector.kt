/*
 * Forwards every Boolean the flow emits to updateFilterIcon, which swaps the toolbar filter icon.
 */
package com.evsatro.evsatro.ui.photos

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectFilterIcon(flow: Flow<Boolean>, fragment: PhotosHomeFragment) {
    flow.collectLatest { value ->
        updateFilterIcon(value, fragment)
    }
}
