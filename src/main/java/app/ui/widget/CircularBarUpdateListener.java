/*
 * Feeds each frame of a ValueAnimator into a CircularProgressBar. The mode chosen at construction
 * decides which bar value receives the animated number. In every mode the animated value must be a
 * Number, and it is read as a float.
 */
package app.ui.widget;

import android.animation.ValueAnimator;

import com.evsatro.evsatro.ui.view.CircularProgressBar;

import helpers.BundleHelper;

public final class CircularBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressBar bar;
    // Selects which value of the bar the animation drives.
    public int mode;

    public CircularBarUpdateListener(CircularProgressBar bar) {
        this(bar, 0);
    }

    public CircularBarUpdateListener(CircularProgressBar bar, int mode) {
        this.mode = mode;
        this.bar = bar;
    }

    /**
     * The Object argument is ignored; this overload only selects mode 1.
     */
    public CircularBarUpdateListener(CircularProgressBar circularProgressBar, Object obj) {
        this(circularProgressBar, 1);
    }

    /**
     * The BundleHelper argument is ignored; this overload only selects mode 2.
     */
    public CircularBarUpdateListener(CircularProgressBar circularProgressBar, BundleHelper bundleHelper) {
        this(circularProgressBar, 2);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        switch (this.mode) {
            case 0:
                // Mode 0 routes the value through the bar's static progress setter instead of
                // writing a field.
                CircularProgressBar.setAnimatedProgress(this.bar, ((Number) animation.getAnimatedValue()).floatValue());
                return;
            case 1:
                // Mode 1 writes progress and redraws at once, while mode 2 writes alpha without
                // invalidate, so that change shows only on the bar's next redraw.
                this.bar.progressValue = ((Number) animation.getAnimatedValue()).floatValue();
                this.bar.invalidate();
                return;
            default:
                this.bar.alphaValue = ((Number) animation.getAnimatedValue()).floatValue();
                return;
        }
    }
}
