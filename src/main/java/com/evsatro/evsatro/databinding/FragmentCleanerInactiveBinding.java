/*
 * Binds the fragment_cleaner_inactive layout, holding its toolbar, title and subtitle text views
 * and a button as typed fields. Callers either inflate through this class or pass an existing tree
 * to bind. Both paths end in the same ordered lookups of toolbar, title_view, subtitle_view and
 * button, and only a tree holding all four yields an instance.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of layout fragment_cleaner_inactive. */
public final class FragmentCleanerInactiveBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final Button button;

    /**
     * Stores the references as given and does no lookups or checks of its own, which is why it is
     * private and reached only from bind.
     */
    private FragmentCleanerInactiveBinding(@NonNull View rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull Button button) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCleanerInactiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCleanerInactiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cleaner_inactive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCleanerInactiveBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.title_view;
            // title_view and subtitle_view are both TextViews, so swapping their ids in the layout
            // would still bind without error, with each field pointing at the other view.
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new FragmentCleanerInactiveBinding((View) rootView, toolbar, titleView, subtitleView, button);
        }
        // Reached only by a break, with id holding the failed lookup; for example, a layout
        // without subtitle_view throws after toolbar and title_view were found, and the message
        // names subtitle_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
