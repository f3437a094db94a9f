/*
 * Groups four views of one layout, a BottomNavigationView, a divider View, a FragmentContainerView
 * and a ConstraintLayout, into one final holder typed as a_2. The caller finds or creates the
 * views and passes them in. The constructor only stores them, so the @NonNull fields can be relied
 * on only as far as the arguments given.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import V3.a_2;

public final class BottomNavBinding implements a_2 {
    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final View divider;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final ConstraintLayout constraintLayout;

    public BottomNavBinding(@NonNull BottomNavigationView bottomNavigation, @NonNull View divider,
                            @NonNull FragmentContainerView fragmentContainer,
                            @NonNull ConstraintLayout constraintLayout) {
        this.bottomNavigation = bottomNavigation;
        this.divider = divider;
        this.fragmentContainer = fragmentContainer;
        this.constraintLayout = constraintLayout;
    }
}
