/*
 * Defines the contract for a photo timeline, with no implementation here. Reads come as RxJava
 * streams (Maybe, Single, Observable) or as Kotlin Flow and PagingData, including photos for a
 * LongRange section. Changes such as download, favorites, copy and delete return operation objects
 * rather than finishing inline. Reload calls return Completable, and scan status and uploaded ids
 * are exposed as streams. A mutable filter property sits beside the filtered stream creators.
 */
package com.evsatro.sdk.photos.features.timeline

import android.net.Uri
import androidx.paging.PagingData
import com.evsatro.sdk.photos.features.timeline.data.FaceItem
import com.evsatro.sdk.photos.features.timeline.data.MediaEventType
import com.evsatro.sdk.photos.features.timeline.data.PhotoExtensionType
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.data.PhotoItemContent
import com.evsatro.sdk.photos.features.timeline.data.ScanStatus
import com.evsatro.sdk.photos.features.timeline.data.TimelineFilter
import com.evsatro.sdk.photos.features.timeline.data.YearSectionInfo
import com.evsatro.sdk.photos.features.timeline.foreground.ScanNotificationProvider
import com.evsatro.sdk.photos.features.timeline.operations.OperationAddToFavorites
import com.evsatro.sdk.photos.features.timeline.operations.OperationCopyToAnotherCloud
import com.evsatro.sdk.photos.features.timeline.operations.OperationDeletePhotos
import com.evsatro.sdk.photos.features.timeline.operations.OperationFetchFacePhotos
import com.evsatro.sdk.photos.features.timeline.operations.OperationFetchPhotoFaces
import com.evsatro.sdk.photos.features.timeline.operations.OperationGetPhotoExtension
import com.evsatro.sdk.photos.features.timeline.operations.OperationGetPhotoExtensions
import com.evsatro.sdk.photos.features.timeline.operations.OperationRemoveFromFavorites
import com.evsatro.sdk.photos.features.timeline.operations.download.OperationDownloadPhotos
import com.evsatro.sdk.photos.features.timeline.summary.data.TimelineSummary
import kotlin.ranges.LongRange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface Timeline {

    /**
     * The key is a plain String. Nothing here ties it to a particular operation type.
     */
    fun cancelOperation(key: String)

    fun getPhotoExtensionsByPhotoId(id: Long): OperationGetPhotoExtensions

    fun getPhotoItemById(id: Long): Maybe<PhotoItem>

    fun getPhotoExtensionByPhotoId(
        photoId: Long,
        extensionType: PhotoExtensionType,
    ): OperationGetPhotoExtension

    fun getPhotoContent(photo: PhotoItem): Single<PhotoItemContent>

    /**
     * Unlike the downloadPhotos overloads, this takes no destination and no naming flag.
     */
    fun exportPhotos(photos: List<PhotoItem>): OperationDownloadPhotos

    /**
     * This overload writes to a folder path string; the next one targets a tree Uri. In Kotlin an
     * override cannot redeclare a default, so calls through this interface always get
     * useOriginalName = true when it is omitted.
     */
    fun downloadPhotos(
        photos: List<PhotoItem>,
        destFolderPath: String,
        useOriginalName: Boolean = true
    ): OperationDownloadPhotos

    fun downloadPhotos(
        photos: List<PhotoItem>,
        treeUri: Uri,
        useOriginalName: Boolean = true
    ): OperationDownloadPhotos

    fun addToFavorites(photos: List<PhotoItem>): OperationAddToFavorites

    /**
     * This overload takes a Set of ids, so repeated ids collapse before the call. The overload
     * below takes PhotoItem objects instead.
     */
    fun copyToAnotherCloud(photoFileIds: Set<Long>): OperationCopyToAnotherCloud

    fun copyToAnotherCloud(photos: List<PhotoItem>): OperationCopyToAnotherCloud

    fun removeFromFavorites(photos: List<PhotoItem>): OperationRemoveFromFavorites

    fun deletePhotos(photos: List<PhotoItem>): OperationDeletePhotos

    /**
     * The result comes in two stages. The Single emits once with an Observable, and that inner
     * Observable then emits lists of PhotoItem.
     */
    fun fetchAndGetPhotosObservableByPhotoBackendIds(backendIds: List<String>): Single<Observable<List<PhotoItem>>>

    val monthlySectionsGroupedByYearsObservable: Observable<List<YearSectionInfo>>

    /**
     * A Kotlin LongRange includes both ends. For example, 100..200 covers 100 and 200 as well.
     */
    fun createSectionPhotosObservable(section: LongRange): Observable<List<PhotoItem>>

    /**
     * This has the same two-stage shape as fetchAndGetPhotosObservableByPhotoBackendIds: subscribe
     * to the Single first, then to the Observable it yields.
     */
    fun createObservableForPhotosWithBackendIds(ids: List<String>): Single<Observable<List<PhotoItem>>>

    /**
     * Declared as var, so every implementation must supply both a getter and a setter.
     */
    var filter: TimelineFilter

    fun createFilteredPagingObservable(): Observable<PagingData<PhotoItem>>

    fun createFilteredPagingFlow(): Flow<PagingData<PhotoItem>>

    fun createFilteredSectionPhotosObservable(section: LongRange): Observable<List<PhotoItem>>

    fun createPagingObservable(): Observable<PagingData<PhotoItem>>

    fun createPagingFlow(): Flow<PagingData<PhotoItem>>

    fun createFacePhotosPagingFlow(faceId: String): Flow<PagingData<PhotoItem>>

    fun createFlow(): Flow<List<PhotoItem>>

    fun createSummaryObservable(): Observable<TimelineSummary>

    fun reloadBackend(force: Boolean): Completable

    fun reloadSummary(): Completable

    fun reloadLocal(): Completable

    /**
     * This is a suspend function, so it can only be called from a coroutine or another suspend
     * function.
     */
    suspend fun clearExportCache()

    val scanStatusObservable: Observable<ScanStatus>

    val localScanStatusFlow: Flow<ScanStatus.Status>

    /**
     * SharedFlow is hot. Whether a late collector sees ids emitted earlier depends on the replay
     * the implementation configures.
     */
    val uploadedPhotoItemIdsSharedFlow: SharedFlow<Long>

    fun onMediaEvent(type: MediaEventType, photos: List<PhotoItem>)

    fun forcePostMediaEvents()

    fun getPhotoDuplicates(backendId: String): Single<List<PhotoItem>>

    fun fetchFacePhotos(faceId: String): OperationFetchFacePhotos

    fun fetchPhotoFaces(photoId: Long): OperationFetchPhotoFaces

    fun createPhotoFacesPagingFlow(photoId: Long): Flow<List<FaceItem>>

    /**
     * The parameter is nullable, so null is accepted by this signature.
     */
    fun setScanNotificationProvider(provider: ScanNotificationProvider?)

    fun recheckPermissions(): Boolean
}
