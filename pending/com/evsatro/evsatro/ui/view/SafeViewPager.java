/*
 * View pager whose touch interception does not throw: any exception from the base implementation
 * is logged and the event is not intercepted, leaving it to the children.
 */
package com.evsatro.evsatro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.evsatro.evsatro.tool.Logger;

public final class SafeViewPager
        extends ViewPager {

    public SafeViewPager(Context context,
                         AttributeSet attrs) {
        super(context,
                attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            Logger.error("FilesPreviewMedia",
                    "viewpager error",
                    e);
            return false;
        }
    }
}
