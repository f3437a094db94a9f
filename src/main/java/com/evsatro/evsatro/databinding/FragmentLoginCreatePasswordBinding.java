/*
 * Binds the root LinearLayout of fragment_login_create_password and eight child views to typed
 * fields. The children are a close image, two pairs of edit text and CheckableImageView, an error
 * icon, an error text and a ProgressButton from the app's view package. Both inflate overloads
 * route through bind, which checks the IDs with nested null tests in a fixed order and builds the
 * binding only when all eight exist. The root is cast to LinearLayout, and getRoot returns that
 * narrower type, so callers can use LinearLayout methods without their own cast.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.CheckableImageView;
import com.evsatro.evsatro.ui.view.ProgressButton;

/** View binding of layout fragment_login_create_password: password creation of the sign-in (new account). */
public final class FragmentLoginCreatePasswordBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root it is given. A root of another class fails
     * with ClassCastException, but only after all eight children have been found.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatEditText password1;

    @NonNull
    public final CheckableImageView toggle1;

    @NonNull
    public final AppCompatEditText password2;

    @NonNull
    public final CheckableImageView toggle2;

    @NonNull
    public final AppCompatImageView errorIcon;

    @NonNull
    public final AppCompatTextView errorText;

    @NonNull
    public final ProgressButton submitButton;

    private FragmentLoginCreatePasswordBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull AppCompatEditText password1, @NonNull CheckableImageView toggle1, @NonNull AppCompatEditText password2, @NonNull CheckableImageView toggle2, @NonNull AppCompatImageView errorIcon, @NonNull AppCompatTextView errorText, @NonNull ProgressButton submitButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.password1 = password1;
        this.toggle1 = toggle1;
        this.password2 = password2;
        this.toggle2 = toggle2;
        this.errorIcon = errorIcon;
        this.errorText = errorText;
        this.submitButton = submitButton;
    }

    /**
     * This covariant override returns the LinearLayout subtype where the ViewBinding interface
     * only promises a View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root's own layout_* attributes get no LayoutParams
        // here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The addView below does the attaching rather than the inflater. Passing parent still lets
        // the inflater build LayoutParams for the root from that container.
        View root = inflater.inflate(R.layout.fragment_login_create_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginCreatePasswordBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when any nesting level fails, the code after
        // the nest reads the ID of the missing view. For example, if close_button and password1
        // are found but toggle1 is null, id is R.id.toggle1 and the message names it.
        int id;
        id = R.id.close_button;
        AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.password1;
            AppCompatEditText password1 = ViewBindings.findChildViewById(rootView, id);
            if (password1 != null) {
                id = R.id.toggle1;
                CheckableImageView toggle1 = ViewBindings.findChildViewById(rootView, id);
                if (toggle1 != null) {
                    id = R.id.password2;
                    AppCompatEditText password2 = ViewBindings.findChildViewById(rootView, id);
                    if (password2 != null) {
                        id = R.id.toggle2;
                        CheckableImageView toggle2 = ViewBindings.findChildViewById(rootView, id);
                        if (toggle2 != null) {
                            id = R.id.error_icon;
                            AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
                            if (errorIcon != null) {
                                id = R.id.error_text;
                                AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
                                if (errorText != null) {
                                    id = R.id.submit_button;
                                    ProgressButton submitButton = ViewBindings.findChildViewById(rootView, id);
                                    if (submitButton != null) {
                                        // This is reached only when all eight lookups succeed; the
                                        // root cast is the last check and can still throw.
                                        return new FragmentLoginCreatePasswordBinding((LinearLayout) rootView, closeButton, password1, toggle1, password2, toggle2, errorIcon, errorText, submitButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every null branch falls through to here. The message shows the resource name, such as
        // one ending in error_text, rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
