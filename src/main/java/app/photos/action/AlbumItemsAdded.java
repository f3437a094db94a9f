/*
 * Holds an Albums handle, an album id and a list of PhotoItems as an immutable
 * PhotosBlockingOperation.
 */
package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import com.evsatro.sdk.photos.features.albums.Albums;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumItemsAdded extends PhotosBlockingOperation {
    public final Albums albums;
    public final String albumId;
    public final List<PhotoItem> items;

    /**
     * All three arguments pass through Intrinsics.checkNotNullParameter; nothing else is derived.
     */
    public AlbumItemsAdded(Albums albums, String albumId, List<PhotoItem> items) {
        Intrinsics.checkNotNullParameter(albums, "albums");
        Intrinsics.checkNotNullParameter(albumId, "albumId");
        Intrinsics.checkNotNullParameter(items, "items");
        this.albums = albums;
        this.albumId = albumId;
        // The list reference is stored as passed, so later changes the caller makes to that list
        // show through items.
        this.items = items;
    }

}
