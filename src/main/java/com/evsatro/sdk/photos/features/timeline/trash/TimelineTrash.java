package com.evsatro.sdk.photos.features.timeline.trash;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.paging.PagingData;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItemContent;
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo;
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationDeletePhotos;
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationEmpty;
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationRestoreAll;
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationRestorePhotos;

import kotlin.ranges.LongRange;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlinx.coroutines.flow.Flow;

/**
 * Trash view of the timeline: observables and paging for trashed items, and delete, empty and
 * restore calls that each return an operation object; cancelOperation takes a String key.
 */
public interface TimelineTrash {
    void cancelOperation(String str);

    Observable<List<YearSectionInfo>> createMonthlySectionsGroupedByYearsObservable();

    Flow<PagingData<PhotoItem>> createPagingFlow();

    Observable<PagingData<PhotoItem>> createPagingObservable();

    Observable<List<PhotoItem>> createSectionPhotosObservable(LongRange timelineRange);

    OperationDeletePhotos deletePhotos(List<PhotoItem> list);

    OperationEmpty empty();

    Object fetch(Continuation<? super Unit> continuation);

    Single<PhotoItemContent> getPhotoContent(PhotoItem photoItem);

    OperationRestoreAll restoreAll();

    OperationRestorePhotos restorePhotos(List<PhotoItem> list);
}
