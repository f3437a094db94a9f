/*
 * Binds the photos search layout, whose FrameLayout root exposes two groups of views. The
 * suggestion side has a scroll view, entry rows with the search bar and trash, shared-with-me and
 * my-links items, person, place, album and calendar lists, and a no-suggestions text. The results
 * side has a header with back, title and actions views, album and photo result lists, a progress
 * bar and an empty-state text. inflate builds fragment_photos_search and passes its root to bind,
 * which resolves all twenty-two views in declaration order and fails on the first one missing. The
 * binding changes no view state; it only holds references.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_photos_search. */
public final class FragmentPhotosSearchBinding implements ViewBinding {
    /**
     * The root is a FrameLayout rather than View, so getRoot() gives callers the concrete type.
     * bind obtains it by a cast that runs only after every child lookup.
     */
    @NonNull
    private final android.widget.FrameLayout rootView;

    /**
     * This scroll view and searchResultsLayout are looked up independently. Neither is required to
     * contain the views listed after it, because all lookups search rootView's subtree.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView suggestionsScroll;

    @NonNull
    public final android.widget.LinearLayout searchEntries;

    /**
     * The search bar is typed TextView, so the binding exposes only TextView methods for it,
     * whatever subclass the layout declares.
     */
    @NonNull
    public final android.widget.TextView searchBar;

    /**
     * itemTrash, itemSharedWithMe and itemMyLinks are three separate TextView lookups. Removing
     * any one of them from the layout makes bind throw with that id.
     */
    @NonNull
    public final android.widget.TextView itemTrash;

    @NonNull
    public final android.widget.TextView itemSharedWithMe;

    @NonNull
    public final android.widget.TextView itemMyLinks;

    @NonNull
    public final android.widget.LinearLayout suggestionsLists;

    /**
     * The four suggestion lists, personsList through calendarsList, are each looked up on their
     * own. The layout must declare every one of them even if a screen shows only some.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView personsList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView placesList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView albumsList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView calendarsList;

    /**
     * noSuggestions is a TextView found after the four lists. If any list is missing, this lookup
     * never runs.
     */
    @NonNull
    public final android.widget.TextView noSuggestions;

    @NonNull
    public final android.widget.LinearLayout searchResultsLayout;

    @NonNull
    public final android.widget.LinearLayout searchHeader;

    /**
     * btnBack is typed ImageView and btnResultsActions TextView. Code that uses them must go
     * through those types, not a Button type.
     */
    @NonNull
    public final android.widget.ImageView btnBack;

    @NonNull
    public final android.widget.TextView searchTitle;

    @NonNull
    public final android.widget.TextView btnResultsActions;

    @NonNull
    public final android.widget.LinearLayout resultsContent;

    /**
     * albumsResultsList is a different RecyclerView from albumsList above, under its own id. Both
     * must exist for bind to succeed.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView albumsResultsList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView photosList;

    /**
     * searchProgress is a plain android.widget.ProgressBar. Any view under that id must be a
     * ProgressBar or a subclass of it.
     */
    @NonNull
    public final android.widget.ProgressBar searchProgress;

    @NonNull
    public final android.widget.TextView searchEmptyView;

