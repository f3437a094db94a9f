package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import com.evsatro.sdk.photos.features.timeline.Timeline;

import java.util.List;

import P7.d_2;

public final class TimelineItemsSelected extends PhotosBlockingOperation {
    public final List<PhotoItem> items;
    public final Timeline timeline;

    public TimelineItemsSelected(Timeline timeline, List<PhotoItem> items) {
        // Both arguments pass through d_2.l in timeline-then-items order.
        d_2.l("timeline", timeline);
        d_2.l("items", items);
        this.timeline = timeline;
        this.items = items;
    }

}
