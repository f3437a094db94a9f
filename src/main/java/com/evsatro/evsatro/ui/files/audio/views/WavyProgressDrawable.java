/*
 * Draws a horizontal wave across the bounds: up to getLevel()/10000 of the width it uses the
 * full-color paint, and past that a faded paint, either wavy or as a straight line. While playing,
 * each draw schedules the next and moves the phase by the elapsed time times speed, so the wave
 * scrolls. setPlaying eases progress towards 1 or 0, and progress scales the height of the dot
 * drawn at the left end. The tint and alpha methods all go through setColorWithAlpha, so both
 * paints keep the same color.
 */
package com.evsatro.evsatro.ui.files.audio.views;


import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.PathInterpolator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;


public final class WavyProgressDrawable extends Drawable {
    /**
     * Only one animator runs at a time; setPlaying cancels the previous one before starting
     * another.
     */
    public ValueAnimator animator;
    public float waveLength;
    /**
     * waveLength, strokeExtra, amplitude and speed are read in draw but never assigned in this
     * class.
     */
    public float strokeExtra;
    public float amplitude;
    public float progress;
    public final float strokeWidth;
    public final float threshold;
    public boolean linearProgress;
    public float phase;
    public float speed;
    public boolean playing;
    public long lastFrameTime;
    public static final int ZERO_INT = 0;
    public final Paint activePaint = new Paint();
    public final Paint inactivePaint = new Paint();
    public final Path wavePath = new Path();

    public WavyProgressDrawable() {
        // Reset to the current time whenever playing turns on, so a pause is not counted as
        // elapsed phase.
        this.lastFrameTime = -1L;
        this.strokeWidth = 1.5f;
        this.threshold = 1.0f;
        this.linearProgress = true;
        Paint.Cap round = Paint.Cap.ROUND;
        this.activePaint.setStrokeCap(round);
        this.inactivePaint.setStrokeCap(round);
        Paint.Style style = Paint.Style.STROKE;
        this.inactivePaint.setStyle(style);
        this.activePaint.setStyle(style);
        // 77 of 255 is about 30% opacity for the part past the level.
        this.inactivePaint.setAlpha(77);
    }

