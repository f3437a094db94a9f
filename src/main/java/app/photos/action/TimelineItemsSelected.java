/*
 * Pairs a Timeline with a list of PhotoItems in an immutable PhotosBlockingOperation.
 */
package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import com.evsatro.sdk.photos.features.timeline.Timeline;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TimelineItemsSelected extends PhotosBlockingOperation {
    public final List<PhotoItem> items;
    public final Timeline timeline;

    public TimelineItemsSelected(Timeline timeline, List<PhotoItem> items) {
        // Both arguments pass through Intrinsics.checkNotNullParameter in timeline-then-items order.
        Intrinsics.checkNotNullParameter(timeline, "timeline");
        Intrinsics.checkNotNullParameter(items, "items");
        this.timeline = timeline;
        // The list is kept by reference, so the caller's later changes show through items.
        this.items = items;
    }

}
