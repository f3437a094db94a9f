/*
 * Binds the fragment_docs_settings layout and keeps two of its views: a clickable row and a
 * switch. inflate creates the root and passes it to bind. bind requires both ids and throws on the
 * first one that is missing.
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

/** View binding of layout fragment_docs_settings; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class FragmentDocsSettingsBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    /**
     * The row and the switch are found independently, and this binding does not link a click on
     * the row to the switch state.
     */
    @NonNull
    public final android.widget.LinearLayout clickableLayout;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchView;

    private FragmentDocsSettingsBinding(@NonNull android.view.View rootView, @NonNull android.widget.LinearLayout clickableLayout, @NonNull androidx.appcompat.widget.SwitchCompat switchView) {
        this.rootView = rootView;
        this.clickableLayout = clickableLayout;
        this.switchView = switchView;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating, so the binding's root is the layout root and
        // not the parent; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_docs_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocsSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Example: if clickable_layout is missing, the break leaves id at
            // R.id.clickable_layout, so switch_view is never looked up and the message names
            // clickable_layout.
            id = R.id.clickable_layout;
            android.widget.LinearLayout clickableLayout = ViewBindings.findChildViewById(rootView, id);
            if (clickableLayout == null) {
                break missingId;
            }
            id = R.id.switch_view;
            androidx.appcompat.widget.SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }
            // Reached only when both views were found.
            return new FragmentDocsSettingsBinding((android.view.View) rootView, clickableLayout, switchView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
