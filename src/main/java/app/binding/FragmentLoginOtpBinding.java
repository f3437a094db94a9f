/*
 * Holds typed references to the eight required views of the sign-in code screen, rooted in a
 * LinearLayout, and builds them from an inflated layout. The inflate overloads create the view
 * tree and pass its root to bind. bind checks the views one by one through nested null tests, from
 * back_button down to confirm_button. Only when every test passes is the root cast and the binding
 * built. Otherwise the last id tried becomes part of a NullPointerException message. Instances
 * cannot change after construction.
 */
package app.binding;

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

/** View binding of layout fragment_login_otp: code entry of the sign-in. */
public final class FragmentLoginOtpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatEditText loginPinCode;

    @NonNull
    public final CheckableImageView hideCode;

    @NonNull
    public final AppCompatImageView otpInputErrorIcon;

    @NonNull
    public final AppCompatTextView errorText;

    @NonNull
    public final AppCompatTextView resendButton;

    @NonNull
    public final ProgressButton confirmButton;

    /**
     * Only bind calls this, after checking every argument for null, so all fields stay non-null
     * for the life of the instance.
     */
    private FragmentLoginOtpBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatEditText loginPinCode, @NonNull CheckableImageView hideCode, @NonNull AppCompatImageView otpInputErrorIcon, @NonNull AppCompatTextView errorText, @NonNull AppCompatTextView resendButton, @NonNull ProgressButton confirmButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.descriptionText = descriptionText;
        this.loginPinCode = loginPinCode;
        this.hideCode = hideCode;
        this.otpInputErrorIcon = otpInputErrorIcon;
        this.errorText = errorText;
        this.resendButton = resendButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and has no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here, because the inflater is always told not
        // to attach. Attaching happens in the next step, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_login_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginOtpBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a test fails it still holds the id that returned null.
        // For example, a layout without hide_code leaves id at R.id.hide_code.
        int id;
        id = R.id.back_button;
        AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
        // The nested tests act as early exits: failing at any level falls through every closing
        // brace to the error code at the end.
        if (backButton != null) {
            id = R.id.description_text;
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText != null) {
                id = R.id.login_pin_code;
                AppCompatEditText loginPinCode = ViewBindings.findChildViewById(rootView, id);
                if (loginPinCode != null) {
                    id = R.id.hide_code;
                    CheckableImageView hideCode = ViewBindings.findChildViewById(rootView, id);
                    if (hideCode != null) {
                        id = R.id.otp_input_error_icon;
                        AppCompatImageView otpInputErrorIcon = ViewBindings.findChildViewById(rootView, id);
                        if (otpInputErrorIcon != null) {
                            id = R.id.error_text;
                            AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
                            if (errorText != null) {
                                id = R.id.resend_button;
                                AppCompatTextView resendButton = ViewBindings.findChildViewById(rootView, id);
                                if (resendButton != null) {
                                    id = R.id.confirm_button;
                                    // ViewBindings.findChildViewById is generic, so assigning its
                                    // result to ProgressButton inserts a type check. A view of
                                    // another class under confirm_button therefore throws
                                    // ClassCastException rather than the missing-view error.
                                    ProgressButton confirmButton = ViewBindings.findChildViewById(rootView, id);
                                    if (confirmButton != null) {
                                        // The cast to LinearLayout runs only after all lookups
                                        // succeed; a root of another type throws
                                        // ClassCastException here instead of the missing-view
                                        // error.
                                        return new FragmentLoginOtpBinding((LinearLayout) rootView, backButton, descriptionText, loginPinCode, hideCode, otpInputErrorIcon, errorText, resendButton, confirmButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message ends with the full resource
        // name, such as one ending in id/confirm_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
