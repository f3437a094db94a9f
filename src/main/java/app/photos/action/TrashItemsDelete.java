package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrash;

import java.util.List;

import P7.d_2;

public final class TrashItemsDelete extends PhotosBlockingOperation {
    public final List<PhotoItem> items;
    public final TimelineTrash timelineTrash;

    public TrashItemsDelete(TimelineTrash timelineTrash, List<PhotoItem> items) {
        // Both arguments pass through d_2.l in timelineTrash-then-items order.
        d_2.l("timelineTrash", timelineTrash);
        d_2.l("items", items);
        this.timelineTrash = timelineTrash;
        this.items = items;
    }

}
