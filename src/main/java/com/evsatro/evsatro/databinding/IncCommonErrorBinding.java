/*
 * Binds the common error layout. inflate creates it from inc_common_error and hands the new root
 * to bind. bind requires a FrameLayout with id frame_layout below the root and throws if there is
 * none.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout inc_common_error. */
public final class IncCommonErrorBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout frameLayout;

    private IncCommonErrorBinding(@NonNull View rootView, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncCommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncCommonErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without adding the root to it. Adding happens on the next line, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.inc_common_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncCommonErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.frame_layout;
            // The lookup searches the root's descendants, so a root that itself carries
            // frame_layout would not be found.
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            return new IncCommonErrorBinding((View) rootView, frameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
