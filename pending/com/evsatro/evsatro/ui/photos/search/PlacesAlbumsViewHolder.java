/*
 * Builds the view holder for the places albums row of the search results, attaching the adapter's
 * albumsController to a nested RecyclerView. It mirrors the person row but uses a different
 * controller and spacing, and registers a listener that calls back into the same
 * SearchResultsAdapter.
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

public final class PlacesAlbumsViewHolder extends BaseViewHolder {
    public final SearchResultsAdapter adapter;

    public PlacesAlbumsViewHolder(SearchResultsAdapter adapter, LinearRecyclerBinding binding) {
        super(binding.linearLayout);
        this.adapter = adapter;
        View root = binding.linearLayout;
        AppUtils.logDebug("SearchResultsAdapter", "INIT PlacesAlbumsVH");

        RecyclerView recyclerView = binding.recyclerView;
        // Disabled splitting keeps a multi-touch gesture on the child where it started.
        recyclerView.setMotionEventSplittingEnabled(false);
        root.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(0));
        recyclerView.setAdapter(adapter.albumsController);
        // All five spacing values are converted from dp, so the gaps scale with density; unlike
        // the person row, the last two are 8 and 16 dp instead of 0.
        SpacingItemDecoration customItemDecoration = new SpacingItemDecoration(UiExtensionsKt.dpToPx(8), UiExtensionsKt.dpToPx(16), UiExtensionsKt.dpToPx(8), UiExtensionsKt.dpToPx(16), UiExtensionsKt.dpToPx(16));
        recyclerView.i(customItemDecoration);
        // The listener keeps the adapter so events from the places row can reach the search
        // results screen.
        adapter.albumsController.addListener(new SearchResultsAdapter$PlacesAlbumsVH$1(adapter));
    }
}
