/*
 * Binds the photos home layout, exposing a FrameLayout root and ten child views. These are an app
 * bar, a toolbar, a main ViewPager2, a family onboarding layout with its own pager and page
 * indicator, a content layout, invite and add-photos buttons, and one more view held only as a
 * plain View. inflate builds fragment_photos_home and passes the root to bind. bind resolves the
 * ten views in declaration order, then casts the root. The binding only holds references, in final
 * fields set once by the private constructor.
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

/** View binding of layout fragment_photos_home. */
public final class FragmentPhotosHomeBinding implements ViewBinding {
    /**
     * The root is typed FrameLayout, so getRoot() returns the narrower type and bind must cast the
     * root view to it.
     */
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    /**
     * This is the main pager, distinct from familyOnboardingPager below; both have the same type
     * but are found under different ids, view_pager and family_onboarding_pager.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout familyOnboardingLayout;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 familyOnboardingPager;

    /**
     * The page indicator is found by id page_indicator like every other view. The binding does not
     * connect it to either pager.
     */
    @NonNull
    public final com.evsatro.evsatro.ui.utils.InfinitePageIndicator pageIndicator;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat contentLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnInvite;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnAddPhotos;

    /**
     * This view is declared as a plain View, so its lookup accepts whatever type of view carries
     * the id photos_home_extra.
     */
    @NonNull
    public final android.view.View photosHomeExtra;

    /**
     * Parameters follow the same order as the lookups in bind, and each is stored in the field of
     * the same name.
     */
    private FragmentPhotosHomeBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.google.android.material.appbar.AppBarLayout appBarLayout, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager, @NonNull androidx.constraintlayout.widget.ConstraintLayout familyOnboardingLayout, @NonNull androidx.viewpager2.widget.ViewPager2 familyOnboardingPager, @NonNull com.evsatro.evsatro.ui.utils.InfinitePageIndicator pageIndicator, @NonNull androidx.appcompat.widget.LinearLayoutCompat contentLayout, @NonNull androidx.appcompat.widget.AppCompatButton btnInvite, @NonNull androidx.appcompat.widget.AppCompatButton btnAddPhotos, @NonNull android.view.View photosHomeExtra) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.familyOnboardingLayout = familyOnboardingLayout;
        this.familyOnboardingPager = familyOnboardingPager;
        this.pageIndicator = pageIndicator;
        this.contentLayout = contentLayout;
        this.btnInvite = btnInvite;
        this.btnAddPhotos = btnAddPhotos;
        this.photosHomeExtra = photosHomeExtra;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotosHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotosHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here, because attach is false. This makes the
        // inflater return the layout's root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_photos_home, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent. The one-argument overload never
            // takes this branch because it passes null together with false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotosHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Ids here use the layout's snake_case names. The id is saved before each lookup, so a
            // null from any of them breaks out with that id still set. For example, an absent app
            // bar is reported as app_bar_layout.
            id = R.id.app_bar_layout;
            com.google.android.material.appbar.AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.view_pager;
            androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.family_onboarding_layout;
            androidx.constraintlayout.widget.ConstraintLayout familyOnboardingLayout = ViewBindings.findChildViewById(rootView, id);
            if (familyOnboardingLayout == null) {
                break missingId;
            }
            // The onboarding pager is searched across rootView's whole subtree. It is found
            // whether or not it sits inside family_onboarding_layout, and no lookup is scoped to
            // that layout.
            id = R.id.family_onboarding_pager;
            androidx.viewpager2.widget.ViewPager2 familyOnboardingPager = ViewBindings.findChildViewById(rootView, id);
            if (familyOnboardingPager == null) {
                break missingId;
            }
            id = R.id.page_indicator;
            com.evsatro.evsatro.ui.utils.InfinitePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }
            id = R.id.content_layout;
            androidx.appcompat.widget.LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.btn_invite;
            androidx.appcompat.widget.AppCompatButton btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }
            id = R.id.btn_add_photos;
            androidx.appcompat.widget.AppCompatButton btnAddPhotos = ViewBindings.findChildViewById(rootView, id);
            if (btnAddPhotos == null) {
                break missingId;
            }
            id = R.id.photos_home_extra;
            android.view.View photosHomeExtra = ViewBindings.findChildViewById(rootView, id);
            if (photosHomeExtra == null) {
                break missingId;
            }
            // The FrameLayout cast runs only after all ten lookups succeed. A root of another type
            // passes every lookup and then fails here with ClassCastException, not with the
            // missing-id message.
            return new FragmentPhotosHomeBinding((android.widget.FrameLayout) rootView, appBarLayout, toolbar, viewPager, familyOnboardingLayout, familyOnboardingPager, pageIndicator, contentLayout, btnInvite, btnAddPhotos, photosHomeExtra);
        }
        // The saved integer id is converted to its resource name, such as package:id/btn_invite,
        // so the message names the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
