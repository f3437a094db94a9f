/*
 * Declares the trash timeline contract, which mixes RxJava Observable and Single with a coroutine
 * Flow and a suspend fetch, so callers can read in either style.
 */
package com.evsatro.sdk.photos.features.timeline.trash

import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.data.PhotoItemContent
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationDeletePhotos
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationEmpty
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationRestoreAll
import com.evsatro.sdk.photos.features.timeline.trash.operations.OperationRestorePhotos
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * Trash view of the timeline: observables and paging for trashed items, and delete, empty and
 * restore calls that each return an operation object; cancelOperation takes a String key.
 */
interface TimelineTrash {
    fun cancelOperation(str: String)

    fun createMonthlySectionsGroupedByYearsObservable(): Observable<List<YearSectionInfo>>

    /**
     * Gives PagingData of PhotoItem as a coroutine Flow, while createPagingObservable gives the
     * same item type as an Observable.
     */
    fun createPagingFlow(): Flow<PagingData<PhotoItem>>

    fun createPagingObservable(): Observable<PagingData<PhotoItem>>

    /**
     * timelineRange is a LongRange, so both of its ends are inclusive by Kotlin's range rules.
     */
    fun createSectionPhotosObservable(timelineRange: LongRange): Observable<List<PhotoItem>>

    fun deletePhotos(list: List<PhotoItem>): OperationDeletePhotos

    fun empty(): OperationEmpty

    /**
     * Unlike the other members, fetch suspends instead of returning an Rx type or a Flow.
     */
    suspend fun fetch()

    fun getPhotoContent(photoItem: PhotoItem): Single<PhotoItemContent>

    fun restoreAll(): OperationRestoreAll

    fun restorePhotos(list: List<PhotoItem>): OperationRestorePhotos
}
