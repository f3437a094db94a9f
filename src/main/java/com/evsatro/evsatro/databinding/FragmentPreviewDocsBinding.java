/*
 * Wraps the view tree of layout fragment_preview_docs and exposes ten of its descendants as final
 * fields, so callers reach them without further lookups. An instance comes either from inflate,
 * which builds the tree from the layout and then calls bind, or from bind on a tree that already
 * exists. bind resolves each required descendant in a fixed order and either returns a binding
 * with every field set or throws, so a binding never holds a null view. The bound root must be a
 * FrameLayout, and getRoot hands back that same object.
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

/** View binding of layout fragment_preview_docs (the document viewer); the root is the view it is bound to. */
public final class FragmentPreviewDocsBinding implements ViewBinding {
    /**
     * The view bind was called with, reachable only through getRoot; no ID is looked up for it, so
     * the root itself needs none.
     */
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final android.widget.ProgressBar loader;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;

    @NonNull
    public final android.view.View topShadow;

    @NonNull
    public final android.view.View bottomShadow;

    @NonNull
    public final android.widget.FrameLayout toolbarLayout;

    @NonNull
    public final android.widget.TextView closeButton;

    @NonNull
    public final android.widget.FrameLayout infoPanel;

    @NonNull
    public final android.widget.LinearLayout bottomBar;

    @NonNull
    public final android.widget.TextView backButton;

    @NonNull
    public final android.widget.TextView moreButton;

    /**
     * Private, so every instance comes from bind, which has already rejected any null view; the
     * constructor only stores what it is given, in parameter order.
     */
    private FragmentPreviewDocsBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ProgressBar loader, @NonNull androidx.viewpager2.widget.ViewPager2 pager, @NonNull android.view.View topShadow, @NonNull android.view.View bottomShadow, @NonNull android.widget.FrameLayout toolbarLayout, @NonNull android.widget.TextView closeButton, @NonNull android.widget.FrameLayout infoPanel, @NonNull android.widget.LinearLayout bottomBar, @NonNull android.widget.TextView backButton, @NonNull android.widget.TextView moreButton) {
        this.rootView = rootView;
        this.loader = loader;
        this.pager = pager;
        this.topShadow = topShadow;
        this.bottomShadow = bottomShadow;
        this.toolbarLayout = toolbarLayout;
        this.closeButton = closeButton;
        this.infoPanel = infoPanel;
        this.bottomBar = bottomBar;
        this.backButton = backButton;
        this.moreButton = moreButton;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-specific layout params and stays
     * detached until the caller adds getRoot somewhere.
     */
    @NonNull
    public static FragmentPreviewDocsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreviewDocsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so the root's layout params are built for it;
        // attaching is left to the explicit addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_preview_docs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflating a layout that lacks any required ID fails here with the same exception a
        // direct bind would throw.
        return bind(root);
    }

    @NonNull
    public static FragmentPreviewDocsBinding bind(@NonNull View rootView) {
        // id always holds the ID looked up most recently; a null result breaks out of the labelled
        // block with id still naming that view, so the exception below reports exactly the first
        // one not found.
        int id;
        missingId: {
            // findChildViewById searches below the root rather than the root itself, so each of
            // these ten views must be a descendant of rootView.
            id = R.id.loader;
            android.widget.ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.pager;
            androidx.viewpager2.widget.ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.top_shadow;
            android.view.View topShadow = ViewBindings.findChildViewById(rootView, id);
            if (topShadow == null) {
                break missingId;
            }
            id = R.id.bottom_shadow;
            android.view.View bottomShadow = ViewBindings.findChildViewById(rootView, id);
            if (bottomShadow == null) {
                break missingId;
            }
            id = R.id.toolbar_layout;
            android.widget.FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            id = R.id.close_button;
            android.widget.TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.info_panel;
            android.widget.FrameLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
            if (infoPanel == null) {
                break missingId;
            }
            id = R.id.bottom_bar;
            android.widget.LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.back_button;
            android.widget.TextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.more_button;
            android.widget.TextView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the bound view is not a FrameLayout, even
            // after all ten descendants were found.
            return new FragmentPreviewDocsBinding((android.widget.FrameLayout) rootView, loader, pager, topShadow, bottomShadow, toolbarLayout, closeButton, infoPanel, bottomBar, backButton, moreButton);
        }
        // getResourceName yields a name of the form package:id/name, for example ending in
        // id/pager when the pager lookup failed; with several IDs missing, the lookup order above
        // decides which single one is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
