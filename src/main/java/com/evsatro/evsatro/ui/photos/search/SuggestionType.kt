package com.evsatro.evsatro.ui.photos.search

/** The kind of a search suggestion list; each kind has its own icon. */
enum class SuggestionType {
    ALBUMS,
    DATES,
    PLACES,
}
