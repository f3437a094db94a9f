/*
 * Holds a Timeline, a folder Uri and a list of PhotoItems as an immutable PhotosBlockingOperation.
 */
package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import android.net.Uri;

import com.evsatro.sdk.photos.features.timeline.Timeline;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FolderItemsImported extends PhotosBlockingOperation {
    public final Uri folder;
    public final List<PhotoItem> items;
    public final Timeline timeline;

    /**
     * All three arguments, including the folder Uri, pass through Intrinsics.checkNotNullParameter.
     */
    public FolderItemsImported(Timeline timeline, Uri folder, List<PhotoItem> items) {
        Intrinsics.checkNotNullParameter(timeline, "timeline");
        Intrinsics.checkNotNullParameter(folder, "folder");
        Intrinsics.checkNotNullParameter(items, "items");
        // Fields are set only after all three checks pass, so a null argument throws before any
        // assignment.
        this.timeline = timeline;
        this.folder = folder;
        this.items = items;
    }

}
