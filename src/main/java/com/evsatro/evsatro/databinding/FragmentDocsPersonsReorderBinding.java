/*
 * Binds the docs_persons_reorder_fragment layout, holding a warning container with its caution
 * text, a folders list, a storage text and a create-person button. Both inflate overloads end in
 * bind, and bind also works on a root built elsewhere. bind checks five ids in the order the
 * fields are declared and throws on the first missing one, so every field of a built instance is
 * set.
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

/** View binding of layout docs_persons_reorder_fragment; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class FragmentDocsPersonsReorderBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    /**
     * The warning container and the caution text are looked up separately under the root; nothing
     * here requires the text to sit inside the container.
     */
    @NonNull
    public final android.widget.LinearLayout warningContainer;

    @NonNull
    public final android.widget.TextView warningCautionText;

    /**
     * This class sets no adapter or layout manager on the list; it only holds the reference.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView foldersRv;

    @NonNull
    public final android.widget.TextView storageCta;

    @NonNull
    public final android.widget.Button createPersonControl;

    private FragmentDocsPersonsReorderBinding(@NonNull android.view.View rootView, @NonNull android.widget.LinearLayout warningContainer, @NonNull android.widget.TextView warningCautionText, @NonNull androidx.recyclerview.widget.RecyclerView foldersRv, @NonNull android.widget.TextView storageCta, @NonNull android.widget.Button createPersonControl) {
        this.rootView = rootView;
        this.warningContainer = warningContainer;
        this.warningCautionText = warningCautionText;
        this.foldersRv = foldersRv;
        this.storageCta = storageCta;
        this.createPersonControl = createPersonControl;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocsPersonsReorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocsPersonsReorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params; attaching happens below, so bind receives the
        // layout's root.
        View root = inflater.inflate(R.layout.docs_persons_reorder_fragment, parent, false);
        // A null parent together with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocsPersonsReorderBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failed lookup a single exit to the error path.
        missingId: {
            id = R.id.warning_container;
            android.widget.LinearLayout warningContainer = ViewBindings.findChildViewById(rootView, id);
            if (warningContainer == null) {
                break missingId;
            }
            id = R.id.warning_caution_text;
            android.widget.TextView warningCautionText = ViewBindings.findChildViewById(rootView, id);
            if (warningCautionText == null) {
                break missingId;
            }
            id = R.id.folders_rv;
            androidx.recyclerview.widget.RecyclerView foldersRv = ViewBindings.findChildViewById(rootView, id);
            if (foldersRv == null) {
                break missingId;
            }
            id = R.id.storage_cta;
            android.widget.TextView storageCta = ViewBindings.findChildViewById(rootView, id);
            if (storageCta == null) {
                break missingId;
            }
            id = R.id.create_person_control;
            android.widget.Button createPersonControl = ViewBindings.findChildViewById(rootView, id);
            if (createPersonControl == null) {
                break missingId;
            }
            // Reached only when all five views were found.
            return new FragmentDocsPersonsReorderBinding((android.view.View) rootView, warningContainer, warningCautionText, foldersRv, storageCta, createPersonControl);
        }
        // getResourceName turns the leftover id, which is the first one not found, into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
