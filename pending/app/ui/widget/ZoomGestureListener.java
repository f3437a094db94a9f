package app.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evsatro.evsatro.ui.view.ZoomableRecyclerView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import P7.d_2;
import kotlin.jvm.functions.Function0;
import Nb.e_2;

/**
 * Mode 0 drives a ZoomableRecyclerView. Other modes cast the view to ImageViewTouch, but fling,
 * scroll and long press are handled only for mode 1. A view that does not match its mode makes the
 * cast throw.
 */
public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int mode;
    public final View view;

    public ZoomGestureListener(View view, int mode) {
        super();
        this.mode = mode;
        this.view = view;

    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                d_2.l("e", motionEvent);
                ZoomableRecyclerView recyclerView = (ZoomableRecyclerView) this.view;
                float f = recyclerView.scale;
                // At the default scale the view zooms to maxScale around the tap. At any other
                // scale it animates back to defaultScale.
                if (f == recyclerView.defaultScale) {
                    recyclerView.focusX = motionEvent.getX();
                    recyclerView.focusY = motionEvent.getY();
                    recyclerView.animateScale(f, recyclerView.maxScale);
                    return super.onDoubleTap(motionEvent);
                } else {
                    // The focus is taken from the current translation so the zoom-out keeps the
                    // visible content in place. Example: scale 3 and translateX -200 give focusX
                    // 100. At scale 1 the tap position is used, which avoids dividing by zero.
                    recyclerView.focusX = f == 1.0f ? motionEvent.getX() : -recyclerView.translateX / (f - 1);
                    recyclerView.focusY = recyclerView.scale == 1.0f ? motionEvent.getY() : -recyclerView.translateY / (recyclerView.scale - 1);
                    recyclerView.animateScale(f, recyclerView.defaultScale);
                    return super.onDoubleTap(motionEvent);
                }
            default:
                if (motionEvent == null) {
                    return false;
                }
                ImageViewTouch imageViewTouch = (ImageViewTouch) this.view;
                if (imageViewTouch.Y0 && imageViewTouch.getDrawable() != null) {
                    float scale = imageViewTouch.getScale();
                    float maxZoom = imageViewTouch.getMaxZoom();
                    float f2 = imageViewTouch.V0;
                    // The view steps up by V0 while scale + 2*V0 stays within maxZoom, otherwise
                    // it resets to 1, and the result is clamped to minZoom and maxZoom. Example:
                    // with V0 1 and max 3, scale 1 goes to 2, and scale 2 goes back to 1.
                    imageViewTouch.U0 = Math.min(imageViewTouch.getMaxZoom(), Math.max((scale + (f2 * 2.0f) <= maxZoom ? scale + f2 : 1.0F), imageViewTouch.getMinZoom()));
                    imageViewTouch.l(imageViewTouch.U0, motionEvent.getX(), motionEvent.getY(), 200.0F, true);
                    imageViewTouch.invalidate();
                }
                return super.onDoubleTap(motionEvent);
        }
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        switch (this.mode) {
            case 1:

                if (motionEvent != null && motionEvent2 != null) {
                    ImageViewTouch imageViewTouch = (ImageViewTouch) this.view;
                    if (imageViewTouch.getDrawable() != null && imageViewTouch.a1) {
                        // Multi-pointer flings are ignored, as are flings while R0.isInProgress().
                        if (motionEvent.getPointerCount() > 1 || motionEvent2.getPointerCount() > 1 || imageViewTouch.R0.isInProgress()) {
                            return false;
                        }
                        float x = motionEvent2.getX() - motionEvent.getX();
                        float y = motionEvent2.getY() - motionEvent.getY();
                        // Only flings faster than 800 pixels per second on either axis are acted
                        // on, using half the distance the finger travelled.
                        if (Math.abs(f) > 800.0f || Math.abs(f2) > 800.0f) {
                            double d = x / 2.0f;
                            double d2 = y / 2.0f;
                            long currentTimeMillis = System.currentTimeMillis();
                            imageViewTouch.F0.post(new e_2(imageViewTouch, currentTimeMillis, d, d2));
                            imageViewTouch.invalidate();
                            return true;
                        }
                        return false;
                    }
                }
                return false;
            default:
                return super.onFling(motionEvent, motionEvent2, f, f2);
        }
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        switch (this.mode) {
            case 1:
                if (motionEvent != null) {
                    ImageViewTouch imageViewTouch = (ImageViewTouch) this.view;
                    // A long click fires only on a long-clickable view, and not while
                    // R0.isInProgress().
                    if (imageViewTouch.isLongClickable()) {
                        if (imageViewTouch.R0.isInProgress()) {
                            return;
                        }
                        imageViewTouch.setPressed(true);
                        imageViewTouch.performLongClick();
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onLongPress(motionEvent);
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        switch (this.mode) {
            case 1:
                if (motionEvent != null && motionEvent2 != null) {
                    ImageViewTouch imageViewTouch = (ImageViewTouch) this.view;
                    if (imageViewTouch.getDrawable() != null) {
                        if (imageViewTouch.a1) {
                            // Panning at scale exactly 1 is refused. The distances are negated
                            // because onScroll reports the previous position minus the current
                            // one.
                            if (motionEvent.getPointerCount() <= 1 && motionEvent2.getPointerCount() <= 1 && !imageViewTouch.R0.isInProgress() && imageViewTouch.getScale() != 1.0f) {
                                imageViewTouch.i(-f, -f2);
                                imageViewTouch.invalidate();
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                }
                return false;
            default:
                return super.onScroll(motionEvent, motionEvent2, f, f2);
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch(this.mode) {
            case 0:
                d_2.l("e", motionEvent);
                Function0 singleTap = ((ZoomableRecyclerView) this.view).getOnSingleTap();
                // The tap callback is optional. super runs whether or not it is set.
                if (singleTap != null) {
                    singleTap.invoke();
                }
                return super.onSingleTapConfirmed(motionEvent);
            default:
                ImageViewTouch.OnImageViewTouchSingleTapListener singleTapListener = ((ImageViewTouch) this.view).T0;
                if (singleTapListener != null) {
                    singleTapListener.a();
                }
                return super.onSingleTapConfirmed(motionEvent);
        }

    }
}
