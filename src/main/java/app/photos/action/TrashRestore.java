package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrash;

import P7.d_2;

public final class TrashRestore extends PhotosBlockingOperation {
    public final TimelineTrash timelineTrash;

    public TrashRestore(TimelineTrash timelineTrash) {
        // d_2.l checks timelineTrash.
        d_2.l("timelineTrash", timelineTrash);
        this.timelineTrash = timelineTrash;
    }
}
