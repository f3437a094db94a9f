/*
 * Builds the view holder for the person albums row of the search results, placing a nested
 * RecyclerView that shows the adapter's timelineController. The inner list gets touch splitting
 * off, a spacing decoration and a listener that reports back to the same SearchResultsAdapter.
 */
package com.evsatro.evsatro.ui.photos.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LinearRecyclerBinding;
import app.photos.ui.SpacingItemDecoration;
import app.ui.listeners.BaseViewHolder;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper;

public final class PersonAlbumsViewHolder extends BaseViewHolder {
    public final SearchResultsAdapter adapter;

    public PersonAlbumsViewHolder(SearchResultsAdapter searchResultsAdapter, LinearRecyclerBinding linearRecyclerBinding) {
        super(linearRecyclerBinding.linearLayout);
        this.adapter = searchResultsAdapter;
        View root = linearRecyclerBinding.linearLayout;
        AppUtils.logDebug("SearchResultsAdapter", "INIT PersonAlbumsVH");
        RecyclerView recyclerView2 = linearRecyclerBinding.recyclerView;
        // With splitting disabled, a multi-touch gesture stays with the one child it started on
        // instead of being spread across several items.
        recyclerView2.setMotionEventSplittingEnabled(false);
        root.getContext();
        recyclerView2.setLayoutManager(new LinearLayoutManagerWrapper(0));
        // The controller belongs to the shared adapter, so its data lives on beyond this holder
        // and is simply attached here.
        recyclerView2.setAdapter(searchResultsAdapter.timelineController);
        // Spacing values go through dpToPx so gaps scale with screen density; the last two edges
        // are 0 here, unlike the places row.
        SpacingItemDecoration customItemDecoration = new SpacingItemDecoration(UiExtensionsKt.dpToPx(8), UiExtensionsKt.dpToPx(16), 0, UiExtensionsKt.dpToPx(16), 0);
        recyclerView2.i(customItemDecoration);
        searchResultsAdapter.timelineController.addListener(new SearchResultsAdapter$PersonAlbumsVH$1(searchResultsAdapter));
    }
}
