package drag;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * The drag helper a FlingLayout works with: androidx's ViewDragHelper over the layout's child.
 */
public final class DragHelper {
    public final ViewDragHelper helper;
    /** The distance a touch moves before it counts as a drag, in pixels. */
    public int touchSlop;

    public DragHelper(Context context, ViewGroup parent, ViewDragHelper.Callback callback) {
        helper = ViewDragHelper.create(parent, callback);
        touchSlop = helper.getTouchSlop();
    }

    public boolean shouldIntercept(MotionEvent ev) {
        return helper.shouldInterceptTouchEvent(ev);
    }

    public void processTouch(MotionEvent ev) {
        helper.processTouchEvent(ev);
    }

    /** True while the child is still moving to where it was released to. */
    public boolean continueSettling() {
        return helper.continueSettling(true);
    }

    public boolean settleAt(int left, int top) {
        return helper.settleCapturedViewAt(left, top);
    }
}
