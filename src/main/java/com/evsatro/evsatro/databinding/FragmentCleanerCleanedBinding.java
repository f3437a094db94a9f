/*
 * Binds the fragment_cleaner_cleaned layout and exposes a text view, a LinearLayout container and
 * a button as typed fields. Inflate builds the tree and defers to bind, which resolves the three
 * ids in a fixed order and fails on the first one it cannot find; the instance then just holds
 * those references and the root.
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

/** View binding of layout fragment_cleaner_cleaned. */
public final class FragmentCleanerCleanedBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Button button;

    private FragmentCleanerCleanedBinding(@NonNull View rootView, @NonNull TextView textView, @NonNull LinearLayout container, @NonNull Button button) {
        this.rootView = rootView;
        this.textView = textView;
        this.container = container;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCleanerCleanedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCleanerCleanedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cleaner_cleaned, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCleanerCleanedBinding bind(@NonNull View rootView) {
        // The id variable is set before each lookup, so when a break leaves the labeled block it
        // still names the missing view, and the error below can report it.
        int id;
        missingId: {
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new FragmentCleanerCleanedBinding((View) rootView, textView, container, button);
        }
        // getResourceName turns the numeric id into its full resource name for the message; for
        // example, if text_view is found but container is not, the exception names container and
        // button is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
