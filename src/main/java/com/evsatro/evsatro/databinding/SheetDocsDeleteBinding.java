/*
 * Binds sheet_docs_delete. bind requires two TextViews below the given view, looked up as
 * second_layout and then first_layout, and returns a binding that keeps the given view as its
 * root. inflate creates the layout first and binds its new root.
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

/** View binding of layout sheet_docs_delete; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class SheetDocsDeleteBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final android.widget.TextView secondLayout;

    @NonNull
    public final android.widget.TextView firstLayout;

    /**
     * The parameters come in the same second-then-first order as the lookups in bind.
     */
    private SheetDocsDeleteBinding(@NonNull android.view.View rootView, @NonNull android.widget.TextView secondLayout, @NonNull android.widget.TextView firstLayout) {
        this.rootView = rootView;
        this.secondLayout = secondLayout;
        this.firstLayout = firstLayout;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetDocsDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetDocsDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that the call returns its own root. When
        // attachToParent is true, the root is then added to parent, which must not be null.
        View root = inflater.inflate(R.layout.sheet_docs_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetDocsDeleteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // second_layout is checked first, so if both views are missing, the exception names
            // second_layout, not first_layout.
            id = R.id.second_layout;
            android.widget.TextView secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }
            id = R.id.first_layout;
            android.widget.TextView firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }
            // The cast only widens to View, so no root class is rejected here.
            return new SheetDocsDeleteBinding((android.view.View) rootView, secondLayout, firstLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
