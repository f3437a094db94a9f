/*
 * Frame layout that claims every touch gesture for itself, so its children never receive touch
 * events and all events go to this layout's own onTouchEvent.
 */
package com.evsatro.evsatro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class InterceptFrameLayout extends FrameLayout {

    public InterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }
}
