/*
 * Turns pinch gestures into column-count changes. Each onScale compares the detector's current
 * span with a remembered baseline and steps the controller's portrait or landscape span by one
 * within its range. It then marks the direction on the controller and reports the new span to the
 * callback. The scaledUp and scaledDown flags live on the controller and are cleared in
 * onScaleEnd, so a direction cannot fire twice in a row within one gesture.
 */
package app.ui.helper;

import android.view.ScaleGestureDetector;

public final class TimelineScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final kotlin.jvm.functions.Function1 callback;
    public final TimelineSpanController controller;
    /**
     * Baseline span in pixels. It is refreshed from the detector while no step has fired, then
     * pinned to the span at the last step.
     */
    public float previousSpan;

    public TimelineScaleListener(TimelineSpanController timelineSpanController, kotlin.jvm.functions.Function1 callback) {
        this.controller = timelineSpanController;
        this.callback = callback;
    }

    // pinching in adds a column, spreading removes one, once per gesture direction
    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        TimelineSpanController timelineSpanController = this.controller;
        kotlin.jvm.functions.Function1 callback = this.callback;
        if (!timelineSpanController.scaledDown && !timelineSpanController.scaledUp) {
            this.previousSpan = scaleGestureDetector.getPreviousSpan();
        }
        // Despite its name this is the change since the baseline, and more than 1 px either way is
        // needed to act. Example: baseline 400 and current 390 give -10, a pinch in.
        float currentSpan = scaleGestureDetector.getCurrentSpan() - this.previousSpan;
        // A pinch in is ignored once a pinch-in step fired in this gesture, but a spread can still
        // reverse it.
        if (!timelineSpanController.scaledUp && currentSpan < -1.0f) {
            if (timelineSpanController.orientation() == 2) {
                int newSpan = timelineSpanController.landSpan + 1;
                // Landscape stays between 3 and 8 columns. From 8, newSpan 9 fails, and the method
                // returns false with nothing changed.
                if (3 <= newSpan && newSpan < 9) {
                    timelineSpanController.setLandSpan(newSpan);
                    timelineSpanController.scaledUp = true;
                    timelineSpanController.scaledDown = false;
                    // Re-basing on the current span means a reversal needs a fresh move of more
                    // than 1 px from here.
                    this.previousSpan = scaleGestureDetector.getCurrentSpan();
                    callback.invoke(Integer.valueOf(newSpan));
                    return true;
                }
            } else {
                int newSpan = timelineSpanController.portSpan + 1;
                // Portrait stays between 2 and 5 columns; the default 3 becomes 4 here.
                if (2 <= newSpan && newSpan < 6) {
                    timelineSpanController.setPortSpan(newSpan);
                    timelineSpanController.scaledUp = true;
                    timelineSpanController.scaledDown = false;
                    this.previousSpan = scaleGestureDetector.getCurrentSpan();
                    callback.invoke(Integer.valueOf(newSpan));
                    return true;
                }
            }
        } else if (!timelineSpanController.scaledDown && currentSpan > 1.0f) {
            if (timelineSpanController.orientation() == 2) {
                int newSpan = timelineSpanController.landSpan - 1;
                if (3 <= newSpan && newSpan < 9) {
                    timelineSpanController.setLandSpan(newSpan);
                    timelineSpanController.scaledDown = true;
                    timelineSpanController.scaledUp = false;
                    this.previousSpan = scaleGestureDetector.getCurrentSpan();
                    callback.invoke(Integer.valueOf(newSpan));
                    return true;
                }
            } else {
                int newSpan = timelineSpanController.portSpan - 1;
                if (2 <= newSpan && newSpan < 6) {
                    timelineSpanController.setPortSpan(newSpan);
                    timelineSpanController.scaledDown = true;
                    timelineSpanController.scaledUp = false;
                    this.previousSpan = scaleGestureDetector.getCurrentSpan();
                    callback.invoke(Integer.valueOf(newSpan));
                    return true;
                }
            }
        }
        // Returning false tells the detector the event was unhandled, so it keeps accumulating and
        // getPreviousSpan stays at the last handled span.
        return false;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        // Clearing both flags lets the next gesture step in either direction and makes onScale
        // refresh its baseline again.
        this.controller.scaledDown = false;
        this.controller.scaledUp = false;
    }
}
