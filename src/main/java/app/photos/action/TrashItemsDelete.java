/*
 * Pairs a TimelineTrash handle with a list of PhotoItems in an immutable PhotosBlockingOperation.
 */
package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrash;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TrashItemsDelete extends PhotosBlockingOperation {
    public final List<PhotoItem> items;
    public final TimelineTrash timelineTrash;

    public TrashItemsDelete(TimelineTrash timelineTrash, List<PhotoItem> items) {
        // Both arguments pass through Intrinsics.checkNotNullParameter in timelineTrash-then-items order.
        Intrinsics.checkNotNullParameter(timelineTrash, "timelineTrash");
        Intrinsics.checkNotNullParameter(items, "items");
        this.timelineTrash = timelineTrash;
        // The list is kept by reference, so the caller's later changes show through items.
        this.items = items;
    }

}
