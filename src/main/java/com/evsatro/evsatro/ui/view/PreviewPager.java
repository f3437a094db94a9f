/*
 * View pager that decides with a listener's help whether to take touches from its pages, and
 * reports taps on the current page. In first mode it keeps its parent from intercepting and
 * intercepts everything while the listener allows it. Otherwise it follows the base decision but
 * lets mostly vertical scrolls pass to the page when the listener allows. Touch events are tracked
 * to tell a tap from a drag.
 */
package com.evsatro.evsatro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PreviewPager extends ViewPager {

    public interface OnPageSwipeListener {
        boolean canIntercept();

        void onPageSelected(int position);
    }


    private GestureDetector gestureDetector = null;
    private OnPageSwipeListener listener;

    private boolean firstMode = false,
                    dragging,
                    scrolled;

    public PreviewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        gestureDetector = new GestureDetector(getContext(), new ScrollGestureListener());
    }

    public void setListener(OnPageSwipeListener listener) {
        this.listener = listener;
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // True when movement is more vertical than horizontal: distanceX 3 and distanceY 10
            // gives true.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    @SuppressWarnings("unused")
    public void setFirstMode(boolean firstMode) {
        this.firstMode = firstMode;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);

        if (firstMode) {
            // In first mode every request, even one that allows interception, ends with the parent
            // told not to intercept.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;

        try {
            if (firstMode) {
                if (listener == null || !listener.canIntercept())
                    return super.onInterceptTouchEvent(ev);
                return true;
            } else {
                final boolean defaultIntercept = super.onInterceptTouchEvent(ev);
                if (listener != null && listener.canIntercept()) {
                    // A mostly vertical scroll makes the detector return true, so the pager does
                    // not intercept and the page receives the gesture.
                    return !gestureDetector.onTouchEvent(ev) && defaultIntercept;
                } else return defaultIntercept;
            }
        } catch (final Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;

        try {
            final boolean result = super.onTouchEvent(ev);

            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch asks the parent not to intercept and clears scrolled so tap
                    // detection starts fresh.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    dragging = true;
                    scrolled = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    dragging = true;
                    scrolled = true;
                    break;
                case MotionEvent.ACTION_UP:
                    dragging = false;
                    // Any move event in the gesture marks it as a scroll, so only a touch with no
                    // moves reports the current item.
                    if (!scrolled && listener != null) {
                        listener.onPageSelected(getCurrentItem());
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    scrolled = false;
                    break;
                default:
                    break;
            }

            return result;
        } catch (final Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