    /**
     * Each argument is stored in the field of the same name. The parameter order matches the
     * lookup order in bind, which the final constructor call relies on because it passes values
     * positionally.
     */
    private FragmentPhotosSearchBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.core.widget.NestedScrollView suggestionsScroll, @NonNull android.widget.LinearLayout searchEntries, @NonNull android.widget.TextView searchBar, @NonNull android.widget.TextView itemTrash, @NonNull android.widget.TextView itemSharedWithMe, @NonNull android.widget.TextView itemMyLinks, @NonNull android.widget.LinearLayout suggestionsLists, @NonNull androidx.recyclerview.widget.RecyclerView personsList, @NonNull androidx.recyclerview.widget.RecyclerView placesList, @NonNull androidx.recyclerview.widget.RecyclerView albumsList, @NonNull androidx.recyclerview.widget.RecyclerView calendarsList, @NonNull android.widget.TextView noSuggestions, @NonNull android.widget.LinearLayout searchResultsLayout, @NonNull android.widget.LinearLayout searchHeader, @NonNull android.widget.ImageView btnBack, @NonNull android.widget.TextView searchTitle, @NonNull android.widget.TextView btnResultsActions, @NonNull android.widget.LinearLayout resultsContent, @NonNull androidx.recyclerview.widget.RecyclerView albumsResultsList, @NonNull androidx.recyclerview.widget.RecyclerView photosList, @NonNull android.widget.ProgressBar searchProgress, @NonNull android.widget.TextView searchEmptyView) {
        this.rootView = rootView;
        this.suggestionsScroll = suggestionsScroll;
        this.searchEntries = searchEntries;
        this.searchBar = searchBar;
        this.itemTrash = itemTrash;
        this.itemSharedWithMe = itemSharedWithMe;
        this.itemMyLinks = itemMyLinks;
        this.suggestionsLists = suggestionsLists;
        this.personsList = personsList;
        this.placesList = placesList;
        this.albumsList = albumsList;
        this.calendarsList = calendarsList;
        this.noSuggestions = noSuggestions;
        this.searchResultsLayout = searchResultsLayout;
        this.searchHeader = searchHeader;
        this.btnBack = btnBack;
        this.searchTitle = searchTitle;
        this.btnResultsActions = btnResultsActions;
        this.resultsContent = resultsContent;
        this.albumsResultsList = albumsResultsList;
        this.photosList = photosList;
        this.searchProgress = searchProgress;
        this.searchEmptyView = searchEmptyView;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotosSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotosSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false returns the layout's own root while still applying
        // the parent's layout params.
        View root = inflater.inflate(R.layout.fragment_photos_search, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent. The one-argument overload always
            // passes null with false, so only direct callers of this overload can reach addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotosSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Every lookup here searches rootView's children and their subtrees. Views nested
            // inside suggestionsScroll or searchResultsLayout are found directly, without binding
            // those containers first.
            id = R.id.suggestionsScroll;
            androidx.core.widget.NestedScrollView suggestionsScroll = ViewBindings.findChildViewById(rootView, id);
            if (suggestionsScroll == null) {
                break missingId;
            }
            id = R.id.searchEntries;
            android.widget.LinearLayout searchEntries = ViewBindings.findChildViewById(rootView, id);
            if (searchEntries == null) {
                break missingId;
            }
            id = R.id.searchBar;
            android.widget.TextView searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            id = R.id.itemTrash;
            android.widget.TextView itemTrash = ViewBindings.findChildViewById(rootView, id);
            if (itemTrash == null) {
                break missingId;
            }
            id = R.id.itemSharedWithMe;
            android.widget.TextView itemSharedWithMe = ViewBindings.findChildViewById(rootView, id);
            if (itemSharedWithMe == null) {
                break missingId;
            }
            id = R.id.itemMyLinks;
            android.widget.TextView itemMyLinks = ViewBindings.findChildViewById(rootView, id);
            if (itemMyLinks == null) {
                break missingId;
            }
            id = R.id.suggestionsLists;
            android.widget.LinearLayout suggestionsLists = ViewBindings.findChildViewById(rootView, id);
            if (suggestionsLists == null) {
                break missingId;
            }
            id = R.id.personsList;
            androidx.recyclerview.widget.RecyclerView personsList = ViewBindings.findChildViewById(rootView, id);
            if (personsList == null) {
                break missingId;
            }
            // Order only matters for the error. If placesList and photosList are both absent, the
            // break happens here and reports placesList, and photosList is never searched.
            id = R.id.placesList;
            androidx.recyclerview.widget.RecyclerView placesList = ViewBindings.findChildViewById(rootView, id);
            if (placesList == null) {
                break missingId;
            }
            id = R.id.albumsList;
            androidx.recyclerview.widget.RecyclerView albumsList = ViewBindings.findChildViewById(rootView, id);
            if (albumsList == null) {
                break missingId;
            }
            id = R.id.calendarsList;
            androidx.recyclerview.widget.RecyclerView calendarsList = ViewBindings.findChildViewById(rootView, id);
            if (calendarsList == null) {
                break missingId;
            }
            id = R.id.noSuggestions;
            android.widget.TextView noSuggestions = ViewBindings.findChildViewById(rootView, id);
            if (noSuggestions == null) {
                break missingId;
            }
            id = R.id.searchResultsLayout;
            android.widget.LinearLayout searchResultsLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchResultsLayout == null) {
                break missingId;
            }
            // The header's parts, btnBack, searchTitle and btnResultsActions, are looked up from
            // rootView rather than from searchHeader. The binding does not check that they sit
            // inside it.
            id = R.id.searchHeader;
            android.widget.LinearLayout searchHeader = ViewBindings.findChildViewById(rootView, id);
            if (searchHeader == null) {
                break missingId;
            }
            id = R.id.btnBack;
            android.widget.ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.searchTitle;
            android.widget.TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchTitle == null) {
                break missingId;
            }
            id = R.id.btnResultsActions;
            android.widget.TextView btnResultsActions = ViewBindings.findChildViewById(rootView, id);
            if (btnResultsActions == null) {
                break missingId;
            }
            id = R.id.resultsContent;
            android.widget.LinearLayout resultsContent = ViewBindings.findChildViewById(rootView, id);
            if (resultsContent == null) {
                break missingId;
            }
            id = R.id.albumsResultsList;
            androidx.recyclerview.widget.RecyclerView albumsResultsList = ViewBindings.findChildViewById(rootView, id);
            if (albumsResultsList == null) {
                break missingId;
            }
            id = R.id.photosList;
            androidx.recyclerview.widget.RecyclerView photosList = ViewBindings.findChildViewById(rootView, id);
            if (photosList == null) {
                break missingId;
            }
            id = R.id.searchProgress;
            android.widget.ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
            if (searchProgress == null) {
                break missingId;
            }
            // searchEmptyView is the last lookup. A missing view at any earlier step means this
            // line is not reached.
            id = R.id.searchEmptyView;
            android.widget.TextView searchEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (searchEmptyView == null) {
                break missingId;
            }
            // The root is cast to FrameLayout only after all twenty-two lookups succeed. A root of
            // another type passes every lookup and then fails here with ClassCastException rather
            // than the missing-id error.
            return new FragmentPhotosSearchBinding((android.widget.FrameLayout) rootView, suggestionsScroll, searchEntries, searchBar, itemTrash, itemSharedWithMe, itemMyLinks, suggestionsLists, personsList, placesList, albumsList, calendarsList, noSuggestions, searchResultsLayout, searchHeader, btnBack, searchTitle, btnResultsActions, resultsContent, albumsResultsList, photosList, searchProgress, searchEmptyView);
        }
        // id still holds the id of the first lookup that returned null, so the message names
        // exactly one view, for example package:id/searchEmptyView when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
