package gestures;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.evsatro.evsatro.ui.utils.FlingLayout;

/**
 * Moves a FlingLayout's child up and down. Released far enough (a quarter of the layout's height)
 * or fast enough (the layout's maxVelocity), the child flies off and the dismiss listener is told
 * once it has settled; otherwise it goes back to where layout placed it. The fling listener hears
 * the child, its offset from that place and the offset as a fraction of the height.
 */
public final class DragCallback extends ViewDragHelper.Callback {
    public final int kind;
    public final FlingLayout layout;

    public DragCallback(int kind, FlingLayout layout) {
        this.kind = kind;
        this.layout = layout;
    }

    private int restTop(View child) {
        return layout.lastTop != null ? layout.lastTop : child.getTop();
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return layout.dragEnabled;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return top;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return layout.lastLeft != null ? layout.lastLeft : child.getLeft();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return layout.getHeight();
    }

    @Override
    public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
        if (layout.flingChangeListener != null) {
            int offset = top - restTop(child);
            float fraction = layout.getHeight() == 0 ? 0f : Math.abs(offset) / (float) layout.getHeight();
            layout.flingChangeListener.invoke(child, offset, fraction);
        }
    }

    @Override
    public void onViewReleased(View child, float xvel, float yvel) {
        int offset = child.getTop() - restTop(child);
        int left = layout.lastLeft != null ? layout.lastLeft : child.getLeft();
        boolean away = Math.abs(yvel) > layout.maxVelocity || Math.abs(offset) > layout.getHeight() / 4;
        if (layout.dismissEnabled && away) {
            layout.needToInvokeDismissListener = true;
            boolean down = offset != 0 ? offset > 0 : yvel > 0;
            layout.gestureHelper.settleAt(left, down ? layout.getHeight() : -layout.getHeight());
        } else {
            layout.gestureHelper.settleAt(left, restTop(child));
        }
        layout.postInvalidateOnAnimation();
    }

    @Override
    public void onViewDragStateChanged(int state) {
        if (state == ViewDragHelper.STATE_IDLE && layout.needToInvokeDismissListener) {
            layout.needToInvokeDismissListener = false;
            if (layout.dismissListener != null) layout.dismissListener.invoke();
        }
    }
}
