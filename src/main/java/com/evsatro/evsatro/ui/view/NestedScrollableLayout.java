/*
 * Lets a single child that scrolls along the same axis as an enclosing ViewPager2 keep the gesture
 * until it can scroll no further that way. On touch-down it blocks ancestors from intercepting. On
 * each move past the touch slop it hands the gesture to the pager or keeps it for the child, based
 * on the dominant direction and whether the child can still scroll. The last down position is the
 * state shared between these steps. With no ViewPager2 above, or a child that cannot scroll in
 * either direction, default interception applies.
 */
package com.evsatro.evsatro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class NestedScrollableLayout extends FrameLayout {

    /**
     * Platform touch slop scaled for this display, used as the movement threshold before any
     * hand-over decision.
     */
    public final int touchSlop;

    /**
     * Position of the last ACTION_DOWN; move deltas are measured from here.
     */
    public float lastTouchX;
    public float lastTouchY;

    public NestedScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only the first child is consulted for scrollability.
     */
    private final View getChild() {
        if (getChildCount() > 0) {
            return this.getChildAt(0);
        } else return null;
    }

    /**
     * Walks up the parent chain to the nearest ViewPager2, returning null when none is found.
     */
    private final ViewPager2 getParentViewPager() {
        ViewParent parent = getParent();
        View view = parent instanceof View ? (View) parent : null;
        while (view != null && view instanceof ViewPager2 == false) {
            ViewParent par = view.getParent();
            view = par instanceof View ? (View) par : null;
        }
        return view instanceof ViewPager2 ? (ViewPager2) view : null;
    }

    public final boolean canScroll(int orientation, float delta) {
        // The sign is negated because a finger moving toward positive x or y scrolls content
        // toward its start; for example, delta 12 gives direction -1, which asks whether the child
        // can scroll left or up.
        int direction = -((int) Math.signum(delta));
        int state = 0;
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            View child = getChild();
            state |= child != null ? (child.canScrollHorizontally(direction) ? 1 : 0) : 0;
        } else if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
            View child = getChild();
            state |= child != null ? (child.canScrollVertically(direction) ? 1 : 0) : 0;
        } else throw new IllegalArgumentException();
        return state > 0;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        ViewPager2 parentViewPager = this.getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            // nothing to hand over when the child cannot scroll along the pager's axis
            if (!canScroll(orientation, -1.0F) && !canScroll(orientation, 1.0F))
                return super.onInterceptTouchEvent(e);
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                this.lastTouchX = e.getX();
                this.lastTouchY = e.getY();
                // Claims the gesture at once so the pager cannot take it before the direction is
                // known.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = e.getX() - this.lastTouchX;
                float dy = e.getY() - this.lastTouchY;
                boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                // Movement along the pager's axis is halved, which biases the choice toward the
                // child. For example, with a horizontal pager, dx 30 and dy 10 give 15 and 10;
                // both exceed a slop of 8, and the child keeps the gesture only if it can scroll
                // toward delta 30.
                float viewPagerTouchSlop = Math.abs(dx) * (isVpHorizontal ? 0.5F : 1F);
                float scrollTouchSlop = Math.abs(dy) * (isVpHorizontal ? 1F : 0.5F);
                if (viewPagerTouchSlop > this.touchSlop || scrollTouchSlop > this.touchSlop) {
                    // Movement that mostly crosses the pager's axis releases the gesture to
                    // ancestors.
                    if (isVpHorizontal == (scrollTouchSlop > viewPagerTouchSlop)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        if (canScroll(orientation, isVpHorizontal ? dx : dy))
                            getParent().requestDisallowInterceptTouchEvent(true);
                        else getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
