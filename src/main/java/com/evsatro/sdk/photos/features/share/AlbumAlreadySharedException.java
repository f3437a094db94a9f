/*
 * Signals that an album is already shared, keeping the album id both in the message and in a
 * readable field.
 */
package com.evsatro.sdk.photos.features.share;

import java.io.IOException;

/**
 * Extends IOException, so it is a checked exception and any handler for IOException also catches
 * it.
 */
public final class AlbumAlreadySharedException extends IOException {
    private final String albumId;

    public AlbumAlreadySharedException(String albumId) {
        super("Album with id - '" + albumId + "' already shared!");
        this.albumId = albumId;
    }

    public final String getAlbumId() {
        return this.albumId;
    }
}
