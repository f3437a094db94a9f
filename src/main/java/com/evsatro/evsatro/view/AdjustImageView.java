package com.evsatro.evsatro.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Sizes itself to the drawable's aspect ratio, fitted inside the size offered by the measure
 * specs.
 */
public class AdjustImageView extends ImageView {
    public AdjustImageView(Context context) {
        super(context);
    }

    public AdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        // With no drawable there is nothing to fit, so the sizes offered by the incoming specs
        // are used as they are.
        if (d == null) {
            super.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                    MeasureSpec.getSize(heightMeasureSpec));
            return;
        }

        int imageWidth = d.getIntrinsicWidth();
        int imageHeight = d.getIntrinsicHeight();

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);


        float imageAspectRatio = (imageHeight > 0) ? ((float)imageWidth/(float)imageHeight) : 0;
        float measuredAspectRatio = (measuredHeight > 0) ? ((float)measuredWidth/(float)measuredHeight) : 0;

        // Fit the image into the available space while keeping its aspect ratio
        if (imageAspectRatio >= measuredAspectRatio) {
            // Integer math. Example: offered 400x300 (ratio 1.33) and image 200x100 (ratio 2.0)
            // gives height 400*100/200 = 200, so the view is 400x200.
            measuredHeight = measuredWidth * imageHeight / imageWidth;
        } else {
            measuredWidth = measuredHeight * imageWidth / imageHeight;
        }


        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
