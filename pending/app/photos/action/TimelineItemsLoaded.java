package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.Timeline;

import java.util.List;

import P7.d_2;

public final class TimelineItemsLoaded extends PhotosBlockingOperation {
    public final List items;
    public final Timeline timeline;

    /**
     * Both arguments pass through d_2.l before super(), in timeline-then-items order.
     */
    public TimelineItemsLoaded(Timeline timeline, List items) {
        d_2.l("timeline", timeline);
        d_2.l("items", items);
        super();
        this.timeline = timeline;
        this.items = items;
    }

}
