/*
 * A fast-scroll RecyclerView that handles touches on its sticky header itself. A single-pointer
 * touch whose y falls within the header height is consumed, and on ACTION_DOWN the header's item
 * is clicked through the timeline adapter's selection controller and item callback. Other
 * single-pointer touches take the normal path. While the view is disabled, every touch event is
 * consumed without being handled.
 */
package com.evsatro.evsatro.ui.photos.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evsatro.evsatro.ui.view.fastscroll.FastScrollRecyclerView;
import com.evsatro.evsatro.ui.utils.ItemInteractionController;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import app.photos.ui.StickyHeaderDecoration;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class StickyRecyclerView extends FastScrollRecyclerView {
    /**
     * Assigned from outside. While it is null, touches never take the header path.
     */
    public StickyHeaderDecoration stickyHeader;

    public StickyRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        boolean enabled = this.isEnabled();
        boolean intercept = true;
        // A disabled view, or a touch with more than one pointer, skips every check and returns
        // true, so the gesture is taken from the children.
        if (enabled && motionEvent.getPointerCount() <= 1) {
            if (this.stickyHeader != null) {
                float x = 0f;
                float x1 = 0f;
                StickyHeaderDecoration stickyHeaderDecoration = this.stickyHeader;
                Intrinsics.checkNotNull(stickyHeaderDecoration);
                // The header band runs from y 0 to its height inclusive. For example, a height of
                // 120 covers y 0 through 120.
                float headerEnd = x1 + stickyHeaderDecoration.headerHeight;
                float y = motionEvent.getY();
                // Touches inside the sticky header are consumed and reported as a click on its item
                if (x <= y && y <= headerEnd) {
                    // Only ACTION_DOWN triggers the click. Later events inside the band still
                    // return true, so children never see them.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        StickyHeaderDecoration header = this.stickyHeader;
                        if (header != null) {
                            int position = header.headerPosition;
                            // The header listener must be a TimelineAdapter, or this cast throws.
                            TimelineAdapter adapter = (TimelineAdapter) header.headerListener;
                            PhotoItem photoItem = adapter.getPhotoItem(position);
                            if (photoItem != null) {
                                ItemInteractionController selection = adapter.interactionController;
                                // The adapter's interaction controller must be set, or
                                // checkNotNull throws.
                                Intrinsics.checkNotNull(selection);
                                ItemInteractionController.handleItemClick(selection, position, photoItem, photoItem.getId());
                                Function1 onItemClick = adapter.callback;
                                if (onItemClick != null) {
                                    onItemClick.invoke(photoItem);
                                }
                            }
                        }
                    }
                } else {
                    intercept = super.onInterceptTouchEvent(motionEvent);
                }
            } else {
                intercept = super.onInterceptTouchEvent(motionEvent);
            }
        }
        return intercept;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean bl2 = this.isEnabled();
        if (!bl2) {
            // Returning true while disabled consumes the event without passing it to the
            // fast-scroll handling.
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }
}
