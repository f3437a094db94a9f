/*
 * Binds the fragment_cleaner_analyzing layout to a single typed field, its button, so a fragment
 * can reach that view without doing its own lookups. Both inflate overloads build the view tree
 * and pass it to bind, which finds the button once and throws if the button is absent.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_cleaner_analyzing. */
public final class FragmentCleanerAnalyzingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button button;

    /**
     * Private, so instances come only from bind, and only after the button has been found.
     */
    private FragmentCleanerAnalyzingBinding(@NonNull View rootView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCleanerAnalyzingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCleanerAnalyzingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater size the root with parent's
        // layout parameters; attaching is then done by hand, and a true attachToParent with a null
        // parent fails with a NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_cleaner_analyzing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCleanerAnalyzingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new FragmentCleanerAnalyzingBinding((View) rootView, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
