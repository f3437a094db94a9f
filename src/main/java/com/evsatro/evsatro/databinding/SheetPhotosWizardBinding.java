/*
 * Gives typed access to fourteen views of the sheet_photos_wizard layout under a
 * LinearLayoutCompat root: top and skip rows, an auto-upload SwitchCompat, a phone-style frame
 * with a ConstraintLayout top bar and three text tabs, a ViewPager2, title texts, and a
 * FrameLayout next button with its label. Both inflate overloads build the tree and pass its root
 * to bind. bind looks each view up by id in field order and calls the private constructor only
 * when all fourteen are found. Otherwise it throws a NullPointerException naming the first missing
 * id, so a binding never exists with a null field.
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

/** View binding of layout sheet_photos_wizard. */
public final class SheetPhotosWizardBinding implements ViewBinding {
    /**
     * Typed as LinearLayoutCompat, so getRoot returns that type and bind's cast requires the
     * layout's root to be one; LinearLayoutCompat is not a LinearLayout subclass, so a plain
     * LinearLayout root would fail the cast.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    @NonNull
    public final android.widget.LinearLayout topLayout;

    @NonNull
    public final android.widget.LinearLayout skipLayout;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat autoUploadCheckBox;

    @NonNull
    public final android.widget.LinearLayout phoneLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout phoneTopBar;

    /**
     * Declared as a plain View, so any view class under this id binds, and callers get only View's
     * methods on it.
     */
    @NonNull
    public final android.view.View topBtnBg;

    @NonNull
    public final android.widget.TextView topBtnSearch;

    @NonNull
    public final android.widget.TextView topBtnTimeline;

    @NonNull
    public final android.widget.TextView topBtnAlbums;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitle;

    /**
     * A FrameLayout, not a Button: its label is the separate buttonText view, so changing the
     * shown text means setting buttonText.
     */
    @NonNull
    public final android.widget.FrameLayout nextButton;

    @NonNull
    public final android.widget.TextView buttonText;

    /**
     * Private so only bind creates instances; six parameters are TextViews and three are
     * LinearLayouts, so the order must match bind's call, since a swap would still compile.
     */
    private SheetPhotosWizardBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootView, @NonNull android.widget.LinearLayout topLayout, @NonNull android.widget.LinearLayout skipLayout, @NonNull androidx.appcompat.widget.SwitchCompat autoUploadCheckBox, @NonNull android.widget.LinearLayout phoneLayout, @NonNull androidx.constraintlayout.widget.ConstraintLayout phoneTopBar, @NonNull android.view.View topBtnBg, @NonNull android.widget.TextView topBtnSearch, @NonNull android.widget.TextView topBtnTimeline, @NonNull android.widget.TextView topBtnAlbums, @NonNull androidx.viewpager2.widget.ViewPager2 pager, @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView subtitle, @NonNull android.widget.FrameLayout nextButton, @NonNull android.widget.TextView buttonText) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.skipLayout = skipLayout;
        this.autoUploadCheckBox = autoUploadCheckBox;
        this.phoneLayout = phoneLayout;
        this.phoneTopBar = phoneTopBar;
        this.topBtnBg = topBtnBg;
        this.topBtnSearch = topBtnSearch;
        this.topBtnTimeline = topBtnTimeline;
        this.topBtnAlbums = topBtnAlbums;
        this.pager = pager;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.nextButton = nextButton;
        this.buttonText = buttonText;
    }

    @Override
    @NonNull
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetPhotosWizardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are not applied; the caller that adds the
        // view has to supply LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetPhotosWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false to the inflater and handled below by addView, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.sheet_photos_wizard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetPhotosWizardBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.topLayout;
            android.widget.LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            id = R.id.skipLayout;
            android.widget.LinearLayout skipLayout = ViewBindings.findChildViewById(rootView, id);
            if (skipLayout == null) {
                break missingId;
            }
            // A view under autoUploadCheckBox that is not a SwitchCompat fails the cast in this
            // assignment with ClassCastException; the null check catches only absence.
            id = R.id.autoUploadCheckBox;
            androidx.appcompat.widget.SwitchCompat autoUploadCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (autoUploadCheckBox == null) {
                break missingId;
            }
            id = R.id.phoneLayout;
            android.widget.LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }
            id = R.id.phoneTopBar;
            androidx.constraintlayout.widget.ConstraintLayout phoneTopBar = ViewBindings.findChildViewById(rootView, id);
            if (phoneTopBar == null) {
                break missingId;
            }
            id = R.id.topBtnBg;
            android.view.View topBtnBg = ViewBindings.findChildViewById(rootView, id);
            if (topBtnBg == null) {
                break missingId;
            }
            id = R.id.topBtnSearch;
            android.widget.TextView topBtnSearch = ViewBindings.findChildViewById(rootView, id);
            if (topBtnSearch == null) {
                break missingId;
            }
            id = R.id.topBtnTimeline;
            android.widget.TextView topBtnTimeline = ViewBindings.findChildViewById(rootView, id);
            if (topBtnTimeline == null) {
                break missingId;
            }
            id = R.id.topBtnAlbums;
            android.widget.TextView topBtnAlbums = ViewBindings.findChildViewById(rootView, id);
            if (topBtnAlbums == null) {
                break missingId;
            }
            id = R.id.pager;
            androidx.viewpager2.widget.ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.titleText;
            android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle;
            android.widget.TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.nextButton;
            android.widget.FrameLayout nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.buttonText;
            android.widget.TextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }
            // Reached only after all fourteen checks passed; the cast of rootView throws
            // ClassCastException if the bound view is not a LinearLayoutCompat.
            return new SheetPhotosWizardBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, topLayout, skipLayout, autoUploadCheckBox, phoneLayout, phoneTopBar, topBtnBg, topBtnSearch, topBtnTimeline, topBtnAlbums, pager, titleText, subtitle, nextButton, buttonText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, e.g. com.evsatro.evsatro:id/pager when the
        // pager is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
