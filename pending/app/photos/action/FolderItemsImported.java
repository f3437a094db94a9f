package app.photos.action;

import android.net.Uri;

import com.evsatro.sdk.photos.features.timeline.Timeline;

import java.util.List;

import P7.d_2;

public final class FolderItemsImported extends PhotosBlockingOperation {
    public final Uri folder;
    public final List items;
    public final Timeline timeline;

    /**
     * All three arguments, including the folder Uri, pass through d_2.l before super() runs.
     */
    public FolderItemsImported(Timeline timeline, Uri folder, List items) {
        d_2.l("timeline", timeline);
        d_2.l("folder", folder);
        d_2.l("items", items);
        super();
        this.timeline = timeline;
        this.folder = folder;
        this.items = items;
    }

}
