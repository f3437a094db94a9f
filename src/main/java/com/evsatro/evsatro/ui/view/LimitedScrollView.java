/*
 * Scroll view whose measured height can be capped at a set number of pixels.
 */
package com.evsatro.evsatro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class LimitedScrollView extends ScrollView {

    private int limitHeight = -1;

    public LimitedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int currentHeight = getMeasuredHeight();
        // A limit of 0 or less, including the default -1, disables the cap; with a limit of 600, a
        // measured 900 becomes 600 while 400 stays 400.
        if (limitHeight > 0 && currentHeight > limitHeight) {
            setMeasuredDimension(getMeasuredWidth(), limitHeight);
        }
    }

    public void setLimitHeight(int limitHeight) {
        this.limitHeight = limitHeight;
    }
}
