/*
 * Groups an Albums handle, an album id, media ids, media Uris and two flags into one immutable
 * PhotosBlockingOperation; it stores them and runs no logic of its own.
 */
package app.photos.action;

import android.net.Uri;

import com.evsatro.sdk.photos.features.albums.Albums;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class AddMediaToAlbum extends PhotosBlockingOperation {
    public final Albums albums;
    public final String albumId;
    public final Set<Long> mediaIds;
    public final List<Uri> mediaUris;
    public final boolean notifyListeners;
    public final boolean replaceExisting;

    public AddMediaToAlbum(Albums albums, String albumId, Set<Long> mediaIds, List<Uri> mediaUris, boolean replaceExisting, boolean notifyListeners) {
        Intrinsics.checkNotNullParameter(albums, "albums");
        Intrinsics.checkNotNullParameter(albumId, "albumId");
        Intrinsics.checkNotNullParameter(mediaIds, "mediaIds");
        Intrinsics.checkNotNullParameter(mediaUris, "mediaUris");
        // All four reference arguments pass through Intrinsics.checkNotNullParameter.
        this.albums = albums;
        this.albumId = albumId;
        this.mediaIds = mediaIds;
        this.mediaUris = mediaUris;
        // The constructor takes replaceExisting before notifyListeners, the reverse of the field
        // order, so callers must pass the two booleans by parameter position.
        this.replaceExisting = replaceExisting;
        this.notifyListeners = notifyListeners;
    }

}
