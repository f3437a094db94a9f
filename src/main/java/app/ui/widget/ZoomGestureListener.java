package app.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evsatro.evsatro.ui.view.ZoomableRecyclerView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 drives a ZoomableRecyclerView. Other modes cast the view to ImageViewTouch, but fling,
 * scroll and long press are handled only for mode 1. A view that does not match its mode makes the
 * cast throw. The ImageViewTouch modes go through the served image-zoom library's public members;
 * the state it keeps to itself (scroll enabled, scale gesture in progress, its tap listener) is not
 * read here.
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
                Intrinsics.checkNotNullParameter(motionEvent, "e");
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
                if (imageViewTouch.getDoubleTapEnabled() && imageViewTouch.getDrawable() != null) {
                    float scale = imageViewTouch.getScale();
                    float maxZoom = imageViewTouch.getMaxScale();
                    float f2 = imageViewTouch.getScaleFactor();
                    // The view steps up by the scale factor while scale + 2*factor stays within
                    // maxZoom, otherwise it resets to 1, and the result is clamped to minZoom and
                    // maxZoom. Example: with factor 1 and max 3, scale 1 goes to 2, and scale 2
                    // goes back to 1.
                    float targetScale = Math.min(imageViewTouch.getMaxScale(), Math.max((scale + (f2 * 2.0f) <= maxZoom ? scale + f2 : 1.0F), imageViewTouch.getMinScale()));
                    imageViewTouch.zoomTo(targetScale, 200L);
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
                    if (imageViewTouch.getDrawable() != null) {
                        // Multi-pointer flings are ignored.
                        if (motionEvent.getPointerCount() > 1 || motionEvent2.getPointerCount() > 1) {
                            return false;
                        }
                        // Only flings faster than 800 pixels per second on either axis are acted
                        // on, using half the distance the finger travelled (the library's fling).
                        return imageViewTouch.onFling(motionEvent, motionEvent2, f, f2);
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
                    // A long click fires only on a long-clickable view.
                    if (imageViewTouch.isLongClickable()) {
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
                        // Panning at scale exactly 1 is refused. The distances are negated because
                        // onScroll reports the previous position minus the current one.
                        if (motionEvent.getPointerCount() <= 1 && motionEvent2.getPointerCount() <= 1 && imageViewTouch.getScale() != 1.0f) {
                            imageViewTouch.scrollBy(-f, -f2);
                            imageViewTouch.invalidate();
                            return true;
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
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                Function0 singleTap = ((ZoomableRecyclerView) this.view).getOnSingleTap();
                // The tap callback is optional. super runs whether or not it is set.
                if (singleTap != null) {
                    singleTap.invoke();
                }
                return super.onSingleTapConfirmed(motionEvent);
            default:
                // The image view's own tap handling, which the library runs with its listener.
                ((ImageViewTouch) this.view).onSingleTapConfirmed(motionEvent);
                return super.onSingleTapConfirmed(motionEvent);
        }

    }
}
