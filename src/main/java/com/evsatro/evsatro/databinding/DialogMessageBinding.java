/*
 * Gives typed access to the dialog_message layout. inflate builds the LinearLayout tree, and bind
 * finds its close button and message text, failing fast if either is absent, before the
 * constructor keeps all three views.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsatro.evsatro.R;

/** View binding of layout dialog_message. */
public final class DialogMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button close;

    @NonNull
    public final TextView message;

    private DialogMessageBinding(@NonNull LinearLayout rootView, @NonNull Button close,
            @NonNull TextView message) {
        this.rootView = rootView;
        this.close = close;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from one and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMessageBinding bind(@NonNull View rootView) {
        // close is tried before message, and id follows each try, so the error names the first
        // absent view; when both are found but the root is not a LinearLayout, the cast fails
        // instead.
        int id = R.id.close;
        Button close = ViewBindings.findChildViewById(rootView, id);
        if (close != null) {
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message != null) {
                return new DialogMessageBinding((LinearLayout) rootView, close, message);
            }
        }
        // Resolves the id through rootView's resources to build the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
