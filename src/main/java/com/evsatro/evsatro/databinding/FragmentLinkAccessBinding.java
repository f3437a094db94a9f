/*
 * Binds four views under the root, two LinearLayoutCompat containers each paired with an
 * AppCompatImageView. Only bind is offered, so callers inflate the layout themselves and pass its
 * root in.
 */
package com.evsatro.evsatro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsatro.evsatro.R;

/** View binding of layout fragment_link_access (the files link's access screen). */
public final class FragmentLinkAccessBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayoutCompat firstLayout;

    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final LinearLayoutCompat secondLayout;

    @NonNull
    public final AppCompatImageView secondImage;

    private FragmentLinkAccessBinding(@NonNull View rootView, @NonNull LinearLayoutCompat firstLayout, @NonNull AppCompatImageView firstImage,
            @NonNull LinearLayoutCompat secondLayout, @NonNull AppCompatImageView secondImage) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.firstImage = firstImage;
        this.secondLayout = secondLayout;
        this.secondImage = secondImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLinkAccessBinding bind(@NonNull View rootView) {
        // The ID order fixes the array slots: 0 first_layout, 1 first_image, 2 second_layout, 3
        // second_image. These match the casts in the constructor call below.
        int[] ids = {R.id.first_layout, R.id.first_image, R.id.second_layout, R.id.second_image};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Throws on the first null, so later IDs are not searched; the message carries the
                // resource name of ids[i].
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Each slot is cast to its field type. Reordering ids without reordering these casts would
        // either throw ClassCastException or assign views of the same type to the wrong fields.
        return new FragmentLinkAccessBinding(rootView, (LinearLayoutCompat) views[0], (AppCompatImageView) views[1],
                (LinearLayoutCompat) views[2], (AppCompatImageView) views[3]);
    }
}
