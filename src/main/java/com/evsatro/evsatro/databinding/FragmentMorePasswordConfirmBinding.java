/*
 * Binds the fragment_more_password_confirm layout: a FontEditText, a CheckableImageView toggle,
 * two TextViews and a Button. inflate inflates the layout and calls bind. bind looks up the five
 * views in order and builds the binding only when all of them exist, throwing otherwise.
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
import com.evsatro.evsatro.ui.view.CheckableImageView;
import com.evsatro.evsatro.ui.view.FontEditText;

/** View binding of layout fragment_more_password_confirm. */
public final class FragmentMorePasswordConfirmBinding implements ViewBinding {
    /**
     * The view passed to bind, returned as is by getRoot.
     */
    @NonNull
    private final View rootView;

    /**
     * This is the app's FontEditText type. A plain EditText with this id would fail the cast in
     * bind.
     */
    @NonNull
    public final FontEditText editText;

    /**
     * The binding finds the toggle but does not wire it to editText. Any show or hide behaviour
     * belongs to the caller.
     */
    @NonNull
    public final CheckableImageView showPasswordToggle;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView helpText;

    @NonNull
    public final Button nextButton;

    /**
     * The constructor is private, so only bind creates instances, and it does so only with all
     * five views present.
     */
    private FragmentMorePasswordConfirmBinding(@NonNull View rootView, @NonNull FontEditText editText, @NonNull CheckableImageView showPasswordToggle, @NonNull TextView errorText, @NonNull TextView helpText, @NonNull Button nextButton) {
        this.rootView = rootView;
        this.editText = editText;
        this.showPasswordToggle = showPasswordToggle;
        this.errorText = errorText;
        this.helpText = helpText;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMorePasswordConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMorePasswordConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached. attachToParent controls the one explicit addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_more_password_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMorePasswordConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run from editText to nextButton, and the first one that returns null stops the
        // sequence. If errorText and helpText were both absent, only errorText would be named.
        missingId: {
            id = R.id.editText;
            FontEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.showPasswordToggle;
            CheckableImageView showPasswordToggle = ViewBindings.findChildViewById(rootView, id);
            if (showPasswordToggle == null) {
                break missingId;
            }
            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.helpText;
            TextView helpText = ViewBindings.findChildViewById(rootView, id);
            if (helpText == null) {
                break missingId;
            }
            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            // Reached only after all five lookups have succeeded.
            return new FragmentMorePasswordConfirmBinding((View) rootView, editText, showPasswordToggle, errorText, helpText, nextButton);
        }
        // id still holds the failed lookup's id, which getResourceName converts into readable form
        // for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
