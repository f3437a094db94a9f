/*
 * Binds layout sheet_files_wizard, whose root must be a LinearLayoutCompat, to 15 required child
 * views: a ViewPager2 pager, a FrameLayout container, title and subtitle texts, two buttons, and
 * several images, texts and layouts. getRoot returns the root with that narrower type, so callers
 * get a LinearLayoutCompat without casting. bind finds the children first and casts the root last.
 * A tree with all ids but a different root type throws ClassCastException, while a missing id
 * throws NullPointerException naming it.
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

/** View binding of layout sheet_files_wizard. */
public final class SheetFilesWizardBinding implements ViewBinding {
    /**
     * Typed LinearLayoutCompat, matching the cast in bind and the return type of getRoot.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;
    /**
     * Plain View, so only the presence of topBtnBg is checked; a view of any type with this id
     * passes.
     */
    @NonNull
    public final android.view.View topBtnBg;
    @NonNull
    public final android.widget.LinearLayout phoneLayout;
    @NonNull
    public final android.widget.LinearLayout topButtons;
    /**
     * Only the ViewPager2 itself is bound. Nothing here sets its adapter or pages.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 wizardPager;
    @NonNull
    public final android.widget.TextView topBtnFirstText;
    @NonNull
    public final android.widget.TextView topBtnSecondText;
    @NonNull
    public final android.widget.ImageView doneImage;
    @NonNull
    public final android.widget.TextView doneText;
    /**
     * mainBtn and secondBtn are typed Button, so a view with either id that is not a Button or
     * subclass throws ClassCastException in bind.
     */
    @NonNull
    public final android.widget.Button mainBtn;
    @NonNull
    public final android.widget.Button secondBtn;
    @NonNull
    public final android.widget.ImageView phoneImage;
    @NonNull
    public final android.widget.FrameLayout pagerContainer;
    @NonNull
    public final android.widget.TextView wizardTitle;
    @NonNull
    public final android.widget.TextView wizardSubtitle;
    @NonNull
    public final android.widget.LinearLayout stepLayout;

    /**
     * Private; bind calls it only after all 15 lookups succeed and the root has been cast.
     */
    private SheetFilesWizardBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootView, @NonNull android.view.View topBtnBg, @NonNull android.widget.LinearLayout phoneLayout, @NonNull android.widget.LinearLayout topButtons, @NonNull androidx.viewpager2.widget.ViewPager2 wizardPager, @NonNull android.widget.TextView topBtnFirstText, @NonNull android.widget.TextView topBtnSecondText, @NonNull android.widget.ImageView doneImage, @NonNull android.widget.TextView doneText, @NonNull android.widget.Button mainBtn, @NonNull android.widget.Button secondBtn, @NonNull android.widget.ImageView phoneImage, @NonNull android.widget.FrameLayout pagerContainer, @NonNull android.widget.TextView wizardTitle, @NonNull android.widget.TextView wizardSubtitle, @NonNull android.widget.LinearLayout stepLayout) {
        this.rootView = rootView;
        this.topBtnBg = topBtnBg;
        this.phoneLayout = phoneLayout;
        this.topButtons = topButtons;
        this.wizardPager = wizardPager;
        this.topBtnFirstText = topBtnFirstText;
        this.topBtnSecondText = topBtnSecondText;
        this.doneImage = doneImage;
        this.doneText = doneText;
        this.mainBtn = mainBtn;
        this.secondBtn = secondBtn;
        this.phoneImage = phoneImage;
        this.pagerContainer = pagerContainer;
        this.wizardTitle = wizardTitle;
        this.wizardSubtitle = wizardSubtitle;
        this.stepLayout = stepLayout;
    }

    /**
     * Overrides getRoot with a covariant return type, so the LinearLayoutCompat type stays visible
     * to callers.
     */
    @Override
    @NonNull
    public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetFilesWizardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Otherwise parent serves only to build
     * the root's LayoutParams.
     */
    @NonNull
    public static SheetFilesWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns a plain View; the cast to LinearLayoutCompat happens only inside bind.
        View root = inflater.inflate(R.layout.sheet_files_wizard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetFilesWizardBinding bind(@NonNull View rootView) {
        int id;
        // Ids here are camelCase and are searched in field order, from topBtnBg down to
        // stepLayout. The first null breaks out with id still holding that id.
        missingId: {
            id = R.id.topBtnBg;
            android.view.View topBtnBg = ViewBindings.findChildViewById(rootView, id);
            if (topBtnBg == null) {
                break missingId;
            }
            id = R.id.phoneLayout;
            android.widget.LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }
            id = R.id.topButtons;
            android.widget.LinearLayout topButtons = ViewBindings.findChildViewById(rootView, id);
            if (topButtons == null) {
                break missingId;
            }
            id = R.id.wizardPager;
            // The assignment casts the found view to ViewPager2, so a different view under
            // wizardPager throws ClassCastException rather than being reported as missing.
            androidx.viewpager2.widget.ViewPager2 wizardPager = ViewBindings.findChildViewById(rootView, id);
            if (wizardPager == null) {
                break missingId;
            }
            id = R.id.topBtnFirstText;
            android.widget.TextView topBtnFirstText = ViewBindings.findChildViewById(rootView, id);
            if (topBtnFirstText == null) {
                break missingId;
            }
            id = R.id.topBtnSecondText;
            android.widget.TextView topBtnSecondText = ViewBindings.findChildViewById(rootView, id);
            if (topBtnSecondText == null) {
                break missingId;
            }
            id = R.id.doneImage;
            android.widget.ImageView doneImage = ViewBindings.findChildViewById(rootView, id);
            if (doneImage == null) {
                break missingId;
            }
            id = R.id.doneText;
            android.widget.TextView doneText = ViewBindings.findChildViewById(rootView, id);
            if (doneText == null) {
                break missingId;
            }
            id = R.id.mainBtn;
            android.widget.Button mainBtn = ViewBindings.findChildViewById(rootView, id);
            if (mainBtn == null) {
                break missingId;
            }
            id = R.id.secondBtn;
            android.widget.Button secondBtn = ViewBindings.findChildViewById(rootView, id);
            if (secondBtn == null) {
                break missingId;
            }
            id = R.id.phoneImage;
            android.widget.ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
            if (phoneImage == null) {
                break missingId;
            }
            id = R.id.pagerContainer;
            android.widget.FrameLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);
            if (pagerContainer == null) {
                break missingId;
            }
            id = R.id.wizardTitle;
            android.widget.TextView wizardTitle = ViewBindings.findChildViewById(rootView, id);
            if (wizardTitle == null) {
                break missingId;
            }
            id = R.id.wizardSubtitle;
            android.widget.TextView wizardSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (wizardSubtitle == null) {
                break missingId;
            }
            id = R.id.stepLayout;
            android.widget.LinearLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepLayout == null) {
                break missingId;
            }
            // The root is cast only here, after every child was found, so a wrong root type shows
            // up as ClassCastException only for otherwise complete trees.
            return new SheetFilesWizardBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, topBtnBg, phoneLayout, topButtons, wizardPager, topBtnFirstText, topBtnSecondText, doneImage, doneText, mainBtn, secondBtn, phoneImage, pagerContainer, wizardTitle, wizardSubtitle, stepLayout);
        }
        // For a missing stepLayout, all 14 earlier lookups succeeded, and the message ends with
        // the name id/stepLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
