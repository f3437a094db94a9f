/*
 * Binds the activity_update_hard_block layout, whose LinearLayout root holds a button and a text
 * view. inflate creates the tree and passes it to bind, which finds both children or throws, and
 * the constructor then keeps them in final fields.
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

/** View binding of layout activity_update_hard_block. */
public final class ActivityUpdateHardBlockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView textView;

    private ActivityUpdateHardBlockBinding(@NonNull LinearLayout rootView, @NonNull Button button,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateHardBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateHardBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here; the root is added to parent on the
        // next line when attachToParent is true, which then needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_update_hard_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateHardBlockBinding bind(@NonNull View rootView) {
        // The button is looked up first, so when both views are absent the exception names the
        // button; the text view is tried only once the button is found.
        int id = R.id.button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new ActivityUpdateHardBlockBinding((LinearLayout) rootView, button, textView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
