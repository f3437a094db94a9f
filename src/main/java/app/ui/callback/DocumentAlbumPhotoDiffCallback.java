/*
 * One DiffUtil item callback serves several lists, and variant, fixed at construction, decides
 * both the item type and the comparison. Variants 0 and 1 expect DocumentItem; 5, 9 and 10 expect
 * PhotoItem; 2 to 4, 6 to 8 and every other value expect AlbumItem. Passing another type throws
 * ClassCastException at the cast. The three overrides dispatch on variant to typed helpers, which
 * switch on variant again. Items match by id and contents mostly by whole-object equality, and
 * only variants 1, 9 and 10 return a change payload.
 */
package app.ui.callback;

import com.evsatro.sdk.documentwallet.document.data.DocumentItem;
import com.evsatro.sdk.photos.features.albums.data.AlbumItem;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;

// variant selects which item type is compared and how
public final class DocumentAlbumPhotoDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Object> {
    /**
     * Must match the item type the list holds, since every override casts both arguments according
     * to it.
     */
    public final int variant;

    public DocumentAlbumPhotoDiffCallback(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        // DiffUtil calls this only for pairs that areItemsTheSame accepted, so it decides whether
        // an already matched row must be rebound.
        switch (this.variant) {
            case 0:
                return compareDocumentItems((DocumentItem) obj, (DocumentItem) obj2);
            case 1:
                return compareDocumentItems((DocumentItem) obj, (DocumentItem) obj2);
            case 2:
                return compareAlbumItems((AlbumItem) obj, (AlbumItem) obj2);
            case 3:
                return compareAlbumItems((AlbumItem) obj, (AlbumItem) obj2);
            case 4:
                return compareAlbumItems((AlbumItem) obj, (AlbumItem) obj2);
            case 5:
                return comparePhotoItems((PhotoItem) obj, (PhotoItem) obj2);
            case 6:
                return compareAlbumItems((AlbumItem) obj, (AlbumItem) obj2);
            case 7:
                return compareAlbumItems((AlbumItem) obj, (AlbumItem) obj2);
            case 8:
                return compareAlbumItems((AlbumItem) obj, (AlbumItem) obj2);
            case 9:
                return comparePhotoItems((PhotoItem) obj, (PhotoItem) obj2);
            case 10:
                return comparePhotoItems((PhotoItem) obj, (PhotoItem) obj2);
            default:
                return compareAlbumItems((AlbumItem) obj, (AlbumItem) obj2);
        }
    }

