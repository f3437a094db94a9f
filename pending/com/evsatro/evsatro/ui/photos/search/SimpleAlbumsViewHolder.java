/*
 * Builds the view holder for the simple albums section, which can show albums either as a
 * horizontal strip in titleView or as a two column grid in payload. The choice depends on whether
 * the root view model's navigation state is a search-by-type timeline and its suggestion list
 * holds an album. The holder then installs a new selection controller on the shared adapter and
 * gives it to albumsAdapter, so clicks and selection go through the adapter.
 */
package com.evsatro.evsatro.ui.photos.search;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MultiTypeBinding;
import app.ui.listeners.BaseViewHolder;
import app.photos.search.ClickHandler;
import app.photos.search.SearchByTypeTimeline;
import app.photos.search.SimpleAlbumsClickHandler;

import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.photos.PhotosOpBaseFragment;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.ui.view.LinearLayoutManagerWrapper;
import com.evsatro.evsatro.ui.view.NestedScrollableLayout;
import com.evsatro.sdk.photos.features.search.data.Suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class SimpleAlbumsViewHolder extends BaseViewHolder {
    public final SearchResultsAdapter adapter;
    public final MultiTypeBinding binding;

    public SimpleAlbumsViewHolder(SearchResultsAdapter searchAdapter, MultiTypeBinding binding) {
        super(binding.getPanel());
            this.adapter = searchAdapter;
            this.binding = binding;
            AppUtils.logDebug("SearchResultsAdapter", "INIT SimpleAlbumsVH");

        RecyclerView titleView = (RecyclerView) binding.titleView;
        binding.getPanel().getContext();
        titleView.setLayoutManager(new LinearLayoutManagerWrapper(0));
        RecyclerView payloadView = (RecyclerView) binding.payload;
        binding.getPanel().getContext();
        // Two spans, so grid mode shows albums in two columns.
        payloadView.setLayoutManager(new GridLayoutManager(binding.getPanel().getContext(), 2));
        titleView.setMotionEventSplittingEnabled(false);
        payloadView.setMotionEventSplittingEnabled(false);
        // The adapter keeps the grid view even when it stays hidden, so it can reach the payload
        // list later.
        searchAdapter.recyclerView = payloadView;

        PhotosOpBaseFragment fragment = searchAdapter.fragment;
        // The current navigation state decides both the layout mode and whether selection is
        // enabled below.
        ClickHandler clickHandler = (ClickHandler) fragment.getRootVM().navigationFlow.state.getValue();
        boolean mode = clickHandler instanceof SearchByTypeTimeline;
        // Album suggestions in a search-by-type result switch the albums to a grid
        boolean hasAlbums = false;
        if (mode) {
            PhotosOpBaseFragment fragment1 = searchAdapter.fragment;
            ArrayList iterable = fragment1.getRootVM().suggestionList;
            // An empty suggestion list skips the loop and leaves hasAlbums false.
            if (!(iterable instanceof Collection) || !iterable.isEmpty()) {
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    // The loop stops at the first album; suggestions [PERSON, ALBUM] give
                    // hasAlbums true and grid mode.
                    if (((Suggestion) iterator.next()).getType() == Suggestion.Type.ALBUM) {
                        hasAlbums = true;
                        break;
                    }
                }
            }
        }
        // Fixed width is used only for the horizontal strip; grid cells take their width from the
        // grid.
        searchAdapter.albumsAdapter.fixedWidth = !hasAlbums;

        // Exactly one view shows albumsAdapter: the other gets a null adapter, so the same adapter
        // is never bound to both lists.
        UiExtensionsKt.setVisible((NestedScrollableLayout) this.binding.contentView, !hasAlbums);
        ((RecyclerView) this.binding.titleView).setAdapter(hasAlbums ? null : this.adapter.albumsAdapter);
        UiExtensionsKt.setVisible(((RecyclerView) this.binding.payload), hasAlbums);
        ((RecyclerView) this.binding.payload).setAdapter(hasAlbums ? this.adapter.albumsAdapter : null);
        this.adapter.albumsAdapter.setOnItemClickListener(new SearchResultsAdapter$SimpleAlbumsVH$1(this.adapter));
        SearchResultsAdapter searchAdapter2 = this.adapter;
        // A new controller replaces any earlier one on each holder creation, so the latest
        // holder's handler wins.
        searchAdapter2.selectionController = new ItemInteractionController(
                new SimpleAlbumsClickHandler(searchAdapter2),
                searchAdapter2.albumsAdapter,
                true, false, 24
        );
            // In a search-by-type view, selection is turned off only for the shared-with-me type;
            // other screens keep the controller's own setting.
            if (mode) {
                ItemInteractionController controller = this.adapter.selectionController;
                controller.selectionEnabled = ((SearchByTypeTimeline) clickHandler).searchType !=
                        SearchType.SHARED_WITH_ME;
            }
        // The adapter receives the same controller so items it binds use the enabled state set
        // above.
        this.adapter.albumsAdapter.selection = this.adapter.selectionController;
    }
}
