/*
 * Gives typed access to the six views of the fragment_dw_type_create layout, so the code using it
 * can reach them without repeated lookups. These are a FontEditText, two TextViews, a Button, a
 * RecyclerView and a plain View. Control flows from either inflate overload into bind, and from
 * bind into the private constructor. bind only builds an instance once every lookup has found its
 * view, and it throws on the first one missing. getRoot returns exactly the view bind was given.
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

/** View binding of layout fragment_dw_type_create; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class FragmentDwTypeCreateBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final com.evsatro.evsatro.ui.view.FontEditText folderNameTextEdit;

    @NonNull
    public final android.view.View scaleTarget;

    @NonNull
    public final android.widget.TextView counterText;

    @NonNull
    public final android.widget.TextView hint;

    @NonNull
    public final android.widget.Button addButton;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private FragmentDwTypeCreateBinding(@NonNull android.view.View rootView, @NonNull com.evsatro.evsatro.ui.view.FontEditText folderNameTextEdit, @NonNull android.view.View scaleTarget, @NonNull android.widget.TextView counterText, @NonNull android.widget.TextView hint, @NonNull android.widget.Button addButton, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.folderNameTextEdit = folderNameTextEdit;
        this.scaleTarget = scaleTarget;
        this.counterText = counterText;
        this.hint = hint;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDwTypeCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // One-argument form: no parent and no attaching, delegating to the three-argument
        // overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDwTypeCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent only for layout params and never lets the inflater attach.
        // Attaching happens below, so a true attachToParent needs a non-null parent or addView
        // throws.
        View root = inflater.inflate(R.layout.fragment_dw_type_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDwTypeCreateBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and each sets id before searching. Suppose hint is absent:
        // the breaks skip the remaining lookups, and id is still R.id.hint when the message is
        // built.
        missingId: {
            id = R.id.folder_name_text_edit;
            // The found view is assigned to FontEditText, so a view with this ID of another class
            // throws ClassCastException here, not the missing-view exception.
            com.evsatro.evsatro.ui.view.FontEditText folderNameTextEdit = ViewBindings.findChildViewById(rootView, id);
            if (folderNameTextEdit == null) {
                break missingId;
            }
            id = R.id.scale_target;
            // scaleTarget is held as a plain View, so any view class with this ID satisfies the
            // lookup.
            android.view.View scaleTarget = ViewBindings.findChildViewById(rootView, id);
            if (scaleTarget == null) {
                break missingId;
            }
            id = R.id.counter_text;
            android.widget.TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }
            id = R.id.hint;
            android.widget.TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }
            id = R.id.add_button;
            android.widget.Button addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            // The last lookup; passing it means all six references are non-null.
            androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The constructor is private and called only here, so no instance can exist with a
            // null view.
            return new FragmentDwTypeCreateBinding((android.view.View) rootView, folderNameTextEdit, scaleTarget, counterText, hint, addButton, recyclerView);
        }
        // getResourceName gives the package:id/name form of the failing ID for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
