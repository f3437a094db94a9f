package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public final class ItemsAdded extends PhotosBlockingOperation {
    public final List<PhotoItem> items;

    /**
     * The constructor asks for an ArrayList; no argument goes through Intrinsics.checkNotNullParameter.
     */
    public ItemsAdded(ArrayList<PhotoItem> items) {
        this.items = items;
    }

}
