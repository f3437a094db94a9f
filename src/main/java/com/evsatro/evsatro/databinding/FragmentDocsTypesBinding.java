/*
 * Binds the fragment_docs_types layout, which holds the most views of these bindings. They are a
 * chip group, a swipe-refresh container, the types list, a progress bar, error and empty texts, an
 * add button, and a selection bar with its count and two buttons. inflate creates the root and
 * hands it to bind, and bind can also run on an existing root. bind checks eleven ids in
 * declaration order and throws on the first missing one, so a built binding never holds null.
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

/** View binding of layout fragment_docs_types; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class FragmentDocsTypesBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view that bind searched.
     */
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final com.google.android.material.chip.ChipGroup personsChips;

    /**
     * The swipe-refresh container and the types list are separate lookups; the binding does not
     * check that the list sits inside the container.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView typesList;

    /**
     * A platform ProgressBar, unlike the Material circular indicator held by the browse layout's
     * binding.
     */
    @NonNull
    public final android.widget.ProgressBar progress;

    /**
     * The ids error_text and cancel_selection_button are also looked up by other bindings in this
     * package; each lookup is scoped to this binding's root, so each binding gets its own view.
     */
    @NonNull
    public final android.widget.TextView errorText;

    @NonNull
    public final android.widget.TextView emptyText;

    @NonNull
    public final android.widget.Button addTypeButton;

    /**
     * The selection bar, its count and its two buttons are four independent references; this
     * binding keeps no grouping between them.
     */
    @NonNull
    public final android.widget.LinearLayout selectionBar;

    @NonNull
    public final android.widget.TextView selectionCount;

    @NonNull
    public final android.widget.Button cancelSelectionButton;

    @NonNull
    public final android.widget.Button selectionActionsButton;

    /**
     * Private, so only bind creates instances, after all eleven lookups have succeeded.
     */
    private FragmentDocsTypesBinding(@NonNull android.view.View rootView, @NonNull com.google.android.material.chip.ChipGroup personsChips, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, @NonNull androidx.recyclerview.widget.RecyclerView typesList, @NonNull android.widget.ProgressBar progress, @NonNull android.widget.TextView errorText, @NonNull android.widget.TextView emptyText, @NonNull android.widget.Button addTypeButton, @NonNull android.widget.LinearLayout selectionBar, @NonNull android.widget.TextView selectionCount, @NonNull android.widget.Button cancelSelectionButton, @NonNull android.widget.Button selectionActionsButton) {
        this.rootView = rootView;
        this.personsChips = personsChips;
        this.swipeRefresh = swipeRefresh;
        this.typesList = typesList;
        this.progress = progress;
        this.errorText = errorText;
        this.emptyText = emptyText;
        this.addTypeButton = addTypeButton;
        this.selectionBar = selectionBar;
        this.selectionCount = selectionCount;
        this.cancelSelectionButton = cancelSelectionButton;
        this.selectionActionsButton = selectionActionsButton;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocsTypesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocsTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching by hand keeps the returned root the
        // layout's own.
        View root = inflater.inflate(R.layout.fragment_docs_types, parent, false);
        // attachToParent true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocsTypesBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so it names the missing view after a break.
        int id;
        // Any failed lookup breaks out of this block, skipping the later lookups and the
        // constructor.
        missingId: {
            id = R.id.persons_chips;
            com.google.android.material.chip.ChipGroup personsChips = ViewBindings.findChildViewById(rootView, id);
            if (personsChips == null) {
                break missingId;
            }
            id = R.id.swipe_refresh;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.types_list;
            androidx.recyclerview.widget.RecyclerView typesList = ViewBindings.findChildViewById(rootView, id);
            if (typesList == null) {
                break missingId;
            }
            id = R.id.progress;
            android.widget.ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.error_text;
            android.widget.TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.empty_text;
            android.widget.TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.add_type_button;
            android.widget.Button addTypeButton = ViewBindings.findChildViewById(rootView, id);
            if (addTypeButton == null) {
                break missingId;
            }
            id = R.id.selection_bar;
            android.widget.LinearLayout selectionBar = ViewBindings.findChildViewById(rootView, id);
            if (selectionBar == null) {
                break missingId;
            }
            id = R.id.selection_count;
            android.widget.TextView selectionCount = ViewBindings.findChildViewById(rootView, id);
            if (selectionCount == null) {
                break missingId;
            }
            id = R.id.cancel_selection_button;
            android.widget.Button cancelSelectionButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelSelectionButton == null) {
                break missingId;
            }
            // Example: if only selection_actions_button is missing, ten lookups succeed, the break
            // leaves id at R.id.selection_actions_button, and that name ends the message.
            id = R.id.selection_actions_button;
            android.widget.Button selectionActionsButton = ViewBindings.findChildViewById(rootView, id);
            if (selectionActionsButton == null) {
                break missingId;
            }
            // Reached only when all eleven views were found.
            return new FragmentDocsTypesBinding((android.view.View) rootView, personsChips, swipeRefresh, typesList, progress, errorText, emptyText, addTypeButton, selectionBar, selectionCount, cancelSelectionButton, selectionActionsButton);
        }
        // getResourceName gives the full name of the first id not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing means no partly built binding ever reaches a caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
