/*
 * Checked exception that keeps a photo id and quotes it in its message, so id abc reads: Photo
 * item not found: 'abc'.
 */
package com.evsatro.cloudikephotos.core.timeline;

public final class PhotoNotFoundException extends Exception {
    private final String photoId;

    public PhotoNotFoundException(String photoId) {
        super("Photo item not found: '" + photoId + '\'');
        this.photoId = photoId;
    }
}
