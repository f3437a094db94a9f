/*
 * Binds an input field, a message text and a title text to typed fields through bind. bind
 * resolves three IDs in a fixed order and fails fast on the first one that is absent.
 */
package com.evsatro.evsatro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of layout fragment_link_edit_password (the files link's set password screen). */
public final class FragmentLinkEditPasswordBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final AppCompatTextView messageView;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Index 0 is inputField, 1 messageView and 2 titleView, mirroring the ID array in bind. A view
     * of the wrong type in a slot throws ClassCastException here.
     */
    private FragmentLinkEditPasswordBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.inputField = (TextInputEditText) views[0];
        this.messageView = (AppCompatTextView) views[1];
        this.titleView = (AppCompatTextView) views[2];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLinkEditPasswordBinding bind(@NonNull View rootView) {
        // These IDs use camelCase resource names rather than the underscore names of the other
        // link bindings, so they must match the XML spelling exactly.
        int[] ids = {R.id.inputField, R.id.messageView, R.id.titleView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentLinkEditPasswordBinding(rootView, views);
    }
}
