/*
 * Wraps a single feature object and, on run, hands it to one of twenty-two operation functions
 * from the share, timeline, trash and album packages, chosen by the variant integer. Cases 0 to 20
 * each name one function, and the default branch takes 21 and any out-of-range value. Unlike the
 * album task in this package it holds no id, so every target receives only the feature.
 */
package com.evsatro.sdk.photos.features.share.operations;

import com.evsatro.sdk.photos.features.Feature;
import com.evsatro.sdk.photos.features.timeline.operations.OperationCopyToAnotherCloudKt;
import com.evsatro.sdk.photos.features.timeline.operations.download.OperationDownloadPhotosKt;
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationDeletePhotosKt;
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationEmptyKt;
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationRestoreAllKt;
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationRestorePhotosKt;
import com.evsatro.sdk.photos.impl.albums.operations.OperationCreateAlbumKt;
import com.evsatro.sdk.photos.impl.albums.operations.OperationDeleteAlbumsKt;
import com.evsatro.sdk.photos.impl.albums.operations.OperationEditAlbumKt;
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchAlbumContentKt;
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchAlbumsKt;
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchAlbumsSharedWithMeKt;
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchFavoriteAlbumKt;
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchSeasonalAlbumsKt;

public final class FeatureOperationTask implements sb.a_2 {
    /**
     * Index into the switch in run, grouped by package: 0–7 share, 8–9 timeline, 10–13 timeline
     * trash, and 14 onward albums.
     */
    public final int variant;
    public final Feature feature;

    public FeatureOperationTask(Feature feature, int variant) {
        this.variant = variant;
        this.feature = feature;
    }

    @Override // sb.a_2
    public final void run() {
        switch (this.variant) {
            // Cases 0 through 7 call functions declared in this same package, which is why they
            // have no import.
            case 0:
                OperationDeleteCollaboratorsKt.clearCollaboratorsOperation(this.feature);
                return;
            case 1:
                OperationDeleteSharedLinksKt.clearSharedLinksOperation(this.feature);
                return;
            case 2:
                OperationEditCollaboratorKt.removeEditCollaboratorOperation(this.feature);
                return;
            case 3:
                OperationFetchCollaboratorsKt.removeFetchCollaboratorsOperation(this.feature);
                return;
            case 4:
                OperationFetchSharedLinkKt.removeFetchSharedLinkOperation(this.feature);
                return;
            case 5:
                OperationOpenSharedLinkKt.removeOpenSharedLinkOperation(this.feature);
                return;
            case 6:
                OperationShareAlbumKt.removeShareAlbumOperation(this.feature);
                return;
            case 7:
                OperationSharePhotosKt.removeOperation(this.feature);
                return;
            // Cases 8 and 9 reach the timeline operations for copying to another cloud and
            // downloading.
            case 8:
                OperationCopyToAnotherCloudKt.removeCopyToAnotherCloudOperation(this.feature);
                return;
            case 9:
                OperationDownloadPhotosKt.removeDownloadOperation(this.feature);
                return;
            // Case 10 uses the trash package's OperationDeletePhotosKt, which is the one imported
            // here. It is distinct from the album-level class of the same simple name used by
            // other tasks in this package.
            case 10:
                OperationDeletePhotosKt.removeOperation(this.feature);
                return;
            case 11:
                OperationEmptyKt.removeOperation(this.feature);
                return;
            case 12:
                OperationRestoreAllKt.removeRestoreAllOperation(this.feature);
                return;
            case 13:
                OperationRestorePhotosKt.removeRestorePhotosOperation(this.feature);
                return;
            // From 14 onward every call goes to the album operation classes.
            case 14:
                OperationCreateAlbumKt.removeCreateAlbumOperation(this.feature);
                return;
            case 15:
                com.evsatro.sdk.photos.impl.albums.operations.OperationDeleteAlbumsKt.removeDeleteAlbumsOperation(this.feature);
                return;
            case 16:
                OperationEditAlbumKt.removeEditAlbumOperation(this.feature);
                return;
            case 17:
                OperationFetchAlbumContentKt.removeFetchAlbumContentOperation(this.feature);
                return;
            case 18:
                OperationFetchAlbumsKt.removeOperation(this.feature);
                return;
            case 19:
                OperationFetchAlbumsSharedWithMeKt.removeOperation(this.feature);
                return;
            case 20:
                OperationFetchFavoriteAlbumKt.removeOperation(this.feature);
                return;
            // The default branch covers 21 and also any stray value; variant 22 or -1 would
            // likewise call the seasonal function.
            default:
                OperationFetchSeasonalAlbumsKt.removeSeasonalOperation(this.feature);
                return;
        }
    }
}
