package ui.flashbacks;

import app.ui.listeners.BaseDiffCallback;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

import runtime.Checks;

public final class PhotoDiffCallback extends BaseDiffCallback {
    /**
     * Keeps no state, so one shared instance serves every adapter.
     */
    public static final PhotoDiffCallback INSTANCE = new PhotoDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        PhotoItem photoItem = (PhotoItem) obj;
        PhotoItem photoItem2 = (PhotoItem) obj2;
        Checks.parameterNotNull("oldItem", photoItem);
        Checks.parameterNotNull("newItem", photoItem2);
        // Contents compare with equals, so any changed field rebinds the item.
        return Checks.areEqual(photoItem, photoItem2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        PhotoItem photoItem = (PhotoItem) obj;
        PhotoItem photoItem2 = (PhotoItem) obj2;
        Checks.parameterNotNull("oldItem", photoItem);
        Checks.parameterNotNull("newItem", photoItem2);
        // Identity is the id alone, compared with ==.
        if (photoItem.getId() == photoItem2.getId()) {
            return true;
        }
        return false;
    }
}
