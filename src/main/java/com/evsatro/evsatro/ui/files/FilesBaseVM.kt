/*
 * Holds the search query and a one-shot result slot for a files screen, seeded from
 * SavedStateHandle arguments. It also merges the app-wide sync fetch state and search fetch state
 * into one status for the UI. Work on the shared files manager runs on the IO dispatcher.
 */
package com.evsatro.evsatro.ui.files

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsatro.evsatro.App
import com.evsatro.sdk.files.data.FilesFetchState
import com.evsatro.sdk.files.data.SearchFileType
import app.support2.OneShotValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FilesBaseVM(val savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        /**
         * This is in the companion, so it can clear the shared search result without a ViewModel
         * instance.
         */
        fun clearSearchResults() {
            App.filesManager.fileSearch.clearSearchResult()
        }
    }

    /**
     * Unlike viewModelScope, this scope is not cancelled when the ViewModel is cleared. Because of
     * SupervisorJob, one failing child does not cancel the others.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * It is read from the handle on every access and is null when no "fileType" entry exists.
     */
    val fileType: SearchFileType?
        get() = savedStateHandle["fileType"]

    /**
     * Starts from the saved "search_query" value, or an empty string if there is none. Later
     * changes to this flow are not written back to the handle.
     */
    val searchQuery = MutableStateFlow(savedStateHandle.get<String>("search_query") ?: "")
    val searchQueryState = searchQuery.asStateFlow()
    private val searchResults = MutableStateFlow(OneShotValue<Any?>(null))
    val searchResultsState = searchResults.asStateFlow()

    val searchFilesStateFlow = App.filesManager.fileSearch.searchFilesStateFlow
    /**
     * Precedence is Default only when both inputs are Default, then InProgress if either is
     * InProgress, then Error, then Complete. For example, sync Complete with search Default gives
     * Complete, and sync Error with search InProgress gives InProgress.
     */
    val fetchFilesState = App.filesManager.fileSync.fetchFilesStateFlow
        .combine(App.filesManager.fileSearch.searchFilesStateFlow) { file, search ->
            if (file is FilesFetchState.Default && search is FilesFetchState.Default) {
                return@combine FilesFetchState.Default
            }
            if (file is FilesFetchState.InProgress || search is FilesFetchState.InProgress) {
                return@combine FilesFetchState.InProgress
            }
            if (file is FilesFetchState.Error || search is FilesFetchState.Error) {
                // The check above guarantees at least one input is Error, so the cast cannot fail.
                // When both are errors, the sync error's throwable is the one reported.
                val error = (file as? FilesFetchState.Error)
                    ?: (search as FilesFetchState.Error)
                return@combine FilesFetchState.Error(error.throwable)
            }
            return@combine FilesFetchState.Complete
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), FilesFetchState.Default)

    fun markFileAsOpened(fileId: String) {
        // Tied to viewModelScope, so the call is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch(Dispatchers.IO) {
            App.filesManager.fileListing.markFileAsOpened(fileId)
        }
    }

}
