package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import android.net.Uri;

import com.evsatro.sdk.photos.features.timeline.Timeline;

import java.util.List;

import P7.d_2;

public final class FolderItemsImported extends PhotosBlockingOperation {
    public final Uri folder;
    public final List<PhotoItem> items;
    public final Timeline timeline;

    /**
     * All three arguments, including the folder Uri, pass through d_2.l.
     */
    public FolderItemsImported(Timeline timeline, Uri folder, List<PhotoItem> items) {
        d_2.l("timeline", timeline);
        d_2.l("folder", folder);
        d_2.l("items", items);
        this.timeline = timeline;
        this.folder = folder;
        this.items = items;
    }

}
