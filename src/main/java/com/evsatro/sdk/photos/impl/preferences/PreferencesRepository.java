/*
 * Declares getter and setter pairs for stored sync markers: last-updated timestamps for photos,
 * trash, operations and each album, trash and delete operation times, and an int background scan
 * version, with clear to reset them.
 */
package com.evsatro.sdk.photos.impl.preferences;

public interface PreferencesRepository {
    void clear();

    /**
     * Keyed by album id, so each album has its own timestamp.
     */
    long getAlbumPhotosLastUpdatedAt(String albumId);

    int getBackgroundScanVersion();

    long getDeleteOperationsLastSubmitted();

    long getOperationsLastUpdatedAt();

    long getPhotosLastUpdatedAt();

    long getTrashLastUpdatedAt();

    long getTrashOperationsLastCreatedAt();

    void setAlbumPhotosLastUpdatedAt(String albumId, long timestamp);

    void setBackgroundScanVersion(int version);

    void setDeleteOperationsLastSubmitted(long timestamp);

    void setOperationsLastUpdatedAt(long timestamp);

    void setPhotosLastUpdatedAt(long timestamp);

    void setTrashLastUpdatedAt(long timestamp);

    void setTrashOperationsLastCreatedAt(long timestamp);
}
