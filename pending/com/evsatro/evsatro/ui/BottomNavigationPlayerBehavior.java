package com.evsatro.evsatro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evsatro.evsatro.ui.files.audio.views.AudioPlayerView;
import com.evsatro.evsatro.ui.utils.UiExtensionsKt;
import com.evsatro.evsatro.ui.view.ToastsLayout;

public final class BottomNavigationPlayerBehavior extends B1.b_2 {
    public BottomNavigationPlayerBehavior(Context context, AttributeSet attributeSet) {
    }

    @Override
    public final boolean f(CoordinatorLayout coordinatorLayout, View view, View dependency) {
        return dependency instanceof ToastsLayout;
    }

    @Override
    public final boolean h(CoordinatorLayout coordinatorLayout, View view, View dependency) {
        if (!(dependency instanceof ToastsLayout) || !UiExtensionsKt.isVisible((View) view)) {
            return false;
        }
        // Lift the toasts above the player
        ((ToastsLayout) dependency).setTranslationY(-(float) view.getMeasuredHeight());
        // Always reports a change, even when the offset is unchanged.
        return true;
    }

    @Override
    public final void i(CoordinatorLayout coordinatorLayout, View view, View dependency) {
        ((AudioPlayerView) view).setTranslationY(0.0f);
    }
}
