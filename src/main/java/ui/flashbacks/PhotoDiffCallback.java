/*
 * Tells the ListAdapter when two PhotoItems are the same entry and when an entry must be rebound.
 * A single shared INSTANCE serves every adapter.
 */
package ui.flashbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoDiffCallback extends DiffUtil.ItemCallback<PhotoItem> {
    public static final PhotoDiffCallback INSTANCE = new PhotoDiffCallback();

    @Override
    public final boolean areContentsTheSame(PhotoItem photoItem, PhotoItem photoItem2) {
        Intrinsics.checkNotNullParameter(photoItem, "oldItem");
        Intrinsics.checkNotNullParameter(photoItem2, "newItem");
        // Contents match only when the two items are equal by PhotoItem.equals.
        return Intrinsics.areEqual(photoItem, photoItem2);
    }

    @Override
    public final boolean areItemsTheSame(PhotoItem photoItem, PhotoItem photoItem2) {
        Intrinsics.checkNotNullParameter(photoItem, "oldItem");
        Intrinsics.checkNotNullParameter(photoItem2, "newItem");
        // Identity rests on the id alone, compared with ==.
        if (photoItem.getId() == photoItem2.getId()) {
            return true;
        }
        return false;
    }
}
