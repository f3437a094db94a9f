/*
 * Lifts a ToastsLayout above a bottom player view in a CoordinatorLayout. Unlike the button
 * behavior, this moves the dependency, not the view it is attached to: whenever the toasts view
 * changes and the player is visible, the toasts are offset by the player's measured height.
 */
package com.evsatro.evsatro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.ui.view.ToastsLayout;

public final class BottomNavigationPlayerBehavior extends CoordinatorLayout.Behavior<View> {
    public BottomNavigationPlayerBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View view, View dependency) {
        // Only a ToastsLayout triggers the callbacks below.
        return dependency instanceof ToastsLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View view, View dependency) {
        if (!(dependency instanceof ToastsLayout) || !UiExtensionsKt.isVisible((View) view)) {
            return false;
        }
        // Lift the toasts above the player
        ((ToastsLayout) dependency).setTranslationY(-(float) view.getMeasuredHeight());
        // True is returned after every move, even when the offset stayed the same, so the layout
        // always treats it as a change. With a measured player height of 160 the toasts end up at
        // -160.
        return true;
    }

    @Override
    public final void onDependentViewRemoved(CoordinatorLayout coordinatorLayout, View view, View dependency) {
        // Only the player's own translation is reset here; the toasts' offset stays as last set.
        view.setTranslationY(0.0f);
    }
}
