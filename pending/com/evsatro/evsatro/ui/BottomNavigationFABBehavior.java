/*
 * Keeps a floating action button above a ToastsLayout in a CoordinatorLayout. f marks any
 * ToastsLayout as a dependency, h moves the button whenever that view changes, and i puts the
 * button back when the toasts view goes away.
 */
package com.evsatro.evsatro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.ui.view.ToastsLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomNavigationFABBehavior extends B1.b_2 {
    public BottomNavigationFABBehavior(Context context, AttributeSet attributeSet) {
    }

    @Override
    public final boolean f(CoordinatorLayout coordinatorLayout, View view, View dependency) {
        // Only a ToastsLayout counts as a dependency, so h and i are never called for other
        // sibling views.
        return dependency instanceof ToastsLayout;
    }

    @Override
    public final boolean h(CoordinatorLayout coordinatorLayout, View view, View dependency) {
        if (!(dependency instanceof ToastsLayout)) {
            return false;
        }
        FloatingActionButton floatingActionButton = (FloatingActionButton) view;
        // A hidden button is not moved, and reporting false tells the layout that nothing changed.
        if (!UiExtensionsKt.isVisible(floatingActionButton)) {
            return false;
        }
        float oldTranslationY = floatingActionButton.getTranslationY();
        float height = dependency.getHeight();
        // The button sits one toasts height above the toasts' own offset, e.g. height 120 and
        // offset 0 give -120, and offset -160 gives -280.
        float translationY = dependency.getTranslationY() - height;
        ((FloatingActionButton) view).setTranslationY(translationY);
        // The return value is true only when the offset actually changed, which avoids needless
        // re-layout.
        return oldTranslationY != translationY;
    }

    /**
     * When the toasts view is removed, the button returns to its resting offset of 0.
     */
    @Override
    public final void i(CoordinatorLayout coordinatorLayout, View view, View dependency) {
        ((FloatingActionButton) view).setTranslationY(0.0f);
    }
}
