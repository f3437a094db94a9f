/*
 * Holds a SharedLinks handle, a link id, an AlbumItem and a link configuration as an immutable
 * PhotosBlockingOperation.
 */
package app.photos.action;

import com.evsatro.sdk.photos.features.albums.data.AlbumItem;
import com.evsatro.sdk.photos.features.share.SharedLinks;
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem;

import kotlin.jvm.internal.Intrinsics;

public final class SharedLinkConfigure extends PhotosBlockingOperation {
    public final AlbumItem albumItem;
    public final SharedLinkItem.Configuration configuration;
    public final String linkId;
    public final SharedLinks share;

    public SharedLinkConfigure(SharedLinks share, String linkId, AlbumItem albumItem, SharedLinkItem.Configuration configuration) {
        // Only share goes through Intrinsics.checkNotNullParameter. linkId, albumItem and configuration are stored exactly as
        // passed.
        Intrinsics.checkNotNullParameter(share, "share");
        this.share = share;
        // Any of these three can hold null, so readers must check linkId, albumItem and
        // configuration before using them.
        this.linkId = linkId;
        this.albumItem = albumItem;
        this.configuration = configuration;
    }

}
