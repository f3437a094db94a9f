package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import com.evsatro.sdk.photos.features.albums.Albums;

import java.util.List;

import P7.d_2;

public final class AlbumItemsAdded extends PhotosBlockingOperation {
    public final Albums albums;
    public final String albumId;
    public final List<PhotoItem> items;

    /**
     * All three arguments pass through d_2.l; nothing else is derived.
     */
    public AlbumItemsAdded(Albums albums, String albumId, List<PhotoItem> items) {
        d_2.l("albums", albums);
        d_2.l("albumId", albumId);
        d_2.l("items", items);
        this.albums = albums;
        this.albumId = albumId;
        this.items = items;
    }

}
