/*
 * Binds the layout fr_cleaner_select_type0or2, whose name differs from the class name, to a
 * toolbar, a RecyclerView and a button. inflate creates the tree, and bind resolves the three ids
 * in turn, stopping with an exception at the first absent one. On success the instance just holds
 * the references next to the root.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of layout fr_cleaner_select_type0or2. */
public final class FragmentCleanerSelectBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button button;

    private FragmentCleanerSelectBinding(@NonNull View rootView, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView recyclerView, @NonNull Button button) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCleanerSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCleanerSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // This is the only place the layout resource is chosen, so pointing the class at another
        // layout means changing this line and making sure the new layout holds all three ids that
        // bind needs.
        View root = inflater.inflate(R.layout.fr_cleaner_select_type0or2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCleanerSelectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            // Nothing here sets an adapter or layout manager on the list; the binding only holds
            // the reference.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new FragmentCleanerSelectBinding((View) rootView, toolbar, recyclerView, button);
        }
        // A missing id ends here with a NullPointerException carrying the resource name, never
        // with a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
