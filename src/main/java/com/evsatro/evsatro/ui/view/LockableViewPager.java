/*
 * View pager that can be locked against paging: while swipeLocked is set, touch handling,
 * horizontal scroll checks and key events all return false without reaching the base class.
 * Exceptions from base touch handling are turned into false.
 */
package com.evsatro.evsatro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class LockableViewPager
        extends ViewPager {

    private boolean swipeLocked;

    public final boolean getSwipeLocked() {
        return swipeLocked;
    }

    public final void setSwipeLocked(boolean value) {
        swipeLocked = value;
    }

    public LockableViewPager(Context context,
                             AttributeSet attrs) {
        super(context,
                attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // super.onTouchEvent still runs for two-pointer events, but the result is then false,
            // so two-finger gestures are reported as not handled.
            return !swipeLocked
                    && super.onTouchEvent(ev)
                    && ev.getPointerCount() != 2;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // With exactly two pointers the pager never intercepts, so the children keep
            // two-finger gestures.
            return !swipeLocked
                    && super.onInterceptTouchEvent(ev)
                    && ev.getPointerCount() != 2;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !swipeLocked && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return !swipeLocked && super.executeKeyEvent(event);
    }
}
