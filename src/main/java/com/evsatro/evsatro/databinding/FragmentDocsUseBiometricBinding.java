/*
 * Holds direct references to the two buttons of the fragment_docs_use_biometric layout, so callers
 * can use them without their own lookups. A caller either inflates the layout through inflate,
 * which then calls bind, or passes an already inflated view to bind. Both paths end in the private
 * constructor, which only bind calls, and only after each lookup has succeeded. As a result, every
 * instance holds non-null views, and a layout lacking a view fails at bind time instead of later.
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

/** View binding of layout fragment_docs_use_biometric; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class FragmentDocsUseBiometricBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final android.widget.Button useButton;

    @NonNull
    public final android.widget.Button skipButton;

    private FragmentDocsUseBiometricBinding(@NonNull android.view.View rootView, @NonNull android.widget.Button useButton, @NonNull android.widget.Button skipButton) {
        this.rootView = rootView;
        this.useButton = useButton;
        this.skipButton = skipButton;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocsUseBiometricBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocsUseBiometricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params from it.
        // Attaching is left to the next step, which means attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.fragment_docs_use_biometric, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocsUseBiometricBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. A break out of this labelled block
        // therefore leaves id on the first view that was not found, with use_button checked before
        // skip_button.
        missingId: {
            id = R.id.use_button;
            android.widget.Button useButton = ViewBindings.findChildViewById(rootView, id);
            if (useButton == null) {
                break missingId;
            }
            id = R.id.skip_button;
            android.widget.Button skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }
            // Reached only when both lookups returned non-null, which is what lets the fields be
            // marked @NonNull.
            return new FragmentDocsUseBiometricBinding((android.view.View) rootView, useButton, skipButton);
        }
        // Turns the numeric ID into its resource name, in the form package:id/skip_button, so the
        // exception names the missing view instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
