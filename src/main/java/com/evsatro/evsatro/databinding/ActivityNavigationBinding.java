/*
 * Binds the activity_navigation tree: inflate creates it and may add it to a parent, and bind
 * looks up six required views, throwing if any is absent, before the private constructor stores
 * them with the CoordinatorLayout root in final fields. Callers reach the bottom navigation bar,
 * the fragment host, the click blocker and three frames through the public fields, and getRoot
 * gives the view to set as content.
 */
package com.evsatro.evsatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsatro.evsatro.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of layout activity_navigation. */
public final class ActivityNavigationBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout audioPlayerView;

    @NonNull
    public final BottomNavigationView bottomNavView;

    @NonNull
    public final View clickBlocker;

    @NonNull
    public final FrameLayout containerBlock;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final FrameLayout navigationHost;

    private ActivityNavigationBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout audioPlayerView, @NonNull BottomNavigationView bottomNavView,
            @NonNull View clickBlocker, @NonNull FrameLayout containerBlock,
            @NonNull FragmentContainerView navHostFragment, @NonNull FrameLayout navigationHost) {
        this.rootView = rootView;
        this.audioPlayerView = audioPlayerView;
        this.bottomNavView = bottomNavView;
        this.clickBlocker = clickBlocker;
        this.containerBlock = containerBlock;
        this.navHostFragment = navHostFragment;
        this.navigationHost = navigationHost;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach off and adding the view by hand keeps bind's input the layout's
        // own root, whatever attachToParent says; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNavigationBinding bind(@NonNull View rootView) {
        // Each lookup runs only when the one before it succeeded, and id is reassigned before
        // every lookup, so when the nesting falls through, id holds the first id not found.
        // Example: with bottomNavView absent, id is R.id.bottomNavView when the exception is
        // built.
        int id = R.id.audioPlayerView;
        FrameLayout audioPlayerView = ViewBindings.findChildViewById(rootView, id);
        if (audioPlayerView != null) {
            id = R.id.bottomNavView;
            BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavView != null) {
                id = R.id.clickBlocker;
                View clickBlocker = ViewBindings.findChildViewById(rootView, id);
                if (clickBlocker != null) {
                    id = R.id.containerBlock;
                    FrameLayout containerBlock = ViewBindings.findChildViewById(rootView, id);
                    if (containerBlock != null) {
                        id = R.id.nav_host_fragment;
                        FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
                        if (navHostFragment != null) {
                            id = R.id.navigationHost;
                            FrameLayout navigationHost = ViewBindings.findChildViewById(rootView, id);
                            if (navigationHost != null) {
                                // The root is cast, not looked up, so a layout whose root is not a
                                // CoordinatorLayout fails here with ClassCastException instead of
                                // the missing-view error.
                                return new ActivityNavigationBinding((CoordinatorLayout) rootView,
                                        audioPlayerView, bottomNavView, clickBlocker, containerBlock,
                                        navHostFragment, navigationHost);
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id back into its resource name, so the message says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
