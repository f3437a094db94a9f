/*
 * Declares the queries on the links between photos and albums. They insert links, read an album's
 * photos as a flow, as paging sources or within a range, map backend ids to photo ids, remove or
 * flag links, and stream per-month sections.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import androidx.paging.PagingSource;

import com.evsatro.sdk.photos.impl.database.dto.MonthSectionDto;
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto;
import com.evsatro.sdk.photos.impl.database.entities.references.EntityPhotoToAlbumReference;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface AlbumContentDao {

    List<Long> insertLinks(List<EntityPhotoToAlbumReference> links);


    Flow<List<PhotoKitDto>> getPhotosOfAlbum(String idAlbum, int limit);

    PagingSource<Integer, PhotoKitDto> getPhotosOfAlbumPagingSource(String idAlbum);

    PagingSource<Integer, PhotoKitDto> getPhotosOfFavoriteAlbumPagingSource(String idAlbum);

    void markAlbumPhotosReferencesAsNotExists(String idAlbum);

    /**
     * This is the Java form of a Kotlin suspend function. The list is delivered through the
     * continuation, and the Object returned is either that list or the suspension marker.
     */
    Object getPhotosOfAlbumInRange(String idAlbum, long from, long to, kotlin.coroutines.Continuation<? super List<PhotoKitDto>> continuation);

    List<Long> getPhotoIdsByBackendIds(List<String> ids);

    void deletePhotoToAlbumReference(List<Long> idsInt, String idBackendAlbum);

    void deleteNonExistentAlbumsPhotoReferences(String idBackendAlbum);

    Flow<List<MonthSectionDto>> getMonthSectionsFlow(String albumId);
}
