/*
 * Binds layout sheet_photo_preview_actions_info, whose root must be a LinearLayout, to six
 * required children: five TextViews (title, caption, and the description, size and date values)
 * and a divider of plain View type. bind checks them in that order and throws NullPointerException
 * naming the first missing id. Only after all six are found does it cast the root. The inflate
 * overloads build the tree and defer to bind.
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

/** View binding of layout sheet_photo_preview_actions_info. */
public final class SheetPhotoPreviewActionsInfoBinding implements ViewBinding {
    /**
     * Typed LinearLayout, so getRoot returns that type and bind casts the root to it.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.TextView caption;

    /**
     * descriptionValue, sizeValue and dateValue are bound as plain TextViews. Nothing here fills
     * them, so they keep the layout's text until a caller writes to them.
     */
    @NonNull
    public final android.widget.TextView descriptionValue;

    /**
     * Plain View, so only the divider's presence is checked, not its type.
     */
    @NonNull
    public final android.view.View divider;

    @NonNull
    public final android.widget.TextView sizeValue;

    @NonNull
    public final android.widget.TextView dateValue;

    /**
     * Private; reached only from bind once all six views are found and the root has been cast.
     */
    private SheetPhotoPreviewActionsInfoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView title, @NonNull android.widget.TextView caption, @NonNull android.widget.TextView descriptionValue, @NonNull android.view.View divider, @NonNull android.widget.TextView sizeValue, @NonNull android.widget.TextView dateValue) {
        this.rootView = rootView;
        this.title = title;
        this.caption = caption;
        this.descriptionValue = descriptionValue;
        this.divider = divider;
        this.sizeValue = sizeValue;
        this.dateValue = dateValue;
    }

    /**
     * Covariant override, so callers get the LinearLayout root without casting.
     */
    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetPhotoPreviewActionsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for the root's LayoutParams. It is dereferenced only when attachToParent is
     * true, and must then be non-null.
     */
    @NonNull
    public static SheetPhotoPreviewActionsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_photo_preview_actions_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetPhotoPreviewActionsInfoBinding bind(@NonNull View rootView) {
        int id;
        // Trace: if title and caption exist but description_value does not, id stays
        // R.id.description_value, and divider, size_value and date_value are never searched. The
        // message then names description_value.
        missingId: {
            id = R.id.title;
            android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.caption;
            android.widget.TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }
            id = R.id.description_value;
            android.widget.TextView descriptionValue = ViewBindings.findChildViewById(rootView, id);
            if (descriptionValue == null) {
                break missingId;
            }
            id = R.id.divider;
            android.view.View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.size_value;
            android.widget.TextView sizeValue = ViewBindings.findChildViewById(rootView, id);
            if (sizeValue == null) {
                break missingId;
            }
            id = R.id.date_value;
            android.widget.TextView dateValue = ViewBindings.findChildViewById(rootView, id);
            if (dateValue == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here, and only after all
            // six children have been found.
            return new SheetPhotoPreviewActionsInfoBinding((android.widget.LinearLayout) rootView, title, caption, descriptionValue, divider, sizeValue, dateValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
