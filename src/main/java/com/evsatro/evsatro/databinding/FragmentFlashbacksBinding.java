/*
 * Binds the fragment_flashbacks layout, whose root must be a FrameLayout, to ten typed child
 * views. These cover the pager, progress and empty-state views, a toolbar row and an actions row.
 * inflate creates the tree and passes it to bind. bind looks up every child in turn and then casts
 * the root to FrameLayout, so the binding exists only if all children are found and the root has
 * the right type. getRoot returns that FrameLayout.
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

/** View binding of layout fragment_flashbacks. */
public final class FragmentFlashbacksBinding implements ViewBinding {
    /**
     * Typed FrameLayout rather than View, which requires the bound root to be a FrameLayout.
     */
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;

    @NonNull
    public final android.widget.ProgressBar progress;

    @NonNull
    public final android.widget.TextView tvEmpty;

    @NonNull
    public final android.widget.LinearLayout flashbacksToolbar;

    @NonNull
    public final android.widget.ImageView btnBack;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView btnAllPhotos;

    @NonNull
    public final android.widget.LinearLayout flashbacksActions;

    @NonNull
    public final android.widget.TextView btnCreateAlbum;

    @NonNull
    public final android.widget.TextView btnAddToAlbum;

    private FragmentFlashbacksBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.viewpager2.widget.ViewPager2 pager, @NonNull android.widget.ProgressBar progress, @NonNull android.widget.TextView tvEmpty, @NonNull android.widget.LinearLayout flashbacksToolbar, @NonNull android.widget.ImageView btnBack, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView btnAllPhotos, @NonNull android.widget.LinearLayout flashbacksActions, @NonNull android.widget.TextView btnCreateAlbum, @NonNull android.widget.TextView btnAddToAlbum) {
        this.rootView = rootView;
        this.pager = pager;
        this.progress = progress;
        this.tvEmpty = tvEmpty;
        this.flashbacksToolbar = flashbacksToolbar;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.btnAllPhotos = btnAllPhotos;
        this.flashbacksActions = flashbacksActions;
        this.btnCreateAlbum = btnCreateAlbum;
        this.btnAddToAlbum = btnAddToAlbum;
    }

    /**
     * Returns FrameLayout instead of View, so callers can use FrameLayout methods on the root
     * without casting.
     */
    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlashbacksBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlashbacksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The root is attached by the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_flashbacks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFlashbacksBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID in id first, so a break reports the first missing view. The
        // order is pager, progress, tvEmpty, flashbacksToolbar, btnBack, tvTitle, btnAllPhotos,
        // flashbacksActions, btnCreateAlbum, then btnAddToAlbum.
        missingId: {
            id = R.id.pager;
            // Assigning to ViewPager2 makes a view with this ID of another class throw
            // ClassCastException instead of the missing-view exception.
            androidx.viewpager2.widget.ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.progress;
            android.widget.ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.tvEmpty;
            android.widget.TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }
            id = R.id.flashbacksToolbar;
            android.widget.LinearLayout flashbacksToolbar = ViewBindings.findChildViewById(rootView, id);
            if (flashbacksToolbar == null) {
                break missingId;
            }
            id = R.id.btnBack;
            // btnBack must be an ImageView or a subclass of it for this assignment to succeed.
            android.widget.ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.btnAllPhotos;
            // The lookups typed TextView accept any TextView subclass, such as Button, since
            // Button extends TextView.
            android.widget.TextView btnAllPhotos = ViewBindings.findChildViewById(rootView, id);
            if (btnAllPhotos == null) {
                break missingId;
            }
            id = R.id.flashbacksActions;
            android.widget.LinearLayout flashbacksActions = ViewBindings.findChildViewById(rootView, id);
            if (flashbacksActions == null) {
                break missingId;
            }
            id = R.id.btnCreateAlbum;
            android.widget.TextView btnCreateAlbum = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateAlbum == null) {
                break missingId;
            }
            id = R.id.btnAddToAlbum;
            android.widget.TextView btnAddToAlbum = ViewBindings.findChildViewById(rootView, id);
            if (btnAddToAlbum == null) {
                break missingId;
            }
            // The FrameLayout cast runs only after all ten lookups pass; a root of another class
            // throws ClassCastException here rather than the missing-view exception.
            return new FragmentFlashbacksBinding((android.widget.FrameLayout) rootView, pager, progress, tvEmpty, flashbacksToolbar, btnBack, tvTitle, btnAllPhotos, flashbacksActions, btnCreateAlbum, btnAddToAlbum);
        }
        // Resolves the failing ID to its package:id/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
