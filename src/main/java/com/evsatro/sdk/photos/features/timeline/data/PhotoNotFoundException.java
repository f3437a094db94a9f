/*
 * Checked exception for a missing photo that keeps the id for callers and quotes it in the
 * message.
 */
package com.evsatro.sdk.photos.features.timeline.data;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoNotFoundException extends Exception {
    private final String photoId;

    public PhotoNotFoundException(String photoId) {
        // The message is built before the null check, because the call to super must come first.
        super("Photo item not found: '" + photoId + "'");
        Intrinsics.checkNotNullParameter(photoId, "photoId");
        this.photoId = photoId;
    }

    public final String getPhotoId() {
        return this.photoId;
    }
}
