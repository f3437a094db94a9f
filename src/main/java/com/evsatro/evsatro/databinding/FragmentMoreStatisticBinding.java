/*
 * Wraps the recycler_only layout so a screen can reach its root and its single RecyclerView. Both
 * inflate overloads hand the inflated root to bind. bind accepts a root that is the list itself or
 * one that holds a view with id recycler below it.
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

/** View binding of layout recycler_only. */
public final class FragmentMoreStatisticBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recycler;

    private FragmentMoreStatisticBinding(@NonNull View rootView, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreStatisticBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreStatisticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // from it and still return the inflated root. Attaching is done separately below, so bind
        // receives that root rather than the parent.
        View root = inflater.inflate(R.layout.recycler_only, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent; the one-argument inflate passes null
            // with false, so it never reaches this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreStatisticBinding bind(@NonNull View rootView) {
        // This explicit check makes a null from a Java caller fail here, with the message
        // rootView, before any lookup touches it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The screen's root is the base fragment's frame with the list inside it
        RecyclerView recycler = rootView instanceof RecyclerView
                ? (RecyclerView) rootView : ViewBindings.findChildViewById(rootView, R.id.recycler);
        return new FragmentMoreStatisticBinding((View) rootView, recycler);
    }
}
