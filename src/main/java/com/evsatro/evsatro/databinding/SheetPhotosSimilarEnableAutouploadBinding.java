/*
 * Gives typed access to the sheet_photos_similar_enable_autoupload layout: a label, an options row
 * and a SwitchCompat toggle under a LinearLayout root. inflate builds the tree and calls bind,
 * which finds the three children by id, throws naming the first missing one, and otherwise builds
 * the binding.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout sheet_photos_similar_enable_autoupload. */
public final class SheetPhotosSimilarEnableAutouploadBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * The same object as the root: bind passes rootView for both parameters, so container and
     * getRoot() return one view and no lookup by id is made for it.
     */
    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final android.widget.TextView labelView;

    @NonNull
    public final android.widget.LinearLayout options;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat toggle;

    private SheetPhotosSimilarEnableAutouploadBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout container, @NonNull android.widget.TextView labelView, @NonNull android.widget.LinearLayout options, @NonNull androidx.appcompat.widget.SwitchCompat toggle) {
        this.rootView = rootView;
        this.container = container;
        this.labelView = labelView;
        this.options = options;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetPhotosSimilarEnableAutouploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetPhotosSimilarEnableAutouploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes the root's LayoutParams here; the view joins it through
        // addView below when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.sheet_photos_similar_enable_autoupload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetPhotosSimilarEnableAutouploadBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block runs the lookups labelView, options, toggle in that order; a break
        // leaves id on the missing one for the message after the block.
        missingId: {
            id = R.id.labelView;
            android.widget.TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }
            id = R.id.options;
            android.widget.LinearLayout options = ViewBindings.findChildViewById(rootView, id);
            if (options == null) {
                break missingId;
            }
            id = R.id.toggle;
            androidx.appcompat.widget.SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }
            // rootView is cast twice, once as the root and once as container; either cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new SheetPhotosSimilarEnableAutouploadBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView, labelView, options, toggle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
