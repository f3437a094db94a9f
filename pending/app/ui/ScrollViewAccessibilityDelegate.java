/*
 * Accessibility support for a NestedScrollView that reports it as a ScrollView, exposes its scroll
 * position and range, offers backward and forward scroll actions only where the view can still
 * move, and performs them as one-page moves passed to the view's u method.
 */
package app.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import app.ui.accessibility.AccessibilityActionCompat;
import app.ui.accessibility.AccessibilityNodeInfoCompat;
import app.ui.animation.AccessibilityDelegateCompat;

public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegateCompat {
    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // The cast is unchecked, so this delegate must only be attached to a NestedScrollView.
        NestedScrollView scrollView = (NestedScrollView) view;
        accessibilityEvent.setClassName(ScrollView.class.getName());
        // Scrollable only when the scroll range is positive; a range of 0 means nothing to scroll.
        boolean scrollable = true;
        if (scrollView.getScrollRange() <= 0) {
            scrollable = false;
        }
        accessibilityEvent.setScrollable(scrollable);
        accessibilityEvent.setScrollX(scrollView.getScrollX());
        accessibilityEvent.setScrollY(scrollView.getScrollY());
        accessibilityEvent.setMaxScrollX(scrollView.getScrollX());
        accessibilityEvent.setMaxScrollY(scrollView.getScrollRange());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        // The held delegate fills the base node info on the raw nodeInfo before the class name and
        // actions are set.
        delegate.onInitializeAccessibilityNodeInfo(view, info.nodeInfo);
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        info.setClassName(ScrollView.class.getName());
        // Disabled or non-scrollable views get no actions; backward and up need scrollY above 0,
        // forward and down need scrollY below the range, so at 0 of 500 only forward and down are
        // added.
        if (nestedScrollView.isEnabled()) {
            int scrollRange = nestedScrollView.getScrollRange();
            if (scrollRange > 0) {
                info.setScrollable(true);
                if (nestedScrollView.getScrollY() > 0) {
                    info.addAction(AccessibilityActionCompat.SCROLL_BACKWARD);
                    info.addAction(AccessibilityActionCompat.SCROLL_UP);
                }
                if (nestedScrollView.getScrollY() < scrollRange) {
                    info.addAction(AccessibilityActionCompat.SCROLL_FORWARD);
                    info.addAction(AccessibilityActionCompat.SCROLL_DOWN);
                }
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        int min;
        if (super.performAccessibilityAction(view, i, bundle)) {
            return true;
        }
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        if (!nestedScrollView.isEnabled()) {
            return false;
        }
        // The page is the on-screen visible height when the view has an identity matrix and is
        // visible, else its full height, minus vertical padding below.
        int height = nestedScrollView.getHeight();
        Rect rect = new Rect();
        if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
            height = rect.height();
        }
        // 4096 and the scroll-down id fall through to the forward page below; 8192 and the
        // scroll-up id page back; any other action returns false.
        if (i != 4096) {
            if (i == 8192 || i == android.R.id.accessibilityActionScrollUp) {
                int pageHeight = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                // The back target is one page up floored at 0; scrollY 300 with page 800 gives 0,
                // and being at the top already returns false.
                int max = Math.max(nestedScrollView.getScrollY() - pageHeight, 0);
                if (max != nestedScrollView.getScrollY()) {
                    nestedScrollView.u(0 - nestedScrollView.getScrollX(), max - nestedScrollView.getScrollY(), true);
                    return true;
                }
                return false;
            }
            if (i != android.R.id.accessibilityActionScrollDown) {
                return false;
            }
        }
        int pageHeight2 = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
        // The forward target is one page down capped at the scroll range; scrollY 300, page 800,
        // range 500 gives 500, a move of 200, with x offset back to 0.
        min = Math.min(nestedScrollView.getScrollY() + pageHeight2, nestedScrollView.getScrollRange());
        if (min != nestedScrollView.getScrollY()) {
            nestedScrollView.u(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), true);
            return true;
        }
        return false;
    }
}
