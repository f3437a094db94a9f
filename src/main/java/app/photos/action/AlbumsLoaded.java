/*
 * Pairs an Albums handle with a list of strings in an immutable PhotosBlockingOperation.
 */
package app.photos.action;

import com.evsatro.sdk.photos.features.albums.Albums;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumsLoaded extends PhotosBlockingOperation {
    public final Albums albums;
    public final List<String> albumList;

    public AlbumsLoaded(Albums albums, List<String> albumList) {
        // Only albums goes through Intrinsics.checkNotNullParameter; albumList is stored as given.
        Intrinsics.checkNotNullParameter(albums, "albums");
        this.albums = albums;
        // albumList can hold null, so readers must check it before iterating.
        this.albumList = albumList;
    }
}
