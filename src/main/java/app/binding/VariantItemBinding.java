/*
 * One ViewBinding type for three item layouts. Each constructor stores nine views into the shared
 * View-typed fields and records a variant number, so code reading a field must know the variant to
 * cast it correctly. The constructors differ in parameter types, and overload resolution on the
 * arguments picks the variant. Callers supply views they have already found.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evsatro.evsatro.ui.view.SquareFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class VariantItemBinding implements ViewBinding {
    // Tells which of the constructors (and so which layout) built this binding.
    public final int variant;
    /**
     * A ConstraintLayout in variant 1, a SquareFrameLayout in variant 3 and a LinearLayoutCompat
     * in variant 0.
     */
    @NonNull public final ViewGroup rootLayout;
    /**
     * An AppCompatTextView in variants 0 and 1, but a ShapeableImageView in variant 3.
     */
    @NonNull public final View titleView;
    @NonNull public final View iconView;
    @NonNull public final View headerView;
    @NonNull public final View labelView;
    /**
     * An AppCompatImageView in variant 1, but a SquareFrameLayout in variants 0 and 3.
     */
    @NonNull public final View actionView;
    @NonNull public final View badgeView;
    /**
     * A plain View in variant 1, an AppCompatCheckBox in variant 3 and an AppCompatTextView in
     * variant 0, where the check box is stored in dividerView instead.
     */
    @NonNull public final View checkView;
    @NonNull public final View dividerView;

    /**
     * Variant 1. Its two View-typed parameters, dividerView and checkView, accept any view, so
     * only their position in the call decides which field gets which view.
     */
    public VariantItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView iconView,
                              @NonNull ShapeableImageView badgeView, @NonNull AppCompatImageView headerView,
                              @NonNull View dividerView, @NonNull AppCompatTextView titleView,
                              @NonNull AppCompatImageView actionView, @NonNull AppCompatTextView labelView,
                              @NonNull View checkView) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.headerView = headerView;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.actionView = actionView;
        this.labelView = labelView;
        this.checkView = checkView;
    }

    /**
     * Variant 3. The root is the second parameter, and titleView, labelView and badgeView are all
     * ShapeableImageView, so swapping them still compiles.
     */
    public VariantItemBinding(@NonNull SquareFrameLayout actionView, @NonNull SquareFrameLayout rootLayout,
                              @NonNull AppCompatCheckBox checkView, @NonNull ShapeableImageView titleView,
                              @NonNull ShapeableImageView labelView, @NonNull AppCompatImageView iconView,
                              @NonNull FrameLayout headerView, @NonNull View dividerView,
                              @NonNull ShapeableImageView badgeView) {
        this.variant = 3;
        this.actionView = actionView;
        this.rootLayout = rootLayout;
        this.checkView = checkView;
        this.titleView = titleView;
        this.labelView = labelView;
        this.iconView = iconView;
        this.headerView = headerView;
        this.dividerView = dividerView;
        this.badgeView = badgeView;
    }

    /**
     * Variant 0, the only one with a LinearLayoutCompat root (the album tile: count, cover, cover
     * frame, date, square frame, name, selection box, tap area, in that order).
     */
    public VariantItemBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull AppCompatTextView labelView,
                              @NonNull AppCompatImageView iconView, @NonNull FrameLayout badgeView,
                              @NonNull AppCompatTextView titleView, @NonNull SquareFrameLayout actionView,
                              @NonNull AppCompatTextView checkView, @NonNull AppCompatCheckBox dividerView,
                              @NonNull View headerView) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.headerView = headerView;
        this.labelView = labelView;
        this.actionView = actionView;
        this.badgeView = badgeView;
        this.checkView = checkView;
        this.dividerView = dividerView;
    }

    /**
     * Typed as ViewGroup because the root class differs by variant; check variant before casting
     * to a specific layout type.
     */
    @Override
    public ViewGroup getRoot() {
        return rootLayout;
    }
}
