/*
 * Signals a missing album and quotes the id in the message, so abc gives: Album not found: 'abc'.
 */
package com.evsatro.cloudikephotos.core.albums;

public final class AlbumNotFoundException extends Exception {
    private final String albumId;

    public AlbumNotFoundException(String albumId) {
        super("Album not found: '" + albumId + '\'');
        this.albumId = albumId;
    }
}
