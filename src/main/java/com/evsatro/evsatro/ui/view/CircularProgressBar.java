/*
 * Draws a background ring and an arc over it, reading all its state in onDraw. setProgress clamps
 * the target into progress and animates from the drawn animatedProgress toward it. Indeterminate
 * mode draws a fixed arc at progressValue instead, with alphaValue scaling both rings' opacity.
 * The spin and fade animators run only while the view is attached and indeterminate:
 * setIndeterminate and onAttachedToWindow start them, and setIndeterminate(false) and
 * onDetachedFromWindow cancel them.
 */
package com.evsatro.evsatro.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.ui.widget.CircularBarUpdateListener;
import app.ui.widget.ProgressAnimatorListener;

/**
 * A ring progress indicator: a background ring and a foreground arc. Determinate progress runs
 * from 0 to 100 and animates to each new value; in indeterminate mode a fixed arc spins (and fades
 * in when the mode starts).
 */
public class CircularProgressBar extends View {
    /**
     * Length of the indeterminate arc in degrees, a quarter of the ring.
     */
    private static final float INDETERMINATE_SWEEP = 90f;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    /** Start angle of the spinning arc in indeterminate mode, in degrees. */
    public float progressValue;
    /** Opacity of the rings, 0..1. */
    public float alphaValue = 1f;
    /** Runs when a progress animation ends without being cancelled: the arc settles on the target. */
    public final Runnable finishRunnable = () -> {
        this.animatedProgress = this.progress;
        invalidate();
    };

    /**
     * ARGB colours; onDraw keeps their RGB and scales their own alpha by alphaValue.
     */
    private int backgroundColor = 0x33000000;
    private int foregroundColor = 0xFF1E5AA8;
    /**
     * progress is the clamped target; animatedProgress is what onDraw draws, and it lags behind
     * progress while an animation runs.
     */
    private float progress;
    private float animatedProgress;
    private boolean indeterminate;
    private ValueAnimator progressAnimator;
    private ValueAnimator spinAnimator;
    private ValueAnimator fadeAnimator;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 3 dp stroke in pixels: 6 px at density 2.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{backgroundPaint, foregroundPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    /** Sets the drawn progress directly (the progress animation's frames). */
    public static void setAnimatedProgress(CircularProgressBar bar, float value) {
        bar.animatedProgress = value;
        bar.invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** Animates the arc from its current value to [value], clamped to 0..100. */
    public void setProgress(float value) {
        // 150 becomes 100 and -5 becomes 0.
        progress = Math.max(0f, Math.min(100f, value));
        // Cancelling first keeps two animators from driving the arc at once, and the new one
        // starts from the drawn value. Drawn at 60 on the way to 80, setProgress(20) animates from
        // 60 to 20.
        if (progressAnimator != null) progressAnimator.cancel();
        progressAnimator = ValueAnimator.ofFloat(animatedProgress, progress);
        progressAnimator.setDuration(300);
        progressAnimator.addUpdateListener(new CircularBarUpdateListener(this, 0));
        progressAnimator.addListener(new ProgressAnimatorListener(this));
        progressAnimator.start();
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    public void setIndeterminate(boolean indeterminate) {
        // A repeated call does nothing, so the spin is not restarted and its fade is not replayed.
        if (this.indeterminate == indeterminate) return;
        this.indeterminate = indeterminate;
        // A detached view does not spin; onAttachedToWindow starts it once the view is attached.
        if (indeterminate && isAttachedToWindow()) startSpinning();
        else stopSpinning();
        invalidate();
    }

    public void setForegroundStrokeColor(int color) {
        foregroundColor = color;
        invalidate();
    }

    public void setBackgroundStrokeColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    private void startSpinning() {
        // Cancels any earlier pair, so a second start leaves no endless animator running.
        stopSpinning();
        spinAnimator = ValueAnimator.ofFloat(0f, 360f);
        spinAnimator.setDuration(1000);
        // Repeats forever, so it stops only when stopSpinning cancels it.
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.addUpdateListener(new CircularBarUpdateListener(this, 1));
        spinAnimator.start();
        fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
        fadeAnimator.setDuration(200);
        fadeAnimator.addUpdateListener(new CircularBarUpdateListener(this, 2));
        fadeAnimator.start();
    }

    private void stopSpinning() {
        if (spinAnimator != null) spinAnimator.cancel();
        if (fadeAnimator != null) fadeAnimator.cancel();
        spinAnimator = null;
        fadeAnimator = null;
        // Full opacity again, so a fade cut short leaves no dim ring behind.
        alphaValue = 1f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (indeterminate) startSpinning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSpinning();
        if (progressAnimator != null) progressAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half a stroke to stay inside
        // the view: a 6 px stroke gives a 3 px inset.
        float inset = foregroundPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // alphaValue is clamped to 0..1 and multiplies each colour's own alpha: 0xFF at 0.5 gives
        // 128.
        float fade = Math.max(0f, Math.min(1f, alphaValue));
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAlpha(Math.round(Color.alpha(backgroundColor) * fade));
        foregroundPaint.setColor(foregroundColor);
        foregroundPaint.setAlpha(Math.round(Color.alpha(foregroundColor) * fade));
        canvas.drawOval(bounds, backgroundPaint);
        if (indeterminate) {
            // Canvas angles start at three o'clock; -90 moves the start to twelve, and
            // progressValue turns the arc from there.
            canvas.drawArc(bounds, progressValue - 90f, INDETERMINATE_SWEEP, false, foregroundPaint);
        } else {
            // Sweeps clockwise from twelve: 25 gives 90 degrees and 100 gives the full ring.
            canvas.drawArc(bounds, -90f, 360f * animatedProgress / 100f, false, foregroundPaint);
        }
    }
}
