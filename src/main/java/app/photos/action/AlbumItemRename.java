/*
 * Stores an Albums handle, an AlbumItem and a name as an immutable PhotosBlockingOperation with no
 * further logic.
 */
package app.photos.action;

import com.evsatro.sdk.photos.features.albums.Albums;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumItemRename extends PhotosBlockingOperation {
    public final Albums albums;
    public final AlbumItem albumItem;
    public final String name;

    public AlbumItemRename(Albums albums, AlbumItem albumItem, String name) {
        // Only albums goes through Intrinsics.checkNotNullParameter; albumItem and name are stored as given.
        Intrinsics.checkNotNullParameter(albums, "albums");
        this.albums = albums;
        // albumItem and name can hold null, so code reading them must not assume a value.
        this.albumItem = albumItem;
        this.name = name;
    }

}
