/*
 * Binds the fragment_dw_type_rename layout to four typed view references: a LinearLayout, a
 * FontEditText, a plain View and a TextView. inflate creates the view tree and hands it to bind,
 * which looks up each view by ID in a fixed order. bind builds the instance only when all lookups
 * succeed; otherwise it throws, naming the first ID that was not found. Callers that already have
 * the inflated view call bind directly.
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

/** View binding of layout fragment_dw_type_rename; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class FragmentDwTypeRenameBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final android.widget.LinearLayout folderNameContainer;

    @NonNull
    public final com.evsatro.evsatro.ui.view.FontEditText folderNameTextEdit;

    @NonNull
    public final android.view.View scaleTarget;

    @NonNull
    public final android.widget.TextView counterTextView;

    private FragmentDwTypeRenameBinding(@NonNull android.view.View rootView, @NonNull android.widget.LinearLayout folderNameContainer, @NonNull com.evsatro.evsatro.ui.view.FontEditText folderNameTextEdit, @NonNull android.view.View scaleTarget, @NonNull android.widget.TextView counterTextView) {
        this.rootView = rootView;
        this.folderNameContainer = folderNameContainer;
        this.folderNameTextEdit = folderNameTextEdit;
        this.scaleTarget = scaleTarget;
        this.counterTextView = counterTextView;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDwTypeRenameBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDwTypeRenameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false for the inflater itself. The parent only shapes the
        // root's layout params, and the explicit addView below does any attaching, so a null
        // parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.fragment_dw_type_rename, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDwTypeRenameBinding bind(@NonNull View rootView) {
        int id;
        // Each id assignment comes before its lookup, so on a break id names the failing view. The
        // order checked is container, text edit, scale target, then counter.
        missingId: {
            id = R.id.folder_name_container;
            // Assignment to LinearLayout means a view with this ID of another class ends in
            // ClassCastException rather than a missing-view error.
            android.widget.LinearLayout folderNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (folderNameContainer == null) {
                break missingId;
            }
            id = R.id.folder_name_text_edit;
            com.evsatro.evsatro.ui.view.FontEditText folderNameTextEdit = ViewBindings.findChildViewById(rootView, id);
            if (folderNameTextEdit == null) {
                break missingId;
            }
            id = R.id.scale_target;
            // Held as a plain View, so its class in the layout does not matter for this lookup.
            android.view.View scaleTarget = ViewBindings.findChildViewById(rootView, id);
            if (scaleTarget == null) {
                break missingId;
            }
            id = R.id.counter_text_view;
            android.widget.TextView counterTextView = ViewBindings.findChildViewById(rootView, id);
            if (counterTextView == null) {
                break missingId;
            }
            // Reached only after all four non-null checks pass; rootView is stored as the object
            // returned by getRoot.
            return new FragmentDwTypeRenameBinding((android.view.View) rootView, folderNameContainer, folderNameTextEdit, scaleTarget, counterTextView);
        }
        // Resolves the failing ID to a name such as package:id/counter_text_view for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
