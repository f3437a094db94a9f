/*
 * Watches scrolling of the results container. When the reported old vertical offset is negative,
 * the results RecyclerView cannot scroll further down, and the fragment allows loading more, it
 * turns off the view's outer scrolling and calls r0 on that RecyclerView. If any of these
 * conditions fails, the callback does nothing.
 */
package app.photos.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.ui.photos.search.SearchFragment;
import com.evsatro.evsatro.ui.photos.search.SearchResultsView;

public final class SearchResultsScrollListener implements View.OnScrollChangeListener {
    public final SearchResultsView resultsView;

    public SearchResultsScrollListener(SearchResultsView searchResultsView) {
        this.resultsView = searchResultsView;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int defaultValue = SearchResultsView.DEFAULT_VALUE;
        SearchResultsView searchResultsView = this.resultsView;
        if (oldScrollY < 0) {
            RecyclerView recyclerView = searchResultsView.resultsRV;
            // With direction 1, canScrollVertically is false only when the list already shows its
            // bottom edge.
            if (!recyclerView.canScrollVertically(1)) {
                SearchFragment searchFragment = searchResultsView.fragment;
                // The three checks are nested, so outer scrolling is turned off only after all of
                // them pass.
                if (searchFragment.isLoadMoreEnabled) {
                    searchResultsView.setOuterScrollEnabled(false);
                    recyclerView.r0();
                }
            }
        }
    }
}
