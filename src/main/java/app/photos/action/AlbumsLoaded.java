package app.photos.action;

import com.evsatro.sdk.photos.features.albums.Albums;

import java.util.List;

import P7.d_2;

public final class AlbumsLoaded extends PhotosBlockingOperation {
    public final Albums albums;
    public final List<String> albumList;

    public AlbumsLoaded(Albums albums, List<String> albumList) {
        // Only albums goes through d_2.l; albumList is stored as given.
        d_2.l("albums", albums);
        this.albums = albums;
        this.albumList = albumList;
    }
}
