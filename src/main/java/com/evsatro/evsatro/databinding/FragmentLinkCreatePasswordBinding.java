/*
 * Binds four views of layout_checkable_input_field to typed fields: a TextInputEditText, a
 * CheckableImageView from the app's view package, an image and a title text. bind fills an array
 * in ID order, and the constructor casts each slot to its field type.
 */
package com.evsatro.evsatro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;
import com.evsatro.evsatro.ui.view.CheckableImageView;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of layout layout_checkable_input_field (the files link's new password screen). */
public final class FragmentLinkCreatePasswordBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextInputEditText editPassword;

    @NonNull
    public final CheckableImageView checkImage;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Expects exactly the four slots bind produces: 0 field_input, 1 field_check_image, 2
     * field_icon_image, 3 field_title_text.
     */
    private FragmentLinkCreatePasswordBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.editPassword = (TextInputEditText) views[0];
        this.checkImage = (CheckableImageView) views[1];
        this.iconImage = (AppCompatImageView) views[2];
        this.titleText = (AppCompatTextView) views[3];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLinkCreatePasswordBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.field_input, R.id.field_check_image, R.id.field_icon_image, R.id.field_title_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A null result stops the loop at once. If field_check_image is absent, the message
            // names it and field_icon_image is never searched.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentLinkCreatePasswordBinding(rootView, views);
    }
}
