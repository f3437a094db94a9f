/*
 * Binds the fragment_contacts_recover layout to a description TextView, a RecyclerView, two
 * FrameLayouts with the inc_empty and inc_error ids, and a button. inflate creates the tree, and
 * bind resolves these five ids in order, throwing on the first absent one. The instance only holds
 * references and does not set the views' visibility or content.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_contacts_recover. */
public final class FragmentContactsRecoverBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final FrameLayout incEmpty;

    @NonNull
    public final FrameLayout incError;

    @NonNull
    public final Button button;

    /**
     * Private; every instance comes through bind, which has already found each argument in
     * rootView's tree.
     */
    private FragmentContactsRecoverBinding(@NonNull View rootView, @NonNull TextView tvDescription, @NonNull RecyclerView rv, @NonNull FrameLayout incEmpty, @NonNull FrameLayout incError, @NonNull Button button) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
        this.rv = rv;
        this.incEmpty = incEmpty;
        this.incError = incError;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactsRecoverBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container, so a caller
        // attaching it later must supply them or take the container's defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactsRecoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contacts_recover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsRecoverBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }
            id = R.id.inc_empty;
            // inc_empty and inc_error are both bound as FrameLayouts, so whatever sits under those
            // ids in the layout must be a FrameLayout or this assignment throws a
            // ClassCastException.
            FrameLayout incEmpty = ViewBindings.findChildViewById(rootView, id);
            if (incEmpty == null) {
                break missingId;
            }
            id = R.id.inc_error;
            FrameLayout incError = ViewBindings.findChildViewById(rootView, id);
            if (incError == null) {
                break missingId;
            }
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new FragmentContactsRecoverBinding((View) rootView, tvDescription, rv, incEmpty, incError, button);
        }
        // For example, with tv_description and rv present but inc_empty missing, the third lookup
        // breaks out to here and the message names inc_empty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
