package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import com.evsatro.sdk.photos.features.share.SharedLinks;
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem;

import java.util.List;

import P7.d_2;

public final class SharedLinkItems extends PhotosBlockingOperation {
    public final SharedLinkItem.Configuration configuration;
    public final List<PhotoItem> items;
    public final SharedLinks share;

    public SharedLinkItems(SharedLinks share, List<PhotoItem> items, SharedLinkItem.Configuration configuration) {
        // share and items go through d_2.l; configuration is stored exactly as passed.
        d_2.l("share", share);
        d_2.l("items", items);
        this.share = share;
        this.items = items;
        this.configuration = configuration;
    }

}
