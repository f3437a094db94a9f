/*
 * Binds the fragment_contacts_restore layout to six views: a hint TextView, a RecyclerView, a
 * TextView under the empty_layout id, a ProgressBar under the progress_layout id, and two buttons.
 * inflate builds the tree and bind finds each id in turn, so a returned binding always has all
 * six. If any id is missing from the layout, bind throws instead.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_contacts_restore. */
public final class FragmentContactsRestoreBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as a TextView despite its id; the layout must keep a TextView under empty_layout for
     * bind to succeed.
     */
    @NonNull
    public final TextView emptyLayout;

    /**
     * Likewise, a ProgressBar, not a layout container, is expected under progress_layout.
     */
    @NonNull
    public final ProgressBar progressLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Button deleteButton;

    private FragmentContactsRestoreBinding(@NonNull View rootView, @NonNull TextView hintText, @NonNull RecyclerView recyclerView, @NonNull TextView emptyLayout, @NonNull ProgressBar progressLayout, @NonNull Button actionButton, @NonNull Button deleteButton) {
        this.rootView = rootView;
        this.hintText = hintText;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.progressLayout = progressLayout;
        this.actionButton = actionButton;
        this.deleteButton = deleteButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactsRestoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactsRestoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only for layout parameters here; adding the root to parent happens on the
        // next lines, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_contacts_restore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsRestoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            // A view that exists under this id but has another type fails at this assignment with
            // a ClassCastException, not through the missing-id path.
            TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.progress_layout;
            ProgressBar progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.delete_button;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            // Reached only once all six lookups succeed, in declaration order from hintText
            // through deleteButton.
            return new FragmentContactsRestoreBinding((View) rootView, hintText, recyclerView, emptyLayout, progressLayout, actionButton, deleteButton);
        }
        // For example, a layout lacking delete_button passes five lookups and fails on the sixth,
        // with the message naming delete_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
