/*
 * Lets an app bar react to nested scrolling only while enabled. The flag starts false, so nested
 * scrolls are refused until setEnabled(true) is called.
 */
package com.evsatro.evsatro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    private boolean enabled;

    public AppBarLayoutBehavior() {
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                       View directTargetChild, View target, int axes, int type) {
        // When disabled, the parent behavior is not consulted, and returning false declines this
        // nested scroll.
        boolean result = enabled && super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type);
        return result;
    }
}
