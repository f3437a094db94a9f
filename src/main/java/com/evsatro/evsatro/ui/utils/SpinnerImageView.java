/*
 * Image view that spins its content one full turn per second, repeating without end, while it is
 * attached and shown. Visibility changes start or cancel the animator. If the view becomes visible
 * before it has been measured, pendingStart defers the start to onMeasure. Detaching cancels the
 * spin and clears any pending start, and attaching starts it again if the view is shown.
 */
package com.evsatro.evsatro.ui.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

@Deprecated
public class SpinnerImageView extends AppCompatImageView {
    public final ObjectAnimator spinAnimator;
    public boolean pendingStart;

    public SpinnerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setScaleType(ImageView.ScaleType.CENTER);
        // Linear interpolation with RESTART gives a steady speed, jumping from 360 back to 0
        // degrees between turns.
        this.spinAnimator = ObjectAnimator.ofFloat(this, "rotation", 0.0F, 360.0F).setDuration(1000L);
        this.spinAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.spinAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Without a window token the view is not attached; onAttachedToWindow starts the spin
        // then.
        if (this.getWindowToken() == null) {
            return;
        }
        // Both the view whose visibility changed, which may be an ancestor, and this view must be
        // visible.
        if (visibility == View.VISIBLE && this.getVisibility() == View.VISIBLE) {
            // getAnimation refers to a view Animation, not the animator, so the spin starts only
            // when no such animation is set.
            if (this.getAnimation() == null) {
                // Not measured yet: start once onMeasure runs
                if (this.getMeasuredWidth() == 0) {
                    this.pendingStart = true;
                } else {
                    this.spinAnimator.start();
                }
            }
        } else {
            this.spinAnimator.cancel();
            this.pendingStart = false;
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.pendingStart) {
            this.spinAnimator.start();
            this.pendingStart = false;
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing pendingStart keeps a later onMeasure from restarting the spin after detachment.
        this.pendingStart = false;
        this.spinAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.isShown()) {
            this.spinAnimator.start();
        }

    }
}
