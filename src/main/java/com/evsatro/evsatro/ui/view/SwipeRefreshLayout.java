/*
 * Swipe-refresh layout that starts a pull only for a single finger inside a horizontal band, with
 * start and end insets read from XML attributes.
 */
package com.evsatro.evsatro.ui.view;

import app.auth.listeners.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

public final class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    public final float endInset;
    public final float startInset;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the start inset and index 2 the end inset, both in pixels and defaulting to
        // zero.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.tripleAttrsB, 0, 0);
        this.startInset = a.getDimension(0, 0.0F);
        this.endInset = a.getDimension(2, 0.0F);
        a.recycle();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Multi-touch, or a touch in either inset, never starts a refresh; for example, with width
        // 1000 and insets 48, x = 20 or x = 960 is rejected, while x = 500 defers to super.
        if (ev.getPointerCount() != 1 || ev.getX() < this.startInset || ev.getX() > (this.getWidth() - this.endInset) || !super.onInterceptTouchEvent(ev)) {
            return false;
        } else return true;
    }
}
