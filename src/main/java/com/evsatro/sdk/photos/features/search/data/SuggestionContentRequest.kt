package com.evsatro.sdk.photos.features.search.data

/**
 * Represents a request for fetching the content linked
 * to a suggestion.
 *
 * This request defines which [SuggestionContentType] should be loaded.
 *
 * @property suggestionId Unique identifier of the suggestion to query.
 * @property contentType Type of content to retrieve for the given suggestion.
 */

data class SuggestionContentRequest(
    val suggestionId: String,
    val contentType: SuggestionContentType
)
