/*
 * Forwards each emission of the flow held in searchPhotosFlowLazy straight into
 * selectedSuggestionState, with no OneShotValue wrapper.
 */
package com.evsatro.evsatro.ui.photos

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PhotosRootVM.collectPhotosSearchData() {
    searchPhotosFlowLazy.value.collectLatest { pagingData ->
        selectedSuggestionState.setValue(pagingData)
    }
}
