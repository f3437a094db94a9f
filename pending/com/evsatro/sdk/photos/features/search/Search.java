package com.evsatro.sdk.photos.features.search;

import com.evsatro.sdk.photos.features.albums.data.AlbumType;
import com.evsatro.sdk.photos.features.search.data.SuggestionContentRequest;
import com.evsatro.sdk.photos.features.search.data.SuggestionSearchConfiguration;
import com.evsatro.sdk.photos.features.search.data.SuggestionsContainer;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo;

import kotlin.ranges.LongRange;

import java.util.List;

import nb.a_2;
import nb.k_2;

import oc.f_2;

public interface Search {
    k_2<List<YearSectionInfo>> getMonthlySectionsGroupedByYearsObservable();

    f_2 createPagingPhotosFlow();

    /**
     * The query comes in as queryObservable rather than a single string, and the one config is
     * used for every container returned.
     */
    k_2<SuggestionsContainer> searchSuggestions(
        k_2<String> queryObservable,
        SuggestionSearchConfiguration config
    );

    f_2 createAlbumsFlow();

    f_2 createPagingAlbumsFlow(List<? extends AlbumType> albumTypes);

    /**
     * Fetches content for a single request. Requests can be built from a suggestion with
     * toFetchContentRequest.
     */
    a_2 fetchSuggestionContent(SuggestionContentRequest request);

    /**
     * List form of fetchSuggestionContent, taking many requests in one call.
     */
    a_2 fetchSuggestionsContent(List<SuggestionContentRequest> requests);

    k_2<List<PhotoItem>> createSectionPhotosObservable(LongRange timeRange);
}
