/*
 * Runs when a suggestion search completes: it logs the suggestion name, then starts album search
 * collection or restarts photo search collection.
 */
package com.evsatro.evsatro.ui.photos

import androidx.lifecycle.viewModelScope
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.sdk.photos.features.search.data.Suggestion
import kotlinx.coroutines.launch

private class SearchSuggestionCompleteCallback(
    private val suggestion: Suggestion,
    private val resetSearch: Boolean,
    private val vm: PhotosRootVM,
) : Function0<Unit> {
    override fun invoke() {
        AppUtils.log("PhotosRootVM", "Complete search for suggestion: ${suggestion.name}")
        if (resetSearch) vm.collectAlbumsSearchData()
        else {
            // Cancelling the stored job before launching keeps two photo collections from this
            // callback from running side by side, and storing the new job lets the next completion
            // cancel it.
            vm.collectSearchDataJob?.cancel(null)
            vm.collectSearchDataJob = vm.viewModelScope.launch { vm.collectPhotosSearchData() }
        }
    }
}
