/*
 * Binds the fragment_profile layout, inflated by the inflate overloads, exposing two TextViews and
 * two LinearLayout panels as fields. Both inflate overloads pass the inflated view to bind. bind
 * looks up the four views in the order leftText, rightPanel, rightText, leftPanel, and throws
 * naming the first one not found.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_profile. */
public final class FragmentMoreProfileBinding implements ViewBinding {
    /**
     * The view given to bind and returned by getRoot.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView leftText;

    /**
     * Fields are assigned in the same order bind looks them up, which interleaves left and right.
     * Reordering the lookups would change which id a failure reports.
     */
    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final LinearLayout leftPanel;

    /**
     * This private constructor is reached only from bind, with every argument already checked
     * against null.
     */
    private FragmentMoreProfileBinding(@NonNull View rootView, @NonNull TextView leftText, @NonNull LinearLayout rightPanel, @NonNull TextView rightText, @NonNull LinearLayout leftPanel) {
        this.rootView = rootView;
        this.leftText = leftText;
        this.rightPanel = rightPanel;
        this.rightText = rightText;
        this.leftPanel = leftPanel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout inflated here is fragment_profile. Only bind ties it to these four ids.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreProfileBinding bind(@NonNull View rootView) {
        int id;
        // Example: if rightPanel and leftPanel were both missing, the block breaks at rightPanel,
        // the second lookup, and leftPanel is never searched for.
        missingId: {
            id = R.id.leftText;
            TextView leftText = ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }
            id = R.id.rightPanel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }
            id = R.id.rightText;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }
            id = R.id.leftPanel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }
            // All four views were found, so the binding is complete.
            return new FragmentMoreProfileBinding((View) rootView, leftText, rightPanel, rightText, leftPanel);
        }
        // Converts the id of the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
