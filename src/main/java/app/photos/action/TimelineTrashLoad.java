/*
 * Wraps one TimelineTrash handle as an immutable PhotosBlockingOperation.
 */
package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.trash.TimelineTrash;

import kotlin.jvm.internal.Intrinsics;

public final class TimelineTrashLoad extends PhotosBlockingOperation {
    public final TimelineTrash timelineTrash;

    public TimelineTrashLoad(TimelineTrash timelineTrash) {
        // Intrinsics.checkNotNullParameter checks timelineTrash.
        Intrinsics.checkNotNullParameter(timelineTrash, "timelineTrash");
        // The field is set only after the check, so a null argument throws first.
        this.timelineTrash = timelineTrash;
    }
}