    /**
     * Reports whether two items have the same id; document and photo ids are compared with ==,
     * album ids through Intrinsics.areEqual.
     */
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        // Each variant maps to the same item type here as in areContentsTheSame, so a list gets
        // its id and content checks on one type.
        switch (this.variant) {
            case 0:
                return documentIdsEqual((DocumentItem) obj, (DocumentItem) obj2);
            case 1:
                return documentIdsEqual((DocumentItem) obj, (DocumentItem) obj2);
            case 2:
                return albumIdsEqual((AlbumItem) obj, (AlbumItem) obj2);
            case 3:
                return albumIdsEqual((AlbumItem) obj, (AlbumItem) obj2);
            case 4:
                return albumIdsEqual((AlbumItem) obj, (AlbumItem) obj2);
            case 5:
                return photoIdsEqual((PhotoItem) obj, (PhotoItem) obj2);
            case 6:
                return albumIdsEqual((AlbumItem) obj, (AlbumItem) obj2);
            case 7:
                return albumIdsEqual((AlbumItem) obj, (AlbumItem) obj2);
            case 8:
                return albumIdsEqual((AlbumItem) obj, (AlbumItem) obj2);
            case 9:
                return photoIdsEqual((PhotoItem) obj, (PhotoItem) obj2);
            case 10:
                return photoIdsEqual((PhotoItem) obj, (PhotoItem) obj2);
            default:
                return albumIdsEqual((AlbumItem) obj, (AlbumItem) obj2);
        }
    }

    @Override
    public final Object getChangePayload(Object obj, Object obj2) {
        // DiffUtil asks for a payload only when items match but contents differ. A non-null result
        // is handed to the adapter as a change payload, and null gives a change without one.
        switch (this.variant) {
            case 1:
                // A new Object is made on each call, so this payload carries no data beyond
                // marking the change.
                return new Object();
            case 9:
                // Boolean.FALSE is still a non-null payload, so it is delivered just like TRUE.
                return photoChangePayload((PhotoItem) obj, (PhotoItem) obj2);
            case 10:
                return photoChangePayload((PhotoItem) obj, (PhotoItem) obj2);
            default:
                return null;
        }
    }

    /**
     * Variant 0 passes both items to Intrinsics.areEqual; any other variant, here 1, treats items as equal
     * when they have the same number of cached document sizes and ignores every other field.
     */
    public final boolean compareDocumentItems(DocumentItem documentItem, DocumentItem documentItem2) {
        switch (this.variant) {
            case 0:
                return kotlin.jvm.internal.Intrinsics.areEqual(documentItem, documentItem2);
            default:
                return documentItem.getCachedDocumentSizes().size() == documentItem2.getCachedDocumentSizes().size();
        }
    }

    /**
     * Every branch, the default included, uses Intrinsics.areEqual, which handles null and
     * otherwise calls equals on the first album.
     */
    public final boolean compareAlbumItems(AlbumItem albumItem, AlbumItem albumItem2) {
        switch (this.variant) {
            case 2:
                return kotlin.jvm.internal.Intrinsics.areEqual(albumItem, albumItem2);
            case 3:
                return kotlin.jvm.internal.Intrinsics.areEqual(albumItem, albumItem2);
            case 4:
                return kotlin.jvm.internal.Intrinsics.areEqual(albumItem, albumItem2);
            case 6:
                return kotlin.jvm.internal.Intrinsics.areEqual(albumItem, albumItem2);
            case 7:
                return kotlin.jvm.internal.Intrinsics.areEqual(albumItem, albumItem2);
            case 8:
                return kotlin.jvm.internal.Intrinsics.areEqual(albumItem, albumItem2);
            default:
                return kotlin.jvm.internal.Intrinsics.areEqual(albumItem, albumItem2);
        }
    }

    /**
     * All branches compare with Intrinsics.areEqual, so content equality rests on PhotoItem's
     * equals.
     */
    public final boolean comparePhotoItems(PhotoItem photoItem, PhotoItem photoItem2) {
        switch (this.variant) {
            case 5:
                return kotlin.jvm.internal.Intrinsics.areEqual(photoItem, photoItem2);
            case 9:
                return kotlin.jvm.internal.Intrinsics.areEqual(photoItem, photoItem2);
            default:
                return kotlin.jvm.internal.Intrinsics.areEqual(photoItem, photoItem2);
        }
    }

    /**
     * Both branches do the same == on getId, so the variant makes no difference here.
     */
    public final boolean documentIdsEqual(DocumentItem documentItem, DocumentItem documentItem2) {
        switch (this.variant) {
            case 0:
                return documentItem.getId() == documentItem2.getId();
            default:
                return documentItem.getId() == documentItem2.getId();
        }
    }

    /**
     * Ids go through Intrinsics.areEqual, so two null ids count as equal while a null against a
     * non-null id does not.
     */
    public final boolean albumIdsEqual(AlbumItem albumItem, AlbumItem albumItem2) {
        switch (this.variant) {
            case 2:
                return kotlin.jvm.internal.Intrinsics.areEqual(albumItem.getId(), albumItem2.getId());
            case 3:
                return kotlin.jvm.internal.Intrinsics.areEqual(albumItem.getId(), albumItem2.getId());
            case 4:
                return kotlin.jvm.internal.Intrinsics.areEqual(albumItem.getId(), albumItem2.getId());
            case 6:
                return kotlin.jvm.internal.Intrinsics.areEqual(albumItem.getId(), albumItem2.getId());
            case 7:
                return kotlin.jvm.internal.Intrinsics.areEqual(albumItem.getId(), albumItem2.getId());
            case 8:
                return kotlin.jvm.internal.Intrinsics.areEqual(albumItem.getId(), albumItem2.getId());
            default:
                return kotlin.jvm.internal.Intrinsics.areEqual(albumItem.getId(), albumItem2.getId());
        }
    }

    public final boolean photoIdsEqual(PhotoItem photoItem, PhotoItem photoItem2) {
        switch (this.variant) {
            case 5:
                return photoItem.getId() == photoItem2.getId();
            case 9:
                return photoItem.getId() == photoItem2.getId();
            default:
                return photoItem.getId() == photoItem2.getId();
        }
    }

    /**
     * Gives TRUE when the photos differ in the tracked fields. Variant 9 checks only the favorite
     * flag, and variant 10, via the default branch, also checks upload state. Example: with
     * favorite unchanged and upload state changed, variant 9 gives FALSE and variant 10 gives
     * TRUE. With favorite toggled, both give TRUE.
     */
    public final Boolean photoChangePayload(PhotoItem photoItem, PhotoItem photoItem2) {
        switch (this.variant) {
            case 9:
                return Boolean.valueOf(photoItem.isFavorite() != photoItem2.isFavorite());
            default:
                return Boolean.valueOf((photoItem.isFavorite() == photoItem2.isFavorite() && photoItem.getUploadState() == photoItem2.getUploadState()) ? false : true);
        }
    }
}
