/*
 * Holds a feature and an id, and on run passes both to one of six operation functions chosen by
 * the integer variant set at construction. All fields are final, so an instance makes the same
 * call each time run is invoked.
 */
package com.evsatro.sdk.photos.features.share.operations;

import com.evsatro.sdk.photos.features.Feature;
import com.evsatro.sdk.photos.impl.albums.operations.OperationAddPhotosKt;
import com.evsatro.sdk.photos.impl.albums.operations.OperationDeletePhotosKt;
import com.evsatro.sdk.photos.impl.albums.operations.internal.AddPhotosToAlbumKt;
import com.evsatro.sdk.photos.impl.albums.operations.internal.DeleteAlbumLocallyKt;
import com.evsatro.sdk.photos.impl.albums.operations.internal.DeletePhotosFromAlbumLocallyKt;

public final class AlbumPhotosTask implements sb.a_2 {
    /**
     * Picks the branch in run. Values 0 through 4 each map to one function, and any other value,
     * such as 5, 9 or -1, falls to the default branch and its local delete-photos function.
     */
    public final int variant;
    public final Feature feature;
    public final String id;

    public AlbumPhotosTask(Feature feature, String id, int variant) {
        this.variant = variant;
        this.feature = feature;
        this.id = id;
    }

    @Override // sb.a_2
    public final void run() {
        switch (this.variant) {
            case 0:
                OperationEditSharedLinkKt.removeOperation(this.feature, this.id);
                return;
            case 1:
                // This is the album-level OperationAddPhotosKt; the bare name on the line above
                // resolves to the class in this package instead.
                com.evsatro.sdk.photos.impl.albums.operations.OperationAddPhotosKt.removeOperation(this.feature, this.id);
                return;
            case 2:
                OperationDeletePhotosKt.removeDeletePhotosOperation(this.feature, this.id);
                return;
            case 3:
                AddPhotosToAlbumKt.removeOperation(this.feature, this.id);
                return;
            case 4:
                DeleteAlbumLocallyKt.removeOperation(this.feature, this.id);
                return;
            default:
                com.evsatro.sdk.photos.impl.albums.operations.internal.DeletePhotosFromAlbumLocallyKt.removeOperation(this.feature, this.id);
                return;
        }
    }
}
