/*
 * Declares the storage operations used by search: album and photo streams as Flow and Rx
 * Observable, paged variants, month sections grouped by year, photos in a timeline range, deletes,
 * and saves from backend DTOs.
 */
package com.evsatro.sdk.photos.impl.search.database;

import com.evsatro.sdk.photos.features.albums.data.AlbumItem;
import androidx.paging.PagingData;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.features.albums.data.AlbumType;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo;
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto;
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto;

import kotlin.ranges.LongRange;

import java.util.List;

import io.reactivex.Observable;

import kotlinx.coroutines.flow.Flow;

public interface SearchDatabaseRepository {
    void clearData();

    Flow<List<AlbumItem>> createAlbumsFlow();

    Observable<List<YearSectionInfo>> createMonthlySectionsGroupedByYearsObservable();

    Flow<PagingData<AlbumItem>> createPagingAlbumsFlow(List<? extends AlbumType> list);

    Observable<PagingData<AlbumItem>> createPagingAlbumsObservable();

    Flow<PagingData<PhotoItem>> createPagingPhotosFlow();

    Observable<PagingData<PhotoItem>> createPagingPhotosObservable();

    /**
     * Returns photos whose timeline value falls in the given LongRange, as a list stream.
     */
    Observable<List<PhotoItem>> createSectionPhotosObservable(LongRange timelineRange);

    void deleteAllAlbums();

    void deleteAllPhotos();

    void saveAlbumsFromBackend(List<AlbumDto> list);

    /**
     * Takes a logger alongside the DTOs.
     */
    void savePhotosFromBackend(List<MediaItemDto> list, LoggerWrapper loggerWrapper);
}
