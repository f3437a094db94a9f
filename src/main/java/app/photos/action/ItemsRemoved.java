package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import java.util.List;

import P7.d_2;

public final class ItemsRemoved extends PhotosBlockingOperation {
    public final List<PhotoItem> items;

    public ItemsRemoved(List<PhotoItem> items) {
        // d_2.l checks items.
        d_2.l("items", items);
        this.items = items;
    }

}
