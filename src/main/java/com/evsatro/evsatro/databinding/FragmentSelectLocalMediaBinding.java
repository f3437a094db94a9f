/*
 * Wraps the view tree of layout fragment_select_local_media and exposes its single required
 * descendant, a RecyclerView with ID recyclerView. inflate builds the tree and passes it to bind,
 * which either returns a binding or throws naming the missing ID.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_select_local_media (the media picker's grid). */
public final class FragmentSelectLocalMediaBinding implements ViewBinding {
    /**
     * Typed as a plain View, so unlike the other bindings any root class is accepted and no cast
     * can fail.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentSelectLocalMediaBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectLocalMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectLocalMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, because the view is added to it right
        // after inflating.
        View root = inflater.inflate(R.layout.fragment_select_local_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectLocalMediaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            // The search covers only the root's descendants, so a root that is itself the
            // RecyclerView is not found.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The binding stores rootView exactly as passed, alongside the RecyclerView it found
            // beneath it.
            return new FragmentSelectLocalMediaBinding(rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
