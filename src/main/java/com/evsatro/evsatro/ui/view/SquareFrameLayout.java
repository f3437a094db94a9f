/*
 * Frame layout measured as a square, with its height taken from the width constraint.
 */
package com.evsatro.evsatro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions; for example, an exact 300 px width yields
        // 300 × 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
