/*
 * Wraps a view tree and pulls out its two required text views, left_panel and right_panel, into
 * public final fields. Both inflate overloads end in bind, and bind is the only place an instance
 * is built. bind throws instead of returning a binding with a null field, so any binding it
 * returns has both views set.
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

/** View binding of layout sheet_docs_types_selected; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class SheetDocsTypesSelectedBinding implements ViewBinding {
    /**
     * The root is private and reached only through getRoot; any View type is accepted as root,
     * since only its children are checked.
     */
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final android.widget.TextView leftPanel;

    @NonNull
    public final android.widget.TextView rightPanel;

    private SheetDocsTypesSelectedBinding(@NonNull android.view.View rootView, @NonNull android.widget.TextView leftPanel, @NonNull android.widget.TextView rightPanel) {
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root's own layout_ attributes get no parent-built
     * LayoutParams and the root stays unattached.
     */
    @NonNull
    public static SheetDocsTypesSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root's LayoutParams can be built; attaching is
     * done by addView. When attachToParent is true, parent must be non-null because it is
     * dereferenced.
     */
    @NonNull
    public static SheetDocsTypesSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_docs_types_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetDocsTypesSelectedBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before searching, so a break leaves id holding the first
        // required view not found, and later ids are never searched. Example: if left_panel is
        // absent, right_panel is skipped and the message names left_panel.
        missingId: {
            id = R.id.left_panel;
            // The result is cast to TextView at this assignment, so a view with this id but
            // another type throws ClassCastException here, not the NullPointerException below.
            android.widget.TextView leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }
            id = R.id.right_panel;
            android.widget.TextView rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }
            return new SheetDocsTypesSelectedBinding((android.view.View) rootView, leftPanel, rightPanel);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message ends
        // with a name such as id/left_panel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
