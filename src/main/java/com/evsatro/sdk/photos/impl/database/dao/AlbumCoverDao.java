/*
 * Declares the album cover writes: deleting every cover of an album and inserting a cover or a
 * cover preview, each insert returning a row id.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbumCover;
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbumCoverPreview;

public interface AlbumCoverDao {

    void deleteAlbumCovers(String idAlbum);


    long insert(EntityAlbumCover entityAlbumCover);

    long insert(EntityAlbumCoverPreview entityAlbumCoverPreview);
}
