package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor asks for an ArrayList; no argument goes through Intrinsics.checkNotNullParameter.
 */
public final class ItemsSelected extends PhotosBlockingOperation {
    public final List<PhotoItem> items;

    public ItemsSelected(ArrayList<PhotoItem> items) {
        this.items = items;
    }

}
