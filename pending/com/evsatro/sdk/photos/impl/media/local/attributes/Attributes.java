/*
 * Read-only view of a media file's timestamps, size and content-change flag.
 */
package com.evsatro.sdk.photos.impl.media.local.attributes;

public interface Attributes {
    long getAddedAt();

    long getFileSize();

    long getModifiedAt();

    long getTakenAt();

    boolean isFileContentModified();
}
