/*
 * Gives the caller named references to the twelve views of the fragment_files_media layout,
 * starting with a ViewPager2, so it can drive them directly. Only the three-argument inflate
 * exists here, so a caller must always state a parent, which can be null, and whether to attach.
 * inflate passes the new root to bind. bind looks up each view in a fixed order and constructs the
 * binding only if none is missing, otherwise throwing with the first missing ID. Most references
 * are plain Views; viewPager and titleText are the two with narrower types.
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

/** View binding of layout fragment_files_media (the Files viewer's pager and panels). */
public final class FragmentFilesMediaBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    @NonNull
    public final android.view.View emptyView;

    @NonNull
    public final android.view.View controlsOverlay;

    @NonNull
    public final android.view.View topPanel;

    @NonNull
    public final android.view.View toolbar;

    @NonNull
    public final android.view.View closeButton;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.view.View bottomPanel;

    @NonNull
    public final android.view.View bottomBar;

    @NonNull
    public final android.view.View menuShare;

    @NonNull
    public final android.view.View menuMore;

    @NonNull
    public final android.view.View menuRemove;

    private FragmentFilesMediaBinding(@NonNull View rootView, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager, @NonNull android.view.View emptyView, @NonNull android.view.View controlsOverlay, @NonNull android.view.View topPanel, @NonNull android.view.View toolbar, @NonNull android.view.View closeButton, @NonNull android.widget.TextView titleText, @NonNull android.view.View bottomPanel, @NonNull android.view.View bottomBar, @NonNull android.view.View menuShare, @NonNull android.view.View menuMore, @NonNull android.view.View menuRemove) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.emptyView = emptyView;
        this.controlsOverlay = controlsOverlay;
        this.topPanel = topPanel;
        this.toolbar = toolbar;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.bottomPanel = bottomPanel;
        this.bottomBar = bottomBar;
        this.menuShare = menuShare;
        this.menuMore = menuMore;
        this.menuRemove = menuRemove;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload; a caller wanting no parent passes null with attachToParent false.
     */
    @NonNull
    public static FragmentFilesMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root here; the parent only provides layout params, and
        // addView below attaches when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_files_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilesMediaBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the first missing view. The order
        // is viewPager, emptyView, controlsOverlay, topPanel, toolbar, closeButton, titleText,
        // bottomPanel, bottomBar, menuShare, menuMore, then menuRemove.
        missingId: {
            id = R.id.viewPager;
            // Assigning to ViewPager2 means a view with this ID of another class throws
            // ClassCastException here.
            androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.emptyView;
            // Held as a plain View, so its class in the layout does not matter for this check.
            android.view.View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.controlsOverlay;
            android.view.View controlsOverlay = ViewBindings.findChildViewById(rootView, id);
            if (controlsOverlay == null) {
                break missingId;
            }
            id = R.id.topPanel;
            android.view.View topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }
            id = R.id.toolbar;
            android.view.View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.closeButton;
            android.view.View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.titleText;
            // Besides viewPager, this is the only lookup with a narrower type: the view must be a
            // TextView or a subclass of it.
            android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.bottomPanel;
            android.view.View bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }
            id = R.id.bottomBar;
            android.view.View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.menuShare;
            // menuShare, menuMore and menuRemove are plain Views, so any clickable or
            // non-clickable view with these IDs satisfies them.
            android.view.View menuShare = ViewBindings.findChildViewById(rootView, id);
            if (menuShare == null) {
                break missingId;
            }
            id = R.id.menuMore;
            android.view.View menuMore = ViewBindings.findChildViewById(rootView, id);
            if (menuMore == null) {
                break missingId;
            }
            id = R.id.menuRemove;
            android.view.View menuRemove = ViewBindings.findChildViewById(rootView, id);
            if (menuRemove == null) {
                break missingId;
            }
            // rootView is passed without a cast, since the field is typed View. Reaching this line
            // means all twelve lookups succeeded.
            return new FragmentFilesMediaBinding(rootView, viewPager, emptyView, controlsOverlay, topPanel, toolbar, closeButton, titleText, bottomPanel, bottomBar, menuShare, menuMore, menuRemove);
        }
        // Converts the failing numeric ID to its package:id/name form so the thrown message
        // identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
