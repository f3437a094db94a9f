/*
 * FrameLayout that holds at most one child and hands its touch stream to a DragHelper built with a
 * DragCallback, so the child can be dragged and settled. onInterceptTouchEvent asks the helper
 * whether to take over a gesture, onTouchEvent feeds it every event, and computeScroll drives the
 * settle animation frame by frame. onLayout records where layout placed the child. Drag and
 * dismiss flags default to true and can be overridden by XML attributes, while the listener fields
 * are only held here through getters and setters.
 */
package com.evsatro.evsatro.ui.utils;

import app.auth.listeners.StyleableAttrs;

import kotlin.jvm.functions.Function3;

import drag.DragHelper;

import gestures.DragCallback;


import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.WeakHashMap;

public final class FlingLayout extends FrameLayout {
    public final DragHelper gestureHelper;
    public Function3 flingChangeListener;
    public kotlin.jvm.functions.Function0 dismissListener;
    public final int maxVelocity;
    public boolean needToInvokeDismissListener;
    public boolean dragEnabled;
    public boolean dismissEnabled;
    public Integer lastTop;
    public Integer lastLeft;

    @Override
    public final void computeScroll() {
        super.computeScroll();
        // continueSettling reports whether the settle animation still has steps; while it does,
        // postInvalidateOnAnimation schedules another frame, which calls computeScroll again, so
        // the loop ends once settling finishes.
        if (this.gestureHelper == null || !this.gestureHelper.continueSettling()) {
            return;
        }
        postInvalidateOnAnimation();
    }

    public final void setDragEnabled(boolean value) {
        dragEnabled = value;
    }

    @Override
    public final void onLayout(boolean b, int n, int n2, int n3, int n4) {
        super.onLayout(b, n, n2, n3, n4);
        if (getChildCount() == 0) {
            return;
        }
        // More than one child throws, since the saved position and the drag refer only to child 0.
        if (getChildCount() > 1) {
            throw new IllegalStateException("Child must be single: current child count = " + this.getChildCount());
        }
        View view = this.getChildAt(0);
        if (view != null) {
            // Refreshed on every layout, so these hold the child's laid-out position; they stay
            // null until a layout with a child has run.
            lastLeft = view.getLeft();
            lastTop = view.getTop();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestureHelper != null && gestureHelper.shouldIntercept(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (gestureHelper != null) {
            gestureHelper.processTouch(event);
        }
        // Returning true claims the gesture even without a helper, so the rest of the event stream
        // keeps arriving here.
        return true;
    }

    public final Function3 getFlingChangeListener() {
        return flingChangeListener;
    }

    public final void setFlingChangeListener(Function3 listener) {
        flingChangeListener = listener;
    }

    public final kotlin.jvm.functions.Function0 getDismissListener() {
        return dismissListener;
    }

    public final void setDismissListener(kotlin.jvm.functions.Function0 listener) {
        dismissListener = listener;
    }

    public final boolean getNeedToInvokeDismissListener() {
        return needToInvokeDismissListener;
    }

    public final void setNeedToInvokeDismissListener(boolean value) {
        needToInvokeDismissListener = value;
    }

    public final void setDismissEnabled(boolean value) {
        dismissEnabled = value;
    }

    public FlingLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        dragEnabled = true;
        dismissEnabled = true;
        maxVelocity = 3000;
        DragHelper vdh = new DragHelper(getContext(), this, new DragCallback(1, this));
        // Scale the touch slop by the drag sensitivity factor
        vdh.touchSlop = (int) (1.0F * vdh.touchSlop);
        gestureHelper = vdh;
        if (attrs != null) {
            TypedArray ats = context.obtainStyledAttributes(attrs, StyleableAttrs.pairAttrsA, 0, 0);
            try {
                // Index 1 of the styleable array sets dragEnabled and index 0 sets dismissEnabled;
                // a missing attribute keeps true.
                dragEnabled = ats.getBoolean(1, true);
                dismissEnabled = ats.getBoolean(0, true);
            } finally {
                // Recycling in finally releases the TypedArray even if reading throws.
                ats.recycle();
            }
        }
    }
}
