/*
 * Declares the timeline trash API: observable creators for year-grouped section lists, paged data
 * and photos within a range, a content lookup per PhotoItem, a suspending fetch, and delete, empty
 * and restore actions that each return their own operation object.
 */
package com.evsatro.sdk.photos.features.timeline.trash;

import Pb.g_2;

import Sb.c_2;

import androidx.paging.PagingData;

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem;
import com.evsatro.sdk.photos.features.timeline.data.PhotoItemContent;
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo;
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationDeletePhotos;
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationEmpty;
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationRestoreAll;
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationRestorePhotos;

import gc.j_2;

import java.util.List;

import nb.k_2;
import nb.u_2;

import oc.f_2;

public interface TimelineTrash {
    void cancelOperation(String str);

    k_2<List<YearSectionInfo>> createMonthlySectionsGroupedByYearsObservable();

    f_2 createPagingFlow();

    k_2<PagingData> createPagingObservable();

    k_2<List<PhotoItem>> createSectionPhotosObservable(j_2 timelineRange);

    OperationDeletePhotos deletePhotos(List<PhotoItem> list);

    OperationEmpty empty();

    /**
     * This is a Kotlin suspend function as Java sees it: the continuation comes last, and the
     * Object result can be the suspension marker instead of a value.
     */
    Object fetch(c_2<? super g_2> continuation);

    u_2<PhotoItemContent> getPhotoContent(PhotoItem photoItem);

    OperationRestoreAll restoreAll();

    OperationRestorePhotos restorePhotos(List<PhotoItem> list);
}
