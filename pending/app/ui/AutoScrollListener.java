/*
 * Touch listener that scrolls a ListView while a finger rests near its edges. Each down or move
 * event turns the touch position into a signed speed per axis via computeScrollAmount and stores
 * it in the shared ScrollState; if no scroll is active and canScroll says the list can still move
 * that way, an EdgeScrollRunnable starts. Up and cancel go to stopScrolling, and no event is ever
 * consumed.
 */
package app.ui;

import app.tasks.EdgeScrollRunnable;
import app.ui.animation.ViewCompat;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.util.WeakHashMap;

public final class AutoScrollListener implements View.OnTouchListener {

    public static final int tapTimeout = ViewConfiguration.getTapTimeout();

    public boolean active;
    public boolean enabled;
    public EdgeScrollRunnable scrollRunnable;

    public boolean touchDown;
    public boolean delayPosted;
    public boolean scrollingStarted;
    public final View host;
    public final ListView listView;

    public final int delayTime;

    public final ScrollState scrollState;
    public final AccelerateInterpolator interpolator;
    public final float[] edgeRatios;
    public final float[] maxScrollDistances;
    public final float[] accelerations;
    public final float[] minVelocities;
    public final float[] maxVelocities;
    public final int edgeMode;

    /**
     * The upper bound is tested first; e.g. clamp(5, 0, 3) is 3 and clamp(-1, 0, 3) is 0.
     */
    public static float clamp(float f, float f2, float f3) {
        return f > f3 ? f3 : f < f2 ? f2 : f;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        handleTouch(view, motionEvent);
        return false;
    }

