package com.evsatro.sdk.photos.features.search.data

/**
 * Defines configuration parameters for the search suggestion system.
 *
 * @property language
 *   Language code used for suggestions.
 *
 * @property minQueryLength
 *   Minimum number of characters required in the query.
 *   Defaults to `2`.
 *
 * @property debounceTime
 *   Debounce time for suggestion requests.
 *   Defaults to `300`.
 */

data class SuggestionSearchConfiguration(
    val language: String,
    val minQueryLength: Int = 2,
    val debounceTime: Long = 300L
)
