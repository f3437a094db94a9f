/*
 * Builds a suggestion content request from a suggestion's id and a chosen content type; nothing
 * else from the suggestion is carried over.
 */
package com.evsatro.sdk.photos.features.search;

import com.evsatro.sdk.photos.features.search.data.Suggestion;
import com.evsatro.sdk.photos.features.search.data.SuggestionContentRequest;
import com.evsatro.sdk.photos.features.search.data.SuggestionContentType;

public final class ExtensionsKt {
    /**
     * A null suggestion fails on getId with a NullPointerException before any request is built.
     */
    public static final SuggestionContentRequest toFetchContentRequest(
        Suggestion suggestion,
        SuggestionContentType contentType
    ) {
        return new SuggestionContentRequest(
            suggestion.getId(),
            contentType
        );
    }
}
