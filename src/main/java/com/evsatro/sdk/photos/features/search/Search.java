/*
 * Declares the search operations. RxJava observables and completables sit alongside Kotlin flows
 * of paging data, so callers either subscribe or collect depending on the method.
 */
package com.evsatro.sdk.photos.features.search;

import com.evsatro.sdk.photos.features.albums.data.AlbumItem;
import androidx.paging.PagingData;
import com.evsatro.sdk.photos.features.albums.data.AlbumType;
import com.evsatro.sdk.photos.features.search.data.SuggestionContentRequest;
import com.evsatro.sdk.photos.features.search.data.SuggestionSearchConfiguration;
import com.evsatro.sdk.photos.features.search.data.SuggestionsContainer;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo;

import kotlin.ranges.LongRange;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

import kotlinx.coroutines.flow.Flow;

public interface Search {
    Observable<List<YearSectionInfo>> getMonthlySectionsGroupedByYearsObservable();

    Flow<PagingData<PhotoItem>> createPagingPhotosFlow();

    /**
     * Queries arrive as an observable stream of strings rather than a single string, so
     * suggestions follow the stream as it changes.
     */
    Observable<SuggestionsContainer> searchSuggestions(
        Observable<String> queryObservable,
        SuggestionSearchConfiguration config
    );

    Flow<List<AlbumItem>> createAlbumsFlow();

    Flow<PagingData<AlbumItem>> createPagingAlbumsFlow(List<? extends AlbumType> albumTypes);

    /**
     * Takes one request, such as one built by toFetchContentRequest. fetchSuggestionsContent below
     * takes a list of the same request type.
     */
    Completable fetchSuggestionContent(SuggestionContentRequest request);

    Completable fetchSuggestionsContent(List<SuggestionContentRequest> requests);

    Observable<List<PhotoItem>> createSectionPhotosObservable(LongRange timeRange);
}
