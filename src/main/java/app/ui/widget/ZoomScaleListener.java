/*
 * Turns pinch gestures from a ScaleGestureDetector into zoom state on a ZoomableRecyclerView.
 * onScale multiplies the current scale by the gesture's factor and clamps the result between
 * minScale and maxScale. It then recomputes the pivot offsets, stores the gesture focus, shifts
 * the translation by the scale change, flags the view for update and redraws. onScaleEnd animates
 * back to defaultScale when the pinch ended at or below it, and clears the update flag.
 */
package app.ui.widget;

import android.view.ScaleGestureDetector;

import com.evsatro.evsatro.ui.view.ZoomableRecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final ZoomableRecyclerView recycler;

    public ZoomScaleListener(ZoomableRecyclerView zoomableRecyclerView) {
        this.recycler = zoomableRecyclerView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
        // The scale before this step, kept for shifting the translation below.
        float f = this.recycler.scale;
        ZoomableRecyclerView.applyScale(this.recycler, scaleGestureDetector.getScaleFactor() * f);
        ZoomableRecyclerView zoomableRecyclerView = this.recycler;
        // The clamp reads scale back after the first applyScale. For example, with min 1, max 4,
        // scale 3 and factor 2, the product 6 is cut to 4.
        ZoomableRecyclerView.applyScale(zoomableRecyclerView, Math.max(zoomableRecyclerView.minScale, Math.min(this.recycler.scale, this.recycler.maxScale)));
        ZoomableRecyclerView zoomableRecyclerView2 = this.recycler;
        float f2 = zoomableRecyclerView2.pivotX;
        float f3 = zoomableRecyclerView2.scale;
        // The offset is pivot minus pivot times scale. For example, pivot 100 at scale 2 gives an
        // offset of -100.
        zoomableRecyclerView2.pivotOffsetX = f2 - (f2 * f3);
        ZoomableRecyclerView zoomableRecyclerView3 = this.recycler;
        // f3 still holds the clamped scale read above, so Y uses the same scale as X.
        zoomableRecyclerView3.pivotOffsetY = zoomableRecyclerView3.pivotY - (f3 * zoomableRecyclerView3.pivotY);
        ZoomableRecyclerView zoomableRecyclerView4 = this.recycler;
        zoomableRecyclerView4.focusX = scaleGestureDetector.getFocusX();
        ZoomableRecyclerView zoomableRecyclerView5 = this.recycler;
        zoomableRecyclerView5.focusY = scaleGestureDetector.getFocusY();
        // The translation moves by the old scale minus the new scale, times the focus. For
        // example, old 1, new 2 and focusX 50 move translateX by -50.
        this.recycler.translateX += (f - this.recycler.scale) * this.recycler.focusX;
        this.recycler.translateY += (f - this.recycler.scale) * this.recycler.focusY;
        ZoomableRecyclerView zoomableRecyclerView6 = this.recycler;
        // needsUpdate is set on every scale step and cleared only in onScaleEnd.
        zoomableRecyclerView6.needsUpdate = true;
        zoomableRecyclerView6.invalidate();
        return true;
    }

    /**
     * Returning true tells the detector to go on and deliver onScale events for this gesture.
     */
    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
        ZoomableRecyclerView zoomableRecyclerView = this.recycler;
        // At or below defaultScale the pinch ends by animating back to defaultScale; above it, the
        // zoom stays where the fingers left it.
        if (zoomableRecyclerView.scale <= zoomableRecyclerView.defaultScale) {
            ZoomableRecyclerView zoomableRecyclerView2 = this.recycler;
            // The focus is recovered from the translation as -translate / (scale - 1). For
            // example, translateX -50 at scale 0.5 gives focusX -100.
            zoomableRecyclerView2.focusX = (-zoomableRecyclerView2.translateX) / (this.recycler.scale - 1);
            ZoomableRecyclerView zoomableRecyclerView3 = this.recycler;
            zoomableRecyclerView3.focusY = (-zoomableRecyclerView3.translateY) / (this.recycler.scale - 1);
            ZoomableRecyclerView zoomableRecyclerView4 = this.recycler;
            // At scale exactly 1 with zero translation the division is 0/0, which gives NaN, so
            // the focus falls back to 0.
            if (Float.isNaN(zoomableRecyclerView4.focusX)) {
                zoomableRecyclerView4.focusX = 0.0f;
            }
            if (Float.isNaN(zoomableRecyclerView4.focusY)) {
                zoomableRecyclerView4.focusY = 0.0f;
            }
            ZoomableRecyclerView zoomableRecyclerView5 = this.recycler;
            zoomableRecyclerView5.animateScale(zoomableRecyclerView5.scale, this.recycler.defaultScale);
        }
        this.recycler.needsUpdate = false;
    }
}
