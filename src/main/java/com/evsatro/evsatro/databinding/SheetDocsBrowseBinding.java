/*
 * Binds layout_add_doc_action_sheet. bind looks up three TextViews below the given view,
 * first_layout, second_layout and third_layout, and throws naming the first one that is missing.
 * inflate builds the layout and binds its new root, while bind alone can wrap any view that holds
 * these ids.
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

/** View binding of layout layout_add_doc_action_sheet; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class SheetDocsBrowseBinding implements ViewBinding {
    /**
     * Kept as a plain View, so the binding accepts whatever view it was bound to, not only this
     * layout's own root.
     */
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final android.widget.TextView firstLayout;

    @NonNull
    public final android.widget.TextView secondLayout;

    @NonNull
    public final android.widget.TextView thirdLayout;

    private SheetDocsBrowseBinding(@NonNull android.view.View rootView, @NonNull android.widget.TextView firstLayout, @NonNull android.widget.TextView secondLayout, @NonNull android.widget.TextView thirdLayout) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetDocsBrowseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetDocsBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root. Adding it to parent afterwards
        // keeps bind working on that root, and requires parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.layout_add_doc_action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetDocsBrowseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // All three targets must be TextViews. A view of another class with one of these ids
            // throws ClassCastException at the typed lookup.
            id = R.id.first_layout;
            android.widget.TextView firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }
            id = R.id.second_layout;
            android.widget.TextView secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }
            id = R.id.third_layout;
            android.widget.TextView thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }
            return new SheetDocsBrowseBinding((android.view.View) rootView, firstLayout, secondLayout, thirdLayout);
        }
        // id is the last one assigned. For example, with second_layout missing, the message names
        // second_layout and third_layout is never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
