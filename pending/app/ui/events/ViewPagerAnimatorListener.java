package app.ui.events;

import android.animation.Animator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function0;

import pager.DragSimulator;
import pager.ScrollTracker;

import scrolling.ScrollValues;

/**
 * Type 0 runs a callback when the animation ends. Any other type drives a ViewPager2 fake drag,
 * begun in onAnimationStart and finished in onAnimationEnd.
 */
public final class ViewPagerAnimatorListener implements Animator.AnimatorListener {
    public final Object target;
    public final int type;

    public ViewPagerAnimatorListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int dragging;
        switch (this.type) {
            case 0:
                ((Function0) this.target).invoke();
                return;
            default:
                DragSimulator dragSimulator = ((ViewPager2) this.target).M0;
                ScrollTracker scrollTracker = dragSimulator.scrollTracker;
                // Acts only while a fake drag is in progress; otherwise ending the animation
                // changes nothing.
                if (scrollTracker.isFakeDragging) {
                    if (scrollTracker.scrollState == 1) {
                        dragging = 1;
                    } else {
                        dragging = 0;
                    }
                    if (dragging == 0 || scrollTracker.isFakeDragging) {
                        scrollTracker.isFakeDragging = false;
                        scrollTracker.updateScrollValues();
                        ScrollValues scrollValues = scrollTracker.scrollValues;
                        // Offset 0 means it rests exactly on a page. A selection is reported only
                        // if that page differs from the drag start, then it goes idle. Otherwise
                        // it reports settling (state 2).
                        if (scrollValues.offsetPx == 0) {
                            int position = scrollValues.position;
                            if (position != scrollTracker.dragStartPosition) {
                                scrollTracker.dispatchSelected(position);
                            }
                            scrollTracker.dispatchStateChanged(0);
                            scrollTracker.resetState();
                        } else {
                            scrollTracker.dispatchStateChanged(2);
                        }
                    }
                    VelocityTracker velocityTracker = dragSimulator.velocityTracker;
                    // Units of 1000 give pixels per second, capped at the max fling velocity.
                    velocityTracker.computeCurrentVelocity(1000, dragSimulator.maxFlingVelocity);
                    int xVelocity = (int) velocityTracker.getXVelocity();
                    int yVelocity = (int) velocityTracker.getYVelocity();
                    // On a false result the pager scrolls by the distance to snapView. Zero on
                    // both axes skips the scroll.
                    if (!dragSimulator.recyclerView.J(xVelocity, yVelocity)) {
                        ViewPager2 viewPager2 = dragSimulator.viewPager;
                        View snapView = viewPager2.J0.e(viewPager2.F0);
                        if (snapView != null) {
                            int[] distances = viewPager2.J0.b(viewPager2.F0, snapView);
                            int distanceX = distances[0];
                            if (distanceX != 0 || distances[1] != 0) {
                                viewPager2.I0.m0(distanceX, distances[1], false);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                return;
            default:
                DragSimulator dragSimulator = ((ViewPager2) this.target).M0;
                ScrollTracker scrollTracker = dragSimulator.scrollTracker;
                // A new fake drag starts only when the pager is not already in scroll state 1.
                if (scrollTracker.scrollState != 1) {
                    // Offsets and start time are reset for every drag.
                    dragSimulator.lastOffset = 0;
                    dragSimulator.totalOffset = 0;
                    dragSimulator.dragStartTime = SystemClock.uptimeMillis();
                    VelocityTracker velocityTracker = dragSimulator.velocityTracker;
                    // The tracker and max fling velocity are set up on first use. Later drags
                    // clear and reuse the tracker.
                    if (velocityTracker == null) {
                        dragSimulator.velocityTracker = VelocityTracker.obtain();
                        dragSimulator.maxFlingVelocity = ViewConfiguration.get(dragSimulator.viewPager.getContext()).getScaledMaximumFlingVelocity();
                    } else {
                        velocityTracker.clear();
                    }
                    scrollTracker.adapterState = 4;
                    scrollTracker.notifyDragStart(true);
                    if (scrollTracker.scrollState != 0) {
                        dragSimulator.recyclerView.r0();
                    }
                    long startTime = dragSimulator.dragStartTime;
                    // A synthetic ACTION_DOWN (action 0) at (0,0) at the start time seeds the
                    // tracker so later moves yield a velocity. The event is recycled once added.
                    MotionEvent obtain = MotionEvent.obtain(startTime, startTime, 0, 0.0f, 0.0f, 0);
                    dragSimulator.velocityTracker.addMovement(obtain);
                    obtain.recycle();
                    return;
                }
                return;
        }
    }
}
