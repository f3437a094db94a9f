/*
 * Binds layout sheet_feedback_attach to typed handles for its two required text views, right_panel
 * and left_panel. Callers either use an inflate overload, which creates the tree and passes it to
 * bind, or call bind directly on an existing tree. bind checks right_panel first and then
 * left_panel.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout sheet_feedback_attach. */
public final class SheetFeedbackAttachBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; the two panel fields are set once in the constructor and never
     * change.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView rightPanel;

    @NonNull
    public final TextView leftPanel;

    private SheetFeedbackAttachBinding(@NonNull View rootView, @NonNull TextView rightPanel, @NonNull TextView leftPanel) {
        this.rootView = rootView;
        this.rightPanel = rightPanel;
        this.leftPanel = leftPanel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetFeedbackAttachBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the root is added to parent as its last child before binding, so
     * parent must then be non-null.
     */
    @NonNull
    public static SheetFeedbackAttachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_feedback_attach, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetFeedbackAttachBinding bind(@NonNull View rootView) {
        int id;
        // right_panel is looked up before left_panel. When both are missing, the exception names
        // right_panel, and left_panel is never searched.
        missingId: {
            id = R.id.right_panel;
            TextView rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }
            id = R.id.left_panel;
            TextView leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }
            // The cast to View does nothing. Any root type passes, and only the two children were
            // checked.
            return new SheetFeedbackAttachBinding((View) rootView, rightPanel, leftPanel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
