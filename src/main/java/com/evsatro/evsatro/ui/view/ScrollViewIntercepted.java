/*
 * Scroll view that reports every event it is asked to intercept to an optional callback, then
 * leaves the decision to ScrollView. The callback only observes events.
 */
package com.evsatro.evsatro.ui.view;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public final class ScrollViewIntercepted extends ScrollView {

    /**
     * Callback given each intercepted MotionEvent; when it is null, nothing is reported.
     */
    public Function1 interceptTouchListener;

    public ScrollViewIntercepted(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final Function1 getOnInterceptTouchEvent() {
        return this.interceptTouchListener;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        Function1 function1 = this.interceptTouchListener;
        if (function1 != null) {
            // The callback runs before the default decision, and its return value is ignored.
            function1.invoke(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public final void setOnInterceptTouchEvent(Function1 function1) {
        this.interceptTouchListener = function1;
    }
}
