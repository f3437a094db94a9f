package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrash;

import P7.d_2;

public final class TimelineTrashLoad extends PhotosBlockingOperation {
    public final TimelineTrash timelineTrash;

    public TimelineTrashLoad(TimelineTrash timelineTrash) {
        // d_2.l checks timelineTrash.
        d_2.l("timelineTrash", timelineTrash);
        this.timelineTrash = timelineTrash;
    }
}
