/*
 * Holds a SharedLinks handle, a list of PhotoItems and a link configuration as an immutable
 * PhotosBlockingOperation.
 */
package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import com.evsatro.sdk.photos.features.share.SharedLinks;
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SharedLinkItems extends PhotosBlockingOperation {
    public final SharedLinkItem.Configuration configuration;
    public final List<PhotoItem> items;
    public final SharedLinks share;

    public SharedLinkItems(SharedLinks share, List<PhotoItem> items, SharedLinkItem.Configuration configuration) {
        // share and items go through Intrinsics.checkNotNullParameter; configuration is stored exactly as passed.
        Intrinsics.checkNotNullParameter(share, "share");
        Intrinsics.checkNotNullParameter(items, "items");
        this.share = share;
        // The items list is kept by reference, and configuration can hold null, so readers must
        // check it before use.
        this.items = items;
        this.configuration = configuration;
    }

}
