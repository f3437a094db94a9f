package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrash;

import java.util.List;

import P7.d_2;

public final class TrashItemsLoaded extends PhotosBlockingOperation {
    public final List items;
    public final TimelineTrash timelineTrash;

    /**
     * Both arguments pass through d_2.l before super(), in timelineTrash-then-items order.
     */
    public TrashItemsLoaded(TimelineTrash timelineTrash, List items) {
        d_2.l("timelineTrash", timelineTrash);
        d_2.l("items", items);
        super();
        this.timelineTrash = timelineTrash;
        this.items = items;
    }

}
