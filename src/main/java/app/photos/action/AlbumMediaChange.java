/*
 * Keeps an Albums handle, an album id, media ids, media Uris and a flag together as an immutable
 * PhotosBlockingOperation.
 */
package app.photos.action;

import android.net.Uri;

import com.evsatro.sdk.photos.features.albums.Albums;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumMediaChange extends PhotosBlockingOperation {
    public final Albums albums;
    public final String albumId;
    public final Set<Long> mediaIds;
    public final List<Uri> mediaUris;
    public final boolean enabled;

    public AlbumMediaChange(Albums albums, String albumId, Set<Long> mediaIds, List<Uri> mediaUris, boolean enabled) {
        // Only albums goes through Intrinsics.checkNotNullParameter; the id, set and list are stored as given.
        Intrinsics.checkNotNullParameter(albums, "albums");
        this.albums = albums;
        this.albumId = albumId;
        // mediaIds and mediaUris are two separate collections; nothing here checks that their
        // sizes or contents match.
        this.mediaIds = mediaIds;
        this.mediaUris = mediaUris;
        this.enabled = enabled;
    }

}
