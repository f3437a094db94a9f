/*
 * Binds the LinearLayout root of fragment_login_phone and nine children to typed fields. The
 * children are a hint text, the phone edit text, a plain View, an error icon, an error text, a
 * checkbox, two more texts and a ProgressButton. bind runs nine nested lookups in field order and
 * returns the binding from the innermost level. Otherwise it throws a NullPointerException naming
 * the first ID it could not find, and both inflate overloads finish in bind.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.ProgressButton;

/** View binding of layout fragment_login_phone: phone entry of the sign-in. */
public final class FragmentLoginPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView phoneInputHint;

    @NonNull
    public final AppCompatEditText phoneNum;

    /**
     * Declared as plain View, so any view class under ID field_line passes bind without a cast
     * failure.
     */
    @NonNull
    public final View fieldLine;

    @NonNull
    public final AppCompatImageView phoneInputErrorIcon;

    @NonNull
    public final AppCompatTextView phoneError;

    @NonNull
    public final AppCompatCheckBox termsCheckBox;

    @NonNull
    public final AppCompatTextView iHaveReadText;

    @NonNull
    public final AppCompatTextView termsText;

    @NonNull
    public final ProgressButton nextButton;

    /**
     * Takes views that bind has already resolved and type-checked. It does no lookups of its own,
     * and each reference stays final afterwards.
     */
    private FragmentLoginPhoneBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView phoneInputHint, @NonNull AppCompatEditText phoneNum, @NonNull View fieldLine, @NonNull AppCompatImageView phoneInputErrorIcon, @NonNull AppCompatTextView phoneError, @NonNull AppCompatCheckBox termsCheckBox, @NonNull AppCompatTextView iHaveReadText, @NonNull AppCompatTextView termsText, @NonNull ProgressButton nextButton) {
        this.rootView = rootView;
        this.phoneInputHint = phoneInputHint;
        this.phoneNum = phoneNum;
        this.fieldLine = fieldLine;
        this.phoneInputErrorIcon = phoneInputErrorIcon;
        this.phoneError = phoneError;
        this.termsCheckBox = termsCheckBox;
        this.iHaveReadText = iHaveReadText;
        this.termsText = termsText;
        this.nextButton = nextButton;
    }

    /**
     * Returns the LinearLayout subtype in place of the View the ViewBinding interface declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attaching through addView gives the root LayoutParams from
        // that container. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_login_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginPhoneBinding bind(@NonNull View rootView) {
        // id is overwritten just before each search, so it holds the failing ID when control drops
        // out. For example, if phone_num is present but field_line is missing, the exception names
        // field_line and the six later IDs are never searched.
        int id;
        id = R.id.phone_input_hint;
        AppCompatTextView phoneInputHint = ViewBindings.findChildViewById(rootView, id);
        if (phoneInputHint != null) {
            id = R.id.phone_num;
            AppCompatEditText phoneNum = ViewBindings.findChildViewById(rootView, id);
            if (phoneNum != null) {
                id = R.id.field_line;
                View fieldLine = ViewBindings.findChildViewById(rootView, id);
                if (fieldLine != null) {
                    id = R.id.phone_input_error_icon;
                    AppCompatImageView phoneInputErrorIcon = ViewBindings.findChildViewById(rootView, id);
                    if (phoneInputErrorIcon != null) {
                        id = R.id.phone_error;
                        AppCompatTextView phoneError = ViewBindings.findChildViewById(rootView, id);
                        if (phoneError != null) {
                            id = R.id.terms_check_box;
                            AppCompatCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
                            if (termsCheckBox != null) {
                                id = R.id.i_have_read_text;
                                AppCompatTextView iHaveReadText = ViewBindings.findChildViewById(rootView, id);
                                if (iHaveReadText != null) {
                                    id = R.id.terms_text;
                                    AppCompatTextView termsText = ViewBindings.findChildViewById(rootView, id);
                                    if (termsText != null) {
                                        id = R.id.next_button;
                                        ProgressButton nextButton = ViewBindings.findChildViewById(rootView, id);
                                        if (nextButton != null) {
                                            // This is the only return path; the root cast to
                                            // LinearLayout runs after all nine children were
                                            // found.
                                            return new FragmentLoginPhoneBinding((LinearLayout) rootView, phoneInputHint, phoneNum, fieldLine, phoneInputErrorIcon, phoneError, termsCheckBox, iHaveReadText, termsText, nextButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed level exits here. getResourceName gives the full resource name of the ID,
        // so the message reads without the R table.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
