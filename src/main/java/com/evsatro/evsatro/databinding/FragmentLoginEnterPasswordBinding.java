/*
 * Binds the LinearLayout root of fragment_login_enter_password and seven children to typed fields.
 * The children are a back image, an edit text, a CheckableImageView, a timer icon, a timer text,
 * an AppCompatTextView named resendButton and a ProgressButton. bind nests its lookups one inside
 * another in declaration order, and only the innermost level constructs the binding. Any miss
 * falls out to one shared throw.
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

/** View binding of layout fragment_login_enter_password: password entry of the sign-in (existing account). */
public final class FragmentLoginEnterPasswordBinding implements ViewBinding {
    /**
     * Stored as LinearLayout so getRoot can return it without a cast; the single cast happens in
     * bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatEditText password1;

    @NonNull
    public final CheckableImageView showPasswordToggle;

    @NonNull
    public final AppCompatImageView timerIcon;

    @NonNull
    public final AppCompatTextView timerText;

    /**
     * Despite the name, this is an AppCompatTextView, so only TextView and View APIs are available
     * on it.
     */
    @NonNull
    public final AppCompatTextView resendButton;

    @NonNull
    public final ProgressButton loginButton;

    private FragmentLoginEnterPasswordBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton, @NonNull AppCompatEditText password1, @NonNull CheckableImageView showPasswordToggle, @NonNull AppCompatImageView timerIcon, @NonNull AppCompatTextView timerText, @NonNull AppCompatTextView resendButton, @NonNull ProgressButton loginButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.password1 = password1;
        this.showPasswordToggle = showPasswordToggle;
        this.timerIcon = timerIcon;
        this.timerText = timerText;
        this.resendButton = resendButton;
        this.loginButton = loginButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates fragment_login_enter_password. When attachToParent is true, parent must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_login_enter_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginEnterPasswordBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If back_button, password1 and show_password_toggle are
        // present but timer_icon is absent, control skips every deeper level and the message names
        // timer_icon.
        int id;
        id = R.id.back_button;
        AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.password1;
            AppCompatEditText password1 = ViewBindings.findChildViewById(rootView, id);
            if (password1 != null) {
                id = R.id.show_password_toggle;
                CheckableImageView showPasswordToggle = ViewBindings.findChildViewById(rootView, id);
                if (showPasswordToggle != null) {
                    id = R.id.timer_icon;
                    AppCompatImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
                    if (timerIcon != null) {
                        id = R.id.timer_text;
                        AppCompatTextView timerText = ViewBindings.findChildViewById(rootView, id);
                        if (timerText != null) {
                            id = R.id.resend_button;
                            AppCompatTextView resendButton = ViewBindings.findChildViewById(rootView, id);
                            if (resendButton != null) {
                                id = R.id.login_button;
                                ProgressButton loginButton = ViewBindings.findChildViewById(rootView, id);
                                if (loginButton != null) {
                                    // All seven lookups succeeded to get here. The argument order
                                    // follows the constructor's parameter list, which matches the
                                    // lookup order.
                                    return new FragmentLoginEnterPasswordBinding((LinearLayout) rootView, backButton, password1, showPasswordToggle, timerIcon, timerText, resendButton, loginButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for all seven failure points; the resource name of the last ID tried is the
        // one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