    public final void setPlaying(boolean playing) {
        // A repeated call with the same state returns early, so the running animation is not
        // restarted.
        if (this.playing == playing) {
            return;
        }
        this.playing = playing;
        if (playing) {
            this.lastFrameTime = SystemClock.uptimeMillis();
        }
        ValueAnimator running = this.animator;
        if (running != null) {
            running.cancel();
        }
        // Starts from the current progress, so a reversal halfway through continues from where the
        // dot is.
        ValueAnimator newAnimator = ValueAnimator.ofFloat(this.progress, this.playing ? 1.0f : 0.0f);
        if (this.playing) {
            newAnimator.setStartDelay(60L);
            newAnimator.setDuration(800L);
            newAnimator.setInterpolator(new PathInterpolator(0.05f, 0.7f, 0.1f, 1.0f));
        } else {
            newAnimator.setDuration(550L);
            newAnimator.setInterpolator(new PathInterpolator(0.0f, 0.0f, 0.0f, 1.0f));
        }
        newAnimator.addUpdateListener(animation -> {
            this.progress = (Float) animation.getAnimatedValue();
            // Setting progress alone does not redraw, so the drawable invalidates itself.
            invalidateSelf();
        });
        newAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The finished animator is dropped, so a later state change starts a fresh one.
                WavyProgressDrawable.this.animator = null;
            }
        });
        newAnimator.start();
        // Stored after start: cancel() above runs the old animator's end listener at once, so that
        // listener's null cannot overwrite this field.
        this.animator = newAnimator;
    }

    public final void setColorWithAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Masking with 16777215 keeps the RGB bits and puts the given alpha in the top byte.
        this.activePaint.setColor(color & 16777215 | alpha << 24);
        Paint paint = this.inactivePaint;
        // The faded paint keeps the 77/255 ratio; for example, alpha 128 gives (128/255)*77 = 38.
        int inactiveAlpha = (int) ((alpha / 255.0f) * 77);
        if (inactiveAlpha < 0 || inactiveAlpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        paint.setColor(color & 16777215 | inactiveAlpha << 24);
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.playing) {
            // Keep animating and advance the wave phase by the elapsed time.
            invalidateSelf();
            long uptimeMillis = SystemClock.uptimeMillis();
            // For example, 16 ms at speed 100 adds 1.6 to phase; the modulo keeps phase within one
            // wavelength.
            this.phase = (((uptimeMillis - this.lastFrameTime) / 1000.0f) * this.speed + this.phase) % this.waveLength;
            this.lastFrameTime = uptimeMillis;
        }
        float level = getLevel() / 10000.0f;
        float width = getBounds().width();
        float progressWidth = width * level;
        if (this.linearProgress) {
            float threshold = this.threshold;
            // Spreads the level over 0..threshold; with the threshold of 1.0 the level stays as it
            // is (0.4 stays 0.4), and a threshold of 0 gives 0.
            if (!(level > threshold)) {
                level = (threshold - 0.0f) * (0.0f == threshold ? 0.0f : (level - 0.0f) / (threshold - 0.0f)) + 0.0f;
            }
        }
        float waveProgress = level * width;
        // Starts half a wavelength left of the edge, shifted by the phase, so the scrolling wave
        // always covers x = 0.
        float start = (-this.phase) - (this.waveLength / 2.0f);
        // In linear mode the wave runs the full width so the faded part also waves; otherwise it
        // stops at the progress point.
        float end = this.linearProgress ? width : waveProgress;
        kotlin.jvm.functions.Function2 computeAmplitude = new SquigglyComputeAmplitude(this, waveProgress);
        Path path = this.wavePath;
        path.rewind();
        path.moveTo(start, 0.0f);
        float ascent = 1.0f;
        float previousY = ((Number) computeAmplitude.invoke(Float.valueOf(start), Float.valueOf(ascent))).floatValue();
        float halfWave = this.waveLength / 2.0f;
        float x = start;
        // Each step adds half a wavelength and flips the sign passed for the y value, so crests
        // and troughs alternate; with waveLength 40 and phase 0 the points fall at -20, 0, 20, 40
        // and so on.
        while (x < end) {
            ascent = -ascent;
            float nextX = x + halfWave;
            float middleX = (halfWave / 2) + x;
            float nextY = ((Number) computeAmplitude.invoke(Float.valueOf(nextX), Float.valueOf(ascent))).floatValue();
            path.cubicTo(middleX, previousY, middleX, nextY, nextX, nextY);
            x = nextX;
            previousY = nextY;
        }
        float clipHalfHeight = this.amplitude + this.strokeExtra;
        canvas.save();
        canvas.translate(getBounds().left, getBounds().centerY());
        canvas.save();
        float clipTop = -1.0f * clipHalfHeight;
        // The split uses the raw level, not the remapped one, and the clip height of amplitude
        // plus strokeExtra keeps the stroke from being cut off.
        canvas.clipRect(0.0f, clipTop, progressWidth, clipHalfHeight);
        canvas.drawPath(path, this.activePaint);
        canvas.restore();
        if (this.linearProgress) {
            canvas.save();
            canvas.clipRect(progressWidth, clipTop, width, clipHalfHeight);
            canvas.drawPath(path, this.inactivePaint);
            canvas.restore();
        } else {
            canvas.drawLine(progressWidth, 0.0f, width, 0.0f, this.inactivePaint);
        }
        // 6.2831855 is 2π, so the dot follows the wave's cosine at x = 0; with phase 0, |start| is
        // half a wavelength and the dot sits at -amplitude times progress.
        canvas.drawPoint(0.0f, ((float) Math.cos(Math.abs(start) / this.waveLength * 6.2831855f)) * this.amplitude * this.progress, this.activePaint);
        canvas.restore();
    }

    @Override
    public int getAlpha() {
        return this.activePaint.getAlpha();
    }

    @Override
    public boolean onLevelChange(int level) {
        // Returning true asks for a redraw, so level changes redraw only while playing.
        return this.playing;
    }

    @Override
    public void setAlpha(int alpha) {
        setColorWithAlpha(this.activePaint.getColor(), alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.activePaint.setColorFilter(colorFilter);
        this.inactivePaint.setColorFilter(colorFilter);
    }

    @Override
    public void setTint(int tintColor) {
        setColorWithAlpha(tintColor, this.activePaint.getAlpha());
    }

    @Override
    public void setTintList(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return;
        }
        // Only the default color is used; the state-specific colors of the list are ignored.
        setColorWithAlpha(colorStateList.getDefaultColor(), this.activePaint.getAlpha());
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, as both paints can be partly transparent.
        return -3;
    }
}
