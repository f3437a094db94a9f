/*
 * Gives typed access to sixteen views of the sheet_photos_search_similar layout, from the back
 * button and header texts to the two RecyclerViews, the shimmer frames and the action panel. Both
 * inflate overloads build the view tree from the layout and hand its root to bind. bind looks each
 * view up by id in field order, then passes them with the root cast to LinearLayout to the private
 * constructor. An instance exists only if every lookup succeeded, so all its fields are non-null;
 * otherwise bind throws and names the first missing id. The fields are final and set once, and
 * nothing else is shared.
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

/** View binding of layout sheet_photos_search_similar. */
public final class SheetPhotosSearchSimilarBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind takes it as the view it was given rather than
     * looking it up by id.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView backButton;

    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerPhotos;

    @NonNull
    public final android.widget.ImageView referenceCover;

    @NonNull
    public final android.widget.TextView headerText;

    @NonNull
    public final android.widget.TextView countText;

    @NonNull
    public final android.widget.FrameLayout contentView;

    @NonNull
    public final android.widget.FrameLayout loadingContainer;

    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerPlaceholders;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView placeholdersRv;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView photosRecycler;

    @NonNull
    public final android.widget.FrameLayout emptyContainer;

    @NonNull
    public final android.widget.TextView emptyView;

    @NonNull
    public final android.widget.FrameLayout actionPanel;

    @NonNull
    public final android.widget.LinearLayout buttonsContainer;

    @NonNull
    public final android.widget.Button actionButton;

    /**
     * Private so that only bind creates instances, after checking each argument for null; the
     * argument order must match bind's call exactly, since many neighbours share a type and a swap
     * would still compile.
     */
    private SheetPhotosSearchSimilarBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView backButton, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerPhotos, @NonNull android.widget.ImageView referenceCover, @NonNull android.widget.TextView headerText, @NonNull android.widget.TextView countText, @NonNull android.widget.FrameLayout contentView, @NonNull android.widget.FrameLayout loadingContainer, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerPlaceholders, @NonNull androidx.recyclerview.widget.RecyclerView placeholdersRv, @NonNull android.widget.LinearLayout contentLayout, @NonNull androidx.recyclerview.widget.RecyclerView photosRecycler, @NonNull android.widget.FrameLayout emptyContainer, @NonNull android.widget.TextView emptyView, @NonNull android.widget.FrameLayout actionPanel, @NonNull android.widget.LinearLayout buttonsContainer, @NonNull android.widget.Button actionButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.shimmerPhotos = shimmerPhotos;
        this.referenceCover = referenceCover;
        this.headerText = headerText;
        this.countText = countText;
        this.contentView = contentView;
        this.loadingContainer = loadingContainer;
        this.shimmerPlaceholders = shimmerPlaceholders;
        this.placeholdersRv = placeholdersRv;
        this.contentLayout = contentLayout;
        this.photosRecycler = photosRecycler;
        this.emptyContainer = emptyContainer;
        this.emptyView = emptyView;
        this.actionPanel = actionPanel;
        this.buttonsContainer = buttonsContainer;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetPhotosSearchSimilarBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes from the XML are not turned into
        // LayoutParams; whoever adds the view later has to supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetPhotosSearchSimilarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false still lets the parent build LayoutParams from
        // the root's layout_ attributes; the view is added by hand below only when attachToParent
        // is true, and parent must then be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.sheet_photos_search_similar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so with attachToParent set the returned binding points into
        // views that already sit inside parent.
        return bind(root);
    }

    @NonNull
    public static SheetPhotosSearchSimilarBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup came back null.
        int id;
        // Every break skips the return and lands on the throw below; since lookups run in field
        // order, a layout lacking both headerText and countText is reported as lacking headerText.
        missingId: {
            id = R.id.backButton;
            // findChildViewById is generic, so the assignment casts: a view found under this id
            // but of another class fails with ClassCastException, not with null.
            android.widget.ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.shimmerPhotos;
            com.facebook.shimmer.ShimmerFrameLayout shimmerPhotos = ViewBindings.findChildViewById(rootView, id);
            if (shimmerPhotos == null) {
                break missingId;
            }
            id = R.id.referenceCover;
            android.widget.ImageView referenceCover = ViewBindings.findChildViewById(rootView, id);
            if (referenceCover == null) {
                break missingId;
            }
            id = R.id.headerText;
            android.widget.TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }
            id = R.id.countText;
            android.widget.TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.contentView;
            android.widget.FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.loadingContainer;
            android.widget.FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }
            id = R.id.shimmerPlaceholders;
            com.facebook.shimmer.ShimmerFrameLayout shimmerPlaceholders = ViewBindings.findChildViewById(rootView, id);
            if (shimmerPlaceholders == null) {
                break missingId;
            }
            id = R.id.placeholdersRv;
            androidx.recyclerview.widget.RecyclerView placeholdersRv = ViewBindings.findChildViewById(rootView, id);
            if (placeholdersRv == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            android.widget.LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.photosRecycler;
            androidx.recyclerview.widget.RecyclerView photosRecycler = ViewBindings.findChildViewById(rootView, id);
            if (photosRecycler == null) {
                break missingId;
            }
            id = R.id.emptyContainer;
            android.widget.FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }
            id = R.id.emptyView;
            android.widget.TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.actionPanel;
            android.widget.FrameLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
            if (actionPanel == null) {
                break missingId;
            }
            id = R.id.buttonsContainer;
            android.widget.LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer == null) {
                break missingId;
            }
            id = R.id.actionButton;
            android.widget.Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException
            // if the view handed to bind is not a LinearLayout.
            return new SheetPhotosSearchSimilarBinding((android.widget.LinearLayout) rootView, backButton, shimmerPhotos, referenceCover, headerText, countText, contentView, loadingContainer, shimmerPlaceholders, placeholdersRv, contentLayout, photosRecycler, emptyContainer, emptyView, actionPanel, buttonsContainer, actionButton);
        }
        // getResourceName yields the full name, e.g. com.evsatro.evsatro:id/backButton, so the
        // message tells which view the inflated layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never holds a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
