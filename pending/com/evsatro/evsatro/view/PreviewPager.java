/*
 * ViewPager that reports taps on the current page to a PreviewListener and lets that listener take
 * part in deciding whether the pager intercepts touches. In first mode a listener answer of true
 * takes the gesture outright, and the pager keeps its parent from intercepting. Otherwise
 * ViewPager's own decision is returned. A disabled pager handles no events, and exceptions thrown
 * while handling touches are printed and the event is reported as unhandled.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class PreviewPager extends ViewPager {
    private PreviewListener listener;
    private GestureDetector gestureDetector;

    private boolean touchActive;
    private boolean moved;
    public boolean swipeEnabled = true;
    /**
     * Switches both interception handling and parent blocking; it is false until setFirstMode is
     * called.
     */
    private boolean firstMode = false;

    public PreviewPager(Context context) {
        super(context);

        gestureDetector = new GestureDetector(getContext(), new GestureListener(this));
    }

    public PreviewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        gestureDetector = new GestureDetector(getContext(), new GestureListener(this));
    }

    public void setListener(PreviewListener listener) {
        this.listener = listener;
    }

    public void setFirstMode(boolean val) {
        firstMode = val;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);

        if (firstMode) {
            // In first mode every request, even one that allows interception, ends by telling the
            // parent not to intercept, so a child cannot hand the gesture back to it.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            try {
                if (firstMode) {
                    // When the listener asks for it, the gesture is taken from the child pages
                    // before ViewPager itself looks at the event.
                    if (listener != null && listener.shouldIntercept()) {
                        return true;
                    }

                    return super.onInterceptTouchEvent(event);
                } else {
                    // Super runs first, so ViewPager's drag tracking sees every event whatever the
                    // listener says.
                    boolean result = super.onInterceptTouchEvent(event);

                    // The detector receives the event only when a listener is set and asks to
                    // intercept, because && stops at the first false test.
                    if (listener != null && listener.shouldIntercept() && !gestureDetector.onTouchEvent(event)) {
                        if (result) {
                            return true;
                        }

                    }

                    return result;
                }
            } catch (Exception ex) {
                // Any exception from ViewPager, the listener or the detector ends here, and the
                // method then returns false.
                ex.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            try {
                // Paging runs before the tap bookkeeping, so the page reported on a tap is the one
                // current after ViewPager processed the release.
                boolean result = super.onTouchEvent(event);

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Each new gesture blocks parent interception and resets moved, so a drag
                        // from an earlier gesture cannot suppress this tap.
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                        touchActive = true;
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchActive = true;
                        // Any move event, however small, cancels the tap for the rest of the
                        // gesture.
                        moved = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        touchActive = false;
                        // A touch released without movement counts as a tap
                        if (!moved && listener != null) {
                            listener.onTap(getCurrentItem());
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // Resetting moved here means a cancelled gesture never reports a tap.
                        touchActive = false;
                        moved = false;
                        break;
                }

                return result;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }
}
