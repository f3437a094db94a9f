/*
 * ScrollView whose measured height is capped at a limit that can be set from code, so content
 * taller than the cap scrolls inside it.
 */
package com.evsatro.evsatro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class LimitedScrollView extends ScrollView {
    /**
     * Zero or any negative value means no cap.
     */
    private int limitHeight = -1;

    public LimitedScrollView(Context context) {
        super(context);
    }

    public LimitedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredHeight = getMeasuredHeight();

        // Example: content measuring 800 px with a limit of 500 gives a 500 px tall view, and the
        // width stays as measured.
        if (limitHeight > 0 && measuredHeight > limitHeight) {
            setMeasuredDimension(getMeasuredWidth(), limitHeight);
        }
    }

    /**
     * Takes effect at the next measure pass; this setter does not request a layout.
     */
    public void setLimitHeight(int limitHeight) {
        this.limitHeight = limitHeight;
    }
}
