package app.photos.action;

import com.evsatro.sdk.photos.features.albums.Albums;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;

import P7.d_2;

public final class AlbumItemRename extends PhotosBlockingOperation {
    public final Albums albums;
    public final AlbumItem albumItem;
    public final String name;

    public AlbumItemRename(Albums albums, AlbumItem albumItem, String name) {
        // Only albums goes through d_2.l; albumItem and name are stored as given.
        d_2.l("albums", albums);
        this.albums = albums;
        this.albumItem = albumItem;
        this.name = name;
    }

}
