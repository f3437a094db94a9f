/*
 * Binds the fragment_docs_persons_edit layout, holding seven child views: a background view, an
 * initials title, an icon, a clear-field button, a name editor, a save button of the app's
 * ProgressButton type and a delete button. inflate creates the root and hands it to bind, and bind
 * also accepts a root built elsewhere. bind checks each id in a fixed order and throws on the
 * first one it cannot find, so no field of a built instance is null.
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

/** View binding of layout fragment_docs_persons_edit; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class FragmentDocsPersonsEditBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    /**
     * Typed as plain View, so any view class carrying this id satisfies the lookup. For the typed
     * fields, a view with the right id but the wrong class fails the cast at assignment with
     * ClassCastException instead of reaching the null check.
     */
    @NonNull
    public final android.view.View bg;

    @NonNull
    public final android.widget.TextView initialsTitle;

    @NonNull
    public final android.widget.ImageView inIcon;

    @NonNull
    public final android.widget.Button cleanFieldButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editName;

    /**
     * The view with id save_button must be the app's ProgressButton or a subclass of it for bind
     * to succeed.
     */
    @NonNull
    public final com.evsatro.evsatro.ui.view.ProgressButton saveButton;

    @NonNull
    public final android.widget.Button deleteButton;

    private FragmentDocsPersonsEditBinding(@NonNull android.view.View rootView, @NonNull android.view.View bg, @NonNull android.widget.TextView initialsTitle, @NonNull android.widget.ImageView inIcon, @NonNull android.widget.Button cleanFieldButton, @NonNull androidx.appcompat.widget.AppCompatEditText editName, @NonNull com.evsatro.evsatro.ui.view.ProgressButton saveButton, @NonNull android.widget.Button deleteButton) {
        this.rootView = rootView;
        this.bg = bg;
        this.initialsTitle = initialsTitle;
        this.inIcon = inIcon;
        this.cleanFieldButton = cleanFieldButton;
        this.editName = editName;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocsPersonsEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocsPersonsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching below keeps the layout root as the
        // view that bind and getRoot see.
        View root = inflater.inflate(R.layout.fragment_docs_persons_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocsPersonsEditBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so after a break it is the id of the missing view.
        int id;
        missingId: {
            id = R.id.bg;
            android.view.View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }
            id = R.id.initials_title;
            android.widget.TextView initialsTitle = ViewBindings.findChildViewById(rootView, id);
            if (initialsTitle == null) {
                break missingId;
            }
            id = R.id.in_icon;
            android.widget.ImageView inIcon = ViewBindings.findChildViewById(rootView, id);
            if (inIcon == null) {
                break missingId;
            }
            id = R.id.clean_field_button;
            android.widget.Button cleanFieldButton = ViewBindings.findChildViewById(rootView, id);
            if (cleanFieldButton == null) {
                break missingId;
            }
            // Example: if only edit_name is missing, four lookups succeed and the break leaves id
            // at R.id.edit_name, which the exception then names; save_button and delete_button are
            // never looked up.
            id = R.id.edit_name;
            androidx.appcompat.widget.AppCompatEditText editName = ViewBindings.findChildViewById(rootView, id);
            if (editName == null) {
                break missingId;
            }
            id = R.id.save_button;
            com.evsatro.evsatro.ui.view.ProgressButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.delete_button;
            android.widget.Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            // All seven views were found.
            return new FragmentDocsPersonsEditBinding((android.view.View) rootView, bg, initialsTitle, inIcon, cleanFieldButton, editName, saveButton, deleteButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
