/*
 * Declares the local-storage contract for timeline photos. It has queries for timeline, trash,
 * faces and sections, plus writes for favorites, deletions, restores, face links and backend
 * updates. Reads return reactive types (Observable, Flow, Maybe) or plain values, and most writes
 * return nothing. Identifiers come in two kinds, Long local ids and String backend ids, and each
 * method's parameter type shows which one it expects.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.database;

import com.evsatro.sdk.photos.features.timeline.data.FaceItem;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.paging.PagingData;

import com.evsatro.sdk.core.logger.LoggerWrapper;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;
import com.evsatro.sdk.photos.features.timeline.data.TimelineFilter;
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo;
import com.evsatro.sdk.photos.features.timeline.reposotory.database.data.PhotoFaceMeta;
import com.evsatro.sdk.photos.features.timeline.summary.data.TimelineSummary;
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto;
import com.evsatro.sdk.photos.impl.database.entities.media.LocalFileEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity;
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto;
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationDto;

import kotlin.ranges.LongRange;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import kotlinx.coroutines.flow.Flow;

public interface TimelineDatabaseRepository {
    void addPhotoToFavoritesByIds(List<Long> ids);

    void attachPhotosToFace(String faceId, List<String> photoIds);

    void clearData();

    Flow<PagingData<PhotoItem>> createFacePhotosPagingFlow(String faceId);

    Flow<PagingData<PhotoItem>> createFilteredPagingFlow();

    Observable<PagingData<PhotoItem>> createFilteredPagingObservable();

    /**
     * A kotlin LongRange includes both of its ends, so a section of 100..200 covers the values 100
     * and 200 themselves.
     */
    Observable<List<PhotoItem>> createFilteredSectionPhotosObservable(LongRange section);

    Observable<TimelineSummary> createLocalSummaryObservable();

    Observable<List<YearSectionInfo>> createMonthlySectionsGroupedByYearsObservable();

    Flow<List<FaceItem>> createPhotoFacesFlow(long photoId);

    Observable<List<PhotoItem>> createSectionPhotosObservable(LongRange section);

    Observable<List<PhotoItem>> createSectionTrashedPhotosObservable(LongRange section);

    Observable<List<PhotoKitDto>> createTimelineItemsObservableByBackendIds(List<String> backendIds);

    /**
     * Timeline, trash and filtered paging each come in both a Flow form and an Observable form of
     * PagingData, so coroutine and RxJava callers share one source; face paging has only the Flow
     * form.
     */
    Flow<PagingData<PhotoItem>> createTimelinePagingFlow();

    Observable<PagingData<PhotoItem>> createTimelinePagingObservable();

    Flow<PagingData<PhotoItem>> createTimelineTrashPagingFlow();

    Observable<PagingData<PhotoItem>> createTimelineTrashPagingObservable();

    Observable<List<YearSectionInfo>> createTrashMonthlySectionsGroupedByYearsObservable();

    PhotoMasterEntity getAnyPhotoByAttributeId(long attributeId);

    int getBackendPhotosCount();

    int getBackendTrashPhotosCount();

    PhotoFaceMeta getFaceById(String faceId);

    LocalFileEntity getLocalFileByLocalId(long localId);

    List<String> getMediaBackendIds(List<Long> localIds);

    PhotoAttributeEntity getPhotoAttributeByAutoId(long autoId);

    PhotoAttributeEntity getPhotoAttributeByChecksum(String checksum);

    /**
     * Maybe emits at most one PhotoItem, so a missing photo can complete empty instead of failing.
     */
    Maybe<PhotoItem> getPhotoById(long photoId);

    /**
     * The boxed Long return type lets the result be null, so callers that unbox it to long must
     * check for null first.
     */
    Long getPhotoVideOffsetByPhotoId(long photoId);

    List<String> getPhotosSelfUrlsByIds(List<Long> ids);

    List<PhotoKitDto> getTimelineItemsByBackendIds(List<String> backendIds);

    long insertPhotoAttribute(PhotoAttributeEntity attribute);

    void markBackendTimelineNonExistingPhotosDeleted();

    void markBackendTimelinePhotosNotExist();

    void markBackendTrashNonExistingPhotosDeleted();

    void markBackendTrashPhotosNotExist();

    void markPhotosAsDeletedByIds(List<Long> ids);

    /**
     * These methods take String backend ids, unlike Long-id methods such as
     * markPhotosAsDeletedByIds.
     */
    void markPhotosDeletedPermanentlyByBackendId(List<String> ids);

    void markPhotosRestoredByBackendId(List<String> ids);

    void markTrashPhotosDeletedByOperations(List<PhotoOperationDto> operations);

    void removePhotoFromFavoritesByIds(List<Long> ids);

    /**
     * Takes a Continuation and returns Object, following the Kotlin suspend calling convention.
     * The result may be the suspension marker, and Java callers must supply the continuation
     * themselves.
     */
    Object setTimelineFilter(TimelineFilter timelineFilter, Continuation<? super Unit> continuation);

    void updatePhotosFromBackend(boolean snapshot, boolean showFiles, List<MediaItemDto> photos, LoggerWrapper logger);
}
