/*
 * Internal album contract that checks for an album by id, changes album photos and stored albums
 * by trail id, applies an AlbumDto update, and returns a favorite-album fetch operation.
 */
package com.evsatro.sdk.photos.impl.albums;

import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchFavoriteAlbum;
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto;

import java.util.List;

public interface AlbumsInternal {
    boolean hasAlbumWithId(String albumId);

    void addPhotosToAlbum(String albumTrailId, List<String> photoTrailIds);

    void deletePhotosFromAlbumLocally(String albumTrailId, List<String> photoTrailIds);

    void deleteAlbumLocally(String albumTrailId);

    void updateAlbum(AlbumDto dto);

    OperationFetchFavoriteAlbum
    fetchFavoriteAlbum();
}