    public final boolean handleTouch(View view, MotionEvent motionEvent) {
        if (!enabled) {
            return false;
        }
        int actionMasked = motionEvent.getActionMasked();
        // MotionEvent down resets the gesture flags and then, like move, falls through to
        // recompute speeds; up and cancel stop scrolling, and any other action is ignored.
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                stopScrolling();
                return false;
            }
            if (actionMasked != 2) {
                if (actionMasked != 3) {
                    return false;
                }
                stopScrolling();
                return false;
            }
        } else {
            touchDown = true;
            delayPosted = false;
        }
        // X uses the touched view's width for the edge band and the host's width for the speed
        // scale; Y does the same with heights.
        float f = computeScrollAmount(motionEvent.getX(), view.getWidth(), host.getWidth(), 0);
        float f2 = computeScrollAmount(motionEvent.getY(), view.getHeight(), host.getHeight(), 1);
        ScrollState state = scrollState;
        state.deltaX = f;
        state.deltaY = f2;
        if (!active) {
            if (canScroll()) {
                int i = delayTime;
                if (scrollRunnable == null) {
                    scrollRunnable = new EdgeScrollRunnable(9, this);
                }
                active = true;
                scrollingStarted = true;
                // The tap-timeout delay applies only to the first start after a down; later starts
                // in that gesture, or a zero delay, run the first step at once.
                if (!delayPosted && i > 0) {
                    EdgeScrollRunnable runnable = scrollRunnable;
                    WeakHashMap weakHashMap = ViewCompat.viewMap;
                    host.postOnAnimationDelayed(runnable, (long) i);
                } else {
                    scrollRunnable.run();
                }
                delayPosted = true;
            }
        }
        return false;
    }

    /**
     * Once any scroll has started, stopping only clears active; the timing branch below runs only
     * if none ever started.
     */
    public final void stopScrolling() {
        if (scrollingStarted) {
            active = false;
            return;
        }
        ScrollState state = scrollState;
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        // Elapsed time since startTime is clamped to 0..duration, e.g. 700 ms with duration 500
        // stores 500.
        int i = (int) (currentAnimationTimeMillis - state.startTime);
        int i2 = state.duration;
        if (i > i2) {
            i = i2;
        } else if (i < 0) {
            i = 0;
        }
        state.elapsed = i;
        state.scrollValue = state.computeValue(currentAnimationTimeMillis);
        state.lastTime = currentAnimationTimeMillis;
    }

    public final boolean canScroll() {
        ScrollState state = scrollState;
        float f = state.deltaY;
        // Direction is the sign of deltaY, 1 near the bottom edge and -1 near the top; a zero
        // delta gives 0/0, which is NaN and casts to 0, so nothing can scroll.
        int signum = (int) (f / Math.abs(f));
        float deltaX = state.deltaX;
        Math.abs(deltaX);

        boolean result = false;
        if (signum == 0) {
            return false;
        }
        ListView listView = this.listView;
        int count = listView.getCount();
        if (count == 0) {
            return false;
        }

        int childCount = listView.getChildCount();
        int firstVisiblePosition = listView.getFirstVisiblePosition();

        ListView view = listView;

        // Scrolling down is blocked only when the last item is on screen and its bottom fits in
        // the list; scrolling up needs items above the first visible one or that one cut off at
        // the top.
        if (signum > 0) {
            if (firstVisiblePosition + childCount >= count && view.getChildAt(childCount - 1).getBottom() <= view.getHeight()) {

            } else result = true;
        } else if (signum < 0 && (firstVisiblePosition > 0 || view.getChildAt(0).getTop() < 0)) {
            result = true;
        }
        return result;
    }

    /**
     * Maps a distance f from an edge to a strength for band size f2: in modes 0 and 1, 1 at the
     * edge falling to 0 at the band's inner border, e.g. 50 in a 200 band gives 0.75; mode 1 also
     * gives 1 past the edge while active, mode 2 grows only past the edge, and a zero band gives
     * 0.
     */
    public final float computeEdgeValue(float f, float f2) {
        if (f2 != 0.0f) {
            int i = this.edgeMode;
            if (i == 0 || i == 1) {
                if (f < f2) {
                    if (f >= 0.0f) {
                        return 1.0f - (f / f2);
                    }
                    if (active && i == 1) {
                        return 1.0f;
                    }
                }
            } else if (i == 2 && f < 0.0f) {
                return f / (-f2);
            }
        }
        return 0.0f;
    }

    public final float computeScrollAmount(float f, float f2, float f3, int i) {
        float max;
        // The edge band is a fraction of the view size capped by maxScrollDistances; ratio 0.2 of
        // height 1000 gives 200.
        float a = clamp(edgeRatios[i] * f2, 0.0f, maxScrollDistances[i]);
        float computeEdgeValue = computeEdgeValue(f, a);
        // Far-edge strength minus near-edge strength, so positive near the bottom or right and
        // negative near the top or left; y 950 of 1000 gives 0.75 - 0 = 0.75.
        float computeEdgeValue2 = computeEdgeValue(f2 - f, a) - computeEdgeValue;
        if (computeEdgeValue2 < 0.0f) {
            // The interpolator acts on the magnitude and the sign is restored; the default
            // AccelerateInterpolator squares it, so 0.75 becomes 0.5625.
            max = -interpolator.getInterpolation(-computeEdgeValue2);
            max = clamp(max, -1.0f, 1.0f);
        } else if (!(computeEdgeValue2 > 0.0f)) {
            max = 0.0f;
        } else {
            max = interpolator.getInterpolation(computeEdgeValue2);
            max = clamp(max, -1.0f, 1.0f);
        }
        if (max == 0.0f) {
            return 0.0f;
        }
        // Speed is strength times acceleration times host size, clamped to the min and max
        // velocities with the sign kept; 0.5625 * 0.001 * 1000 = 0.5625, raised to 0.63 when that
        // is the minimum.
        float f4 = accelerations[i] * f3;
        float f5 = minVelocities[i];
        float f6 = maxVelocities[i];
        if (max > 0.0f) {
            float clamp = clamp(max * f4, f5, f6);
            return clamp;
        }
        return -clamp(-max * f4, f5, f6);
    }

    public AutoScrollListener(ListView listView) {
        ScrollState state = new ScrollState();
        state.startTime = Long.MIN_VALUE;
        state.lastTime = -1L;
        state.stopTime = 0L;
        scrollState = state;
        this.interpolator = new AccelerateInterpolator();
        this.edgeRatios = new float[]{0.0f, 0.0f};
        this.maxScrollDistances = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.accelerations = new float[]{0.0f, 0.0f};
        this.minVelocities = new float[]{0.0f, 0.0f};
        this.maxVelocities = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.host = listView;

        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

        float minScrollVel = 315.0f;
        float maxScrollVel = 1575.0f;
        float[] velocities;
        // Base speeds are scaled by density, rounded by adding 0.5 before truncating, then divided
        // by 1000; at density 2, 1575 gives 3.15 and 315 gives 0.63.
        int nRnd = (int) (0.5f + maxScrollVel * displayMetrics.density);
        maxScrollVel = ((float) nRnd) / 1000.0f;

        velocities = this.maxVelocities;
        velocities[0] = maxScrollVel;
        velocities[1] = maxScrollVel;
        int nRnd2 = (int) (0.5f + minScrollVel * displayMetrics.density);
        minScrollVel = ((float) nRnd2) / 1000.0f;

        velocities = this.minVelocities;
        velocities[0] = minScrollVel;
        velocities[1] = minScrollVel;

        this.edgeMode = 1;
        this.maxScrollDistances[0] = Float.MAX_VALUE;
        this.maxScrollDistances[1] = Float.MAX_VALUE;
        this.edgeRatios[0] = 0.2f;
        this.edgeRatios[1] = 0.2f;
        this.accelerations[0] = 0.001f;
        this.accelerations[1] = 0.001f;
        this.delayTime = tapTimeout;
        ScrollState scrollState2 = scrollState;
        scrollState2.maxDuration = 500;
        scrollState2.duration = 500;

        this.listView = listView;
    }
}
