/*
 * Binds one preview page. inflate creates item_preview_page, and bind looks up four views below
 * the root in this order: a zoomable image, a media player view, a progress bar and a text view.
 * If all four are found, the root is cast to FrameLayout and the five views are kept in final
 * fields. Otherwise bind throws, naming the first missing id.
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

/** View binding of layout item_preview_page. */
public final class ItemPreviewPageBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final it.sephiroth.android.library.imagezoom.ImageViewTouch checkView;

    @NonNull
    public final androidx.media3.ui.PlayerView overlay;

    @NonNull
    public final android.widget.ProgressBar titleView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateView;

    private ItemPreviewPageBinding(@NonNull android.widget.FrameLayout rootView, @NonNull it.sephiroth.android.library.imagezoom.ImageViewTouch checkView, @NonNull androidx.media3.ui.PlayerView overlay, @NonNull android.widget.ProgressBar titleView, @NonNull androidx.appcompat.widget.AppCompatTextView dateView) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.overlay = overlay;
        this.titleView = titleView;
        this.dateView = dateView;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPreviewPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPreviewPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot true, inflate would return parent instead of the new root. So the page
        // is inflated unattached and added afterwards, which keeps bind pointed at the page root.
        View root = inflater.inflate(R.layout.item_preview_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPreviewPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.check_view;
            // Each lookup is typed by its assignment. A view with the right id but another class
            // fails with ClassCastException, not with the missing-view exception.
            it.sephiroth.android.library.imagezoom.ImageViewTouch checkView = ViewBindings.findChildViewById(rootView, id);
            if (checkView == null) {
                break missingId;
            }
            id = R.id.overlay;
            androidx.media3.ui.PlayerView overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            id = R.id.title_view;
            android.widget.ProgressBar titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.date_view;
            androidx.appcompat.widget.AppCompatTextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }
            // The root must be a FrameLayout, and getRoot returns it with that type.
            return new ItemPreviewPageBinding((android.widget.FrameLayout) rootView, checkView, overlay, titleView, dateView);
        }
        // Example: if only date_view is absent, the first three lookups succeed, id ends as
        // date_view's id, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
