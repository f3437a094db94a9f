package com.evsatro.evsatro.ui.photos

/**
 * What the search tab of the photos home shows: the suggestions (with the input closed or open
 * for editing) or the results of a search.
 */
enum class SearchTabState {
    SUGGESTIONS_NOT_EDITABLE,
    SUGGESTIONS_EDITABLE,
    SEARCH_RESULTS,
}
