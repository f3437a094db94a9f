/*
 * Runs one of six photo-operation actions, chosen by the integer type fixed at construction, and
 * passes the stored logger and feature to it. run copies the three final fields into locals and
 * dispatches once per call, so calling run again repeats the same action.
 */
package com.evsatro.sdk.photos.features.timeline.operations;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.features.Feature;

import sb.a_2;

public final class BucketAdapter implements a_2 {
    public final int type;
    public final LoggerWrapper logger;
    public final Feature feature;

    public BucketAdapter(LoggerWrapper logger, Feature feature, int type) {
        this.type = type;
        this.logger = logger;
        this.feature = feature;
    }

    @Override
    public final void run() {
        int type = this.type;
        Feature feature = this.feature;
        LoggerWrapper logger = this.logger;
        // The type selects which operation's action is run.
        switch (type) {
            case 0:
                OperationAddToFavoritesKt.addToFavoritesAction(logger, feature);
                return;
            case 1:
                OperationDeletePhotosKt.deletePhotosAction(logger, feature);
                return;
            case 2:
                OperationFetchFacePhotosKt.fetchFacePhotosAction(logger, feature);
                return;
            case 3:
                OperationFetchPhotoFacesKt.fetchPhotoFacesAction(logger, feature);
                return;
            case 4:
                OperationGetPhotoExtensionKt.getPhotoExtensionAction(logger, feature);
                return;
            // Every value other than 0 to 4 lands here, so 5, 99 and -1 all run the
            // remove-from-favorites action; no type value is rejected.
            default:
                OperationRemoveFromFavoritesKt.removeFromFavoritesAction(logger, feature);
                return;
        }
    }
}
