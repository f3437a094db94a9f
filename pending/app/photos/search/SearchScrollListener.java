/*
 * Watches scrolling of the search results list and reacts when the list comes back to its very top
 * while the adapter holds a row with album data. If the search fragment has expandOnTopReached
 * set, it calls the adapter's onItemsReady callback with true and resets the sticky recycler's
 * scroll.
 */
package app.photos.search;

import android.view.View;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.photos.search.SearchFragment;
import com.evsatro.evsatro.ui.photos.search.SearchResultsAdapter;
import com.evsatro.evsatro.ui.photos.search.TimelineViewHolder;
import com.evsatro.evsatro.ui.photos.timeline.StickyRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import runtime.KtHelpers;

public final class SearchScrollListener implements View.OnScrollChangeListener {
    public final TimelineViewHolder fragment;
    public final SearchResultsAdapter adapter;

    public SearchScrollListener(TimelineViewHolder fragment, SearchResultsAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View v, int i, int scrollY, int i2, int oldScrollY) {
        TimelineViewHolder holder = this.fragment;
        KtHelpers.checkNotNullParameter("this$0", holder);
        SearchResultsAdapter owner = this.adapter;
        KtHelpers.checkNotNullParameter("this$1", owner);
        AppUtils.log("SearchResultsAdapter", "timelineRv scrollY = " + scrollY + " oldScrollY = " + oldScrollY);
        // canScrollVertically(-1) is false only when the list cannot move further up, that is,
        // when it sits at its top; a negative oldScrollY skips the whole check.
        if (oldScrollY >= 0 && !((StickyRecyclerView) holder.binding.recycler).canScrollVertically(-1)) {
            ArrayList dataItems = owner.dataItems;
            boolean z = dataItems instanceof Collection;
            if (z && dataItems.isEmpty()) {
                return;
            }
            Iterator it = dataItems.iterator();
            while (it.hasNext()) {
                // The loop stops at the first row that carries albumsData and returns whether or
                // not it acted, so later rows are never checked; if no row has album data, nothing
                // happens.
                if (((SearchResultsDataItem) it.next()).albumsData != null) {
                    SearchFragment searchFragment = (SearchFragment) owner.fragment;
                    KtHelpers.checkNotNull(searchFragment);
                    if (searchFragment.expandOnTopReached) {
                        owner.onItemsReady.invoke(Boolean.TRUE);
                        ((StickyRecyclerView) holder.binding.recycler).resetScroll();
                    }
                    return;
                }
            }
        }
    }
}
