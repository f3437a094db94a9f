package com.evsatro.evsatro.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.ZoomGestureListener;
import app.ui.widget.ZoomScaleListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A list (the pages of a PDF) that can be pinched and double-tapped to zoom. Its content is drawn
 * scaled by {@link #scale} and moved by {@link #translateX}/{@link #translateY}, so that the point
 * under the fingers ({@link #focusX}/{@link #focusY}) stays where it is while the scale changes;
 * the pinch itself is worked out by {@link ZoomScaleListener}, taps by {@link ZoomGestureListener}.
 * While zoomed in, a finger moves the content sideways (the list still scrolls up and down).
 * onScale hears whether the list is off its default scale, onSingleTap of single taps.
 */
public class ZoomableRecyclerView extends RecyclerView {
    public float scale = 1.0f;
    public final float defaultScale = 1.0f;
    /** A pinch may go under the default scale; on release the list animates back to it. */
    public final float minScale = 0.5f;
    public final float maxScale = 3.0f;
    /** The centre of the view. */
    public float pivotX;
    public float pivotY;
    /** Where a scale around the centre would put the content: pivot * (1 - scale). */
    public float pivotOffsetX;
    public float pivotOffsetY;
    public float focusX;
    public float focusY;
    public float translateX;
    public float translateY;
    /** True while a pinch runs; the translation is then left as the pinch sets it. */
    public boolean needsUpdate;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private Function0<Unit> onSingleTap;
    private Function1<? super Boolean, Unit> onScale;
    private ValueAnimator zoomAnimator;
    private float lastTouchX;

    public ZoomableRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ZoomableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this, 0));
    }

    public Function0<Unit> getOnSingleTap() {
        return onSingleTap;
    }

    public void setOnSingleTap(Function0<Unit> onSingleTap) {
        this.onSingleTap = onSingleTap;
    }

    /** Called with true whenever the scale leaves the default, with false when it is back there. */
    public void setOnScale(Function1<? super Boolean, Unit> onScale) {
        this.onScale = onScale;
    }

    /** Sets the scale and tells onScale whether the list is off its default scale. */
    public static void applyScale(ZoomableRecyclerView view, float scale) {
        view.scale = scale;
        if (view.onScale != null) {
            view.onScale.invoke(scale != view.defaultScale);
        }
    }

    /** Animates the scale from {@code from} to {@code to}, keeping the focus point in place. */
    public void animateScale(float from, float to) {
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        zoomAnimator = ValueAnimator.ofFloat(from, to);
        zoomAnimator.setDuration(250L);
        zoomAnimator.setInterpolator(new DecelerateInterpolator());
        zoomAnimator.addUpdateListener(animation -> onZoomAnimationUpdate(this, animation));
        zoomAnimator.start();
    }

    /**
     * One frame of {@link #animateScale}: the animated scale, with the translation that keeps the
     * focus point where it is ((1 - scale) * focus, as the pinch leaves it).
     */
    public static void onZoomAnimationUpdate(ZoomableRecyclerView view, ValueAnimator animation) {
        applyScale(view, (Float) animation.getAnimatedValue());
        view.translateX = (1.0f - view.scale) * view.focusX;
        view.translateY = (1.0f - view.scale) * view.focusY;
        view.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pivotX = w / 2.0f;
        pivotY = h / 2.0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        scaleDetector.onTouchEvent(e);
        gestureDetector.onTouchEvent(e);
        // A pinch is not also a scroll of the list.
        if (scaleDetector.isInProgress()) {
            return true;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = e.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scale > defaultScale && e.getPointerCount() == 1) {
                    translateX += e.getX() - lastTouchX;
                    invalidate();
                }
                lastTouchX = e.getX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down goes on from where it is.
                lastTouchX = e.getX(e.getActionIndex() == 0 ? 1 : 0);
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!needsUpdate) {
            clampTranslation();
        }
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /** Keeps zoomed content over the whole view: no edge of it comes inside the view's bounds. */
    private void clampTranslation() {
        if (scale < defaultScale) {
            return;
        }
        translateX = Math.max(getWidth() * (defaultScale - scale), Math.min(translateX, 0.0f));
        translateY = Math.max(getHeight() * (defaultScale - scale), Math.min(translateY, 0.0f));
    }
}
