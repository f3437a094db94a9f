/*
 * Implements the search feature by routing reads to a database repository and fetch or search work
 * to request builders, after first checking the session. Album, paging and section queries go
 * straight to the database repository, while suggestion fetching and searching build Rx streams
 * from the network repositories, the database and a child logger. Fetch and search return an error
 * stream instead of building any request when no session is active. Both subscribe on the io
 * scheduler.
 */
package com.evsatro.sdk.photos.impl.search;

import com.evsatro.sdk.photos.features.albums.data.AlbumItem;
import androidx.paging.PagingData;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.core.session.SessionIsNotInitializedException;
import com.evsatro.sdk.core.session.SessionManager;
import com.evsatro.sdk.photos.features.Feature;
import com.evsatro.sdk.photos.features.albums.data.AlbumType;
import com.evsatro.sdk.photos.features.search.Search;
import com.evsatro.sdk.photos.features.search.data.SuggestionContentRequest;
import com.evsatro.sdk.photos.features.search.data.SuggestionSearchConfiguration;
import com.evsatro.sdk.photos.features.search.data.SuggestionsContainer;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo;
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository;
import com.evsatro.sdk.photos.impl.search.database.SearchDatabaseRepository;
import com.evsatro.sdk.photos.impl.search.network.SearchNetworkRepository;
import com.evsatro.sdk.photos.impl.search.operations.SearchSuggestionsRequestBuilder;
import com.evsatro.sdk.photos.impl.search.operations.fetchContent.FetchSuggestionsContentRequestBuilder;

import kotlin.ranges.LongRange;

import java.util.List;

import kotlinx.coroutines.flow.FlowKt;

import io.reactivex.Completable;
import io.reactivex.Observable;

import kotlinx.coroutines.flow.Flow;

public final class SearchImpl extends Feature implements Search {
    private final SearchDatabaseRepository database;
    /**
     * Read through getFeatureTag, which is also used to tag the child logger.
     */
    private final String featureTag;
    private final LoggerWrapper logger;
    /**
     * Created once in the constructor, so every caller of
     * getMonthlySectionsGroupedByYearsObservable shares this instance.
     */
    private final Observable<List<YearSectionInfo>> monthlySectionsGroupedByYearsObservable;
    private final SearchNetworkRepository network;
    private final TimelineNetworkRepository timelineNetwork;
    private final SessionManager session;

    public SearchImpl(String featureTag, TimelineNetworkRepository timelineNetworkRepository, SearchNetworkRepository searchNetworkRepository, SearchDatabaseRepository searchDatabaseRepository, SessionManager sessionManager, LoggerWrapper loggerWrapper) {
        Intrinsics.checkNotNullParameter(featureTag, "featureTag");
        Intrinsics.checkNotNullParameter(timelineNetworkRepository, "timelineNetwork");
        Intrinsics.checkNotNullParameter(searchNetworkRepository, "network");
        Intrinsics.checkNotNullParameter(searchDatabaseRepository, "database");
        Intrinsics.checkNotNullParameter(sessionManager, "session");
        Intrinsics.checkNotNullParameter(loggerWrapper, "loggerWrapper");
        this.featureTag = featureTag;
        this.timelineNetwork = timelineNetworkRepository;
        this.network = searchNetworkRepository;
        this.database = searchDatabaseRepository;
        this.session = sessionManager;
        // getFeatureTag reads the field set two lines above, so this must come after featureTag is
        // assigned or the child logger would be tagged with null.
        this.logger = loggerWrapper.createChild(getFeatureTag());
        // The repository call runs only here, once for each SearchImpl.
        this.monthlySectionsGroupedByYearsObservable = searchDatabaseRepository.createMonthlySectionsGroupedByYearsObservable();
    }

    @Override // com.evsatro.sdk.photos.features.search.Search
    public Flow<List<AlbumItem>> createAlbumsFlow() {
        // Consecutive equal album lists are dropped, so collectors see a new value only when the
        // list differs from the previous one.
        return FlowKt.distinctUntilChanged(this.database.createAlbumsFlow());
    }

    @Override // com.evsatro.sdk.photos.features.search.Search
    public Flow<PagingData<AlbumItem>> createPagingAlbumsFlow(List<? extends AlbumType> list) {
        Intrinsics.checkNotNullParameter(list, "albumTypes");
        // Passed through unchanged; the album types filter is applied by the repository.
        return this.database.createPagingAlbumsFlow(list);
    }

    @Override // com.evsatro.sdk.photos.features.search.Search
    public Flow<PagingData<PhotoItem>> createPagingPhotosFlow() {
        return this.database.createPagingPhotosFlow();
    }

    @Override // com.evsatro.sdk.photos.features.search.Search
    public Observable<List<PhotoItem>> createSectionPhotosObservable(LongRange timelineRange) {
        Intrinsics.checkNotNullParameter(timelineRange, "range");
        // The range is handed to the repository as is, with no check of its bounds or order.
        return this.database.createSectionPhotosObservable(timelineRange);
    }

    @Override // com.evsatro.sdk.photos.features.search.Search
    public Completable fetchSuggestionContent(SuggestionContentRequest suggestionContentRequest) {
        Intrinsics.checkNotNullParameter(suggestionContentRequest, "request");
        // A single request becomes a one-element list, so it gets the same session check and io
        // scheduling as a batch.
        return fetchSuggestionsContent(CollectionsKt.listOf(suggestionContentRequest));
    }

    @Override // com.evsatro.sdk.photos.features.search.Search
    public Completable fetchSuggestionsContent(List<SuggestionContentRequest> list) {
        Intrinsics.checkNotNullParameter(list, "requests");
        // The session is checked when this method is called, not later. Without an active session
        // the request builder is never invoked and SessionIsNotInitializedException is passed to
        // Completable.error instead.
        return (!this.session.isSessionActive() ? Completable.error(new SessionIsNotInitializedException()) : FetchSuggestionsContentRequestBuilder.INSTANCE.build(list, this.timelineNetwork, this.network, this.database, this.logger)).subscribeOn(Schedulers.io());
    }

    @Override // com.evsatro.sdk.photos.features.Feature
    public String getFeatureTag() {
        return this.featureTag;
    }

    @Override // com.evsatro.sdk.photos.features.search.Search
    public Observable<List<YearSectionInfo>> getMonthlySectionsGroupedByYearsObservable() {
        // Returns the instance made at construction, not a new query for each call.
        return this.monthlySectionsGroupedByYearsObservable;
    }

    @Override // com.evsatro.sdk.photos.features.search.Search
    public Observable<SuggestionsContainer> searchSuggestions(Observable<String> observable, SuggestionSearchConfiguration suggestionSearchConfiguration) {
        Observable suggestions;
        Intrinsics.checkNotNullParameter(observable, "searchStringObservable");
        Intrinsics.checkNotNullParameter(suggestionSearchConfiguration, "configuration");
        // The check runs when this method is called, so a session that starts later does not
        // revive a stream already made here.
        if (!this.session.isSessionActive()) {
            // Observable that fails with the session error.
            SessionIsNotInitializedException exception = new SessionIsNotInitializedException();
            suggestions = Observable.error(exception);
        } else {
            // The search string stream and configuration go to the builder together with the
            // network repository and child logger.
            suggestions = SearchSuggestionsRequestBuilder.INSTANCE.build(observable, suggestionSearchConfiguration, this.network, this.logger);
        }
        // subscribeOn applies to both branches, so subscription to the error stream also happens
        // on the io scheduler.
        return suggestions.subscribeOn(Schedulers.io());
    }
}
