/*
 * Binds the fragment_cleaner_empty layout to a MaterialToolbar and a button held as typed fields.
 * inflate produces the view tree, and bind looks up the toolbar first and then the button,
 * throwing on the first that is missing, so a returned instance always has both.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of layout fragment_cleaner_empty. */
public final class FragmentCleanerEmptyBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final Button button;

    private FragmentCleanerEmptyBinding(@NonNull View rootView, @NonNull MaterialToolbar toolbar, @NonNull Button button) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view the layout was inflated into, which is the one passed to bind.
        return rootView;
    }

    @NonNull
    public static FragmentCleanerEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCleanerEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cleaner_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCleanerEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            // The found view is assigned to a MaterialToolbar without a check, so a view of
            // another type under this id fails here with a ClassCastException rather than the
            // missing-view error.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new FragmentCleanerEmptyBinding((View) rootView, toolbar, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
