/*
 * Checked exception for an album id that was not found; it keeps the id and quotes it in the
 * message, so id 7 gives Album not found: '7'.
 */
package com.evsatro.sdk.photos.features.albums.exceptions;

public final class AlbumNotFoundException extends Exception {
    private final String albumId;

    public AlbumNotFoundException(String albumId) {
        super("Album not found: '" + albumId + "'");
        this.albumId = albumId;
    }

    public final String getAlbumId() {
        return this.albumId;
    }
}
