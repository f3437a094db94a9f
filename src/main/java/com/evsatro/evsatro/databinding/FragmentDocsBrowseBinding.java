/*
 * Turns the fragment_docs_browse layout into one object that holds its root and eight required
 * child views. Both inflate overloads create the root and end in bind. Callers that already have a
 * root can call bind directly. bind looks up each child by id in a fixed order and calls the
 * constructor only when every lookup succeeds; otherwise it throws. Every field is final and set
 * once, so a built binding never changes.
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

/** View binding of layout fragment_docs_browse; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class FragmentDocsBrowseBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, and it is the same view that bind received, whether inflate
     * made it or the caller did.
     */
    @NonNull
    private final android.view.View rootView;

    /**
     * Each public view field below is set once by the constructor from bind's lookups, so none is
     * null and none can be replaced later; the names mirror the layout ids, as
     * selectedActionsButton does selected_actions_button.
     */
    @NonNull
    public final android.widget.Button selectedActionsButton;

    @NonNull
    public final android.widget.Button cancelSelectionButton;

    @NonNull
    public final android.widget.Button selectButton;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator progressBar;

    @NonNull
    public final android.widget.LinearLayout emptyView;

    @NonNull
    public final android.widget.Button addButton;

    /**
     * Private, so instances come only from bind, which has already found every argument.
     */
    private FragmentDocsBrowseBinding(@NonNull android.view.View rootView, @NonNull android.widget.Button selectedActionsButton, @NonNull android.widget.Button cancelSelectionButton, @NonNull android.widget.Button selectButton, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull com.google.android.material.progressindicator.CircularProgressIndicator progressBar, @NonNull android.widget.LinearLayout emptyView, @NonNull android.widget.Button addButton) {
        this.rootView = rootView;
        this.selectedActionsButton = selectedActionsButton;
        this.cancelSelectionButton = cancelSelectionButton;
        this.selectButton = selectButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.addButton = addButton;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocsBrowseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root element give no layout
        // params until the view is added to some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocsBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes in with attachToRoot false, so it only shapes the layout params;
        // attaching is done by hand below so that bind gets the layout's own root and not the
        // parent.
        View root = inflater.inflate(R.layout.fragment_docs_browse, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocsBrowseBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first view that
        // was not found.
        int id;
        // The labeled block gives every failed lookup one jump to the error code below, skipping
        // the remaining lookups and the constructor.
        missingId: {
            id = R.id.selected_actions_button;
            android.widget.Button selectedActionsButton = ViewBindings.findChildViewById(rootView, id);
            if (selectedActionsButton == null) {
                break missingId;
            }
            id = R.id.cancel_selection_button;
            android.widget.Button cancelSelectionButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelSelectionButton == null) {
                break missingId;
            }
            id = R.id.select_button;
            android.widget.Button selectButton = ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }
            id = R.id.swipe_refresh_layout;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            com.google.android.material.progressindicator.CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.empty_view;
            android.widget.LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.add_button;
            android.widget.Button addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            // Reached only when all eight lookups returned a view.
            return new FragmentDocsBrowseBinding((android.view.View) rootView, selectedActionsButton, cancelSelectionButton, selectButton, swipeRefreshLayout, recyclerView, progressBar, emptyView, addButton);
        }
        // Example: if select_button is missing, the first two lookups succeed, id is left at
        // R.id.select_button, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
