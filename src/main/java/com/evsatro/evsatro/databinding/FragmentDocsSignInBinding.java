/*
 * Binds the fragment_docs_sign_in layout, holding a password field, a visibility check box, an
 * error text, a sign-in button and a delete-wallet text. bind looks up the five ids in declaration
 * order and throws on the first missing one, so callers get either a full binding or an exception.
 * The binding only holds references: it reads no input and sets no listeners.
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

/** View binding of layout fragment_docs_sign_in; the root is the view it is bound to (a screen's view holds the layout in its content frame). */
public final class FragmentDocsSignInBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText passwordInput;

    /**
     * Nothing in this class ties the check box to the password field's input type; it only holds
     * both references.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox passwordVisibilityToggle;

    @NonNull
    public final android.widget.TextView errorText;

    @NonNull
    public final android.widget.Button signInButton;

    @NonNull
    public final android.widget.TextView deleteWalletText;

    private FragmentDocsSignInBinding(@NonNull android.view.View rootView, @NonNull androidx.appcompat.widget.AppCompatEditText passwordInput, @NonNull androidx.appcompat.widget.AppCompatCheckBox passwordVisibilityToggle, @NonNull android.widget.TextView errorText, @NonNull android.widget.Button signInButton, @NonNull android.widget.TextView deleteWalletText) {
        this.rootView = rootView;
        this.passwordInput = passwordInput;
        this.passwordVisibilityToggle = passwordVisibilityToggle;
        this.errorText = errorText;
        this.signInButton = signInButton;
        this.deleteWalletText = deleteWalletText;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocsSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocsSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false gives correct layout params, while
        // bind still receives the layout root.
        View root = inflater.inflate(R.layout.fragment_docs_sign_in, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocsSignInBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup stores its id first, so a break just after it reports exactly this view.
            id = R.id.password_input;
            androidx.appcompat.widget.AppCompatEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.password_visibility_toggle;
            androidx.appcompat.widget.AppCompatCheckBox passwordVisibilityToggle = ViewBindings.findChildViewById(rootView, id);
            if (passwordVisibilityToggle == null) {
                break missingId;
            }
            id = R.id.error_text;
            android.widget.TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.sign_in_button;
            android.widget.Button signInButton = ViewBindings.findChildViewById(rootView, id);
            if (signInButton == null) {
                break missingId;
            }
            // Last lookup; a failure here means the four before it were all found.
            id = R.id.delete_wallet_text;
            android.widget.TextView deleteWalletText = ViewBindings.findChildViewById(rootView, id);
            if (deleteWalletText == null) {
                break missingId;
            }
            return new FragmentDocsSignInBinding((android.view.View) rootView, passwordInput, passwordVisibilityToggle, errorText, signInButton, deleteWalletText);
        }
        // The leftover id becomes its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
