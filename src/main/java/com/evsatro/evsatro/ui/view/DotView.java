/*
 * Draws one circle sized to the smaller side of the view and styled by its DotViewState. FULL and
 * ERROR draw a filled blue or red circle, and any other state draws a grey outline. setState
 * redraws only on a real change.
 */
package com.evsatro.evsatro.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** One dot of the PIN indicator: an outlined circle, filled once its digit is typed, red on error. */
public class DotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DotViewState state = DotViewState.EMPTY;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 2 dp line width in pixels, used for the outline and in the radius.
        paint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public DotViewState getState() {
        return state;
    }

    public void setState(DotViewState state) {
        if (this.state != state) {
            this.state = state;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius leaves a whole stroke width free at the edge: a 40 px square view with a 4 px
        // stroke gives 16 px.
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        switch (state) {
            case FULL:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(0x1E, 0x5A, 0xA8));
                break;
            case ERROR:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(0xB3, 0x26, 0x1E));
                break;
            // EMPTY draws only the grey outline.
            default:
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                break;
        }
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
