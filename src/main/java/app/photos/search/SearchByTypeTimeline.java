/*
 * Navigation target that carries the search type to show, which must not be null.
 */
package app.photos.search;

import kotlin.jvm.internal.Intrinsics;

import com.evsatro.evsatro.ui.photos.search.SearchType;

public final class SearchByTypeTimeline extends NavigationTarget {
    public final SearchType searchType;

    /**
     * Without an argument the target uses SearchType.OTHER.
     */
    public SearchByTypeTimeline() {
        this(SearchType.OTHER);
    }

    public SearchByTypeTimeline(SearchType searchType) {
        Intrinsics.checkNotNullParameter(searchType, "searchType");
        this.searchType = searchType;
    }
}
