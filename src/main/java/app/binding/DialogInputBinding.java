/*
 * Binds an inflated input dialog. bind checks six child ids in order and keeps the title, the text
 * input field and the message view. It returns them with the given view cast to ConstraintLayout
 * as the root. headerCancel, layName and parent_panel must exist but are not kept. The first id
 * found missing is named in the thrown NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evsatro.evsatro.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogInputBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final AppCompatTextView messageView;
    @NonNull
    private final ConstraintLayout rootView;


    public DialogInputBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleView,@NonNull TextInputEditText inputField,@NonNull AppCompatTextView messageView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.inputField = inputField;
        this.messageView = messageView;
    }

    @NonNull
    public static DialogInputBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw below can name whichever lookup failed.
        int id;
        missingId: {
            id = R.id.titleView;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // This is a presence-only check. A null result skips the nested block with id still
            // R.id.headerCancel, and the throw reports that name.
            id = R.id.headerCancel;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) != null) {
                id = R.id.inputField;
                TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                if (inputField == null) {
                    break missingId;
                }

                id = R.id.messageView;
                AppCompatTextView messageView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (messageView == null) {
                    break missingId;
                }

                // layName and parent_panel are checked last. If only parent_panel is missing, the
                // title, input and message views are found but discarded, and the error names
                // parent_panel.
                id = R.id.layName;
                if ((TextInputLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                    id = R.id.parent_panel;
                    if (ViewBindings.findChildViewById(rootView, id) != null) {
                        // the root has to be a ConstraintLayout
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        return new DialogInputBinding(root, titleView, inputField, messageView);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
