/*
 * Wraps one list of PhotoItems as an immutable PhotosBlockingOperation.
 */
package app.photos.action;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemsRestored extends PhotosBlockingOperation {
    public final List<PhotoItem> items;

    public ItemsRestored(List<PhotoItem> items) {
        // Intrinsics.checkNotNullParameter checks items.
        Intrinsics.checkNotNullParameter(items, "items");
        // The list is held by reference, so the caller's later changes to it show through items.
        this.items = items;
    }

}
