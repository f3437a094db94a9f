/*
 * Declares the reactive network contract for the photo timeline: editing items, reading the
 * summary, item pages, single items and their content, trash operations, duplicates, faces,
 * extensions, global operations and client media events. Each method takes a LoggerWrapper as its
 * last parameter and returns an RxJava Single, except postMediaEvent, which returns a Flowable of
 * Unit. Some calls come as a First method taking filters and a Next method taking a URL, or as two
 * overloads that differ in paging arguments.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.network

import kotlin.Unit
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.timeline.data.OperationResult
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.ClientEventsCreateRequest
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.FaceListDto
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.GlobalOperationCreateRequest
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.PhotoExtensionContent
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.PhotoExtensionDto
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.PhotoExtensionsDto
import com.evsatro.sdk.photos.impl.network.data.MediaItemContentDto
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import com.evsatro.sdk.photos.impl.network.data.PhotoDuplicateListDto
import com.evsatro.sdk.photos.impl.network.data.PhotoItemListDto
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationListDto
import com.evsatro.sdk.photos.impl.network.data.PhotosSummaryDto
import io.reactivex.subjects.PublishSubject
import io.reactivex.Flowable
import io.reactivex.Single

internal interface TimelineNetworkRepository {
    /**
     * The defaulted sourcesType and isWaitForOperationsToComplete come before the required
     * isPostToTrashOperations and logger. A caller that skips the defaults must pass those by name.
     */
    fun editPhotos(
        profileId: String,
        action: String,
        photoSourceUrls: List<String>,
        sourcesType: String = "item",
        isPostToTrashOperations: Boolean,
        isWaitForOperationsToComplete: Boolean = false,
        logger: LoggerWrapper,
    ): Single<OperationResult>

    /**
     * Unlike the overload above, this one takes no profileId. The same rule about naming
     * isPostToTrashOperations and logger applies.
     */
    fun editPhotos(
        action: String,
        photoSourceUrls: List<String>,
        sourcesType: String = "item",
        isPostToTrashOperations: Boolean,
        isWaitForOperationsToComplete: Boolean = false,
        logger: LoggerWrapper,
    ): Single<OperationResult>

    /**
     * Takes no user or profile id, while the matching TimelineService.getPhotosSummary needs a
     * userId path value.
     */
    fun getPhotoSummary(
        logger: LoggerWrapper,
    ): Single<PhotosSummaryDto>

    /**
     * A null updatedGt fits the nullable updated__gt query on TimelineService.getPhotosFirst, and
     * Retrofit leaves a null query out of the URL.
     */
    fun getPhotoFirst(
        limit: Int,
        updatedGt: Long?,
        logger: LoggerWrapper,
    ): Single<PhotoItemListDto>

    /**
     * Has no limit, unlike getPhotoFirst; the nullable suggestionIds and type match optional
     * queries of TimelineService.getPhotosFirst.
     */
    fun readPhotoItems(
        client: Boolean,
        updatedGt: Long?,
        suggestionIds: List<String>?,
        type: String?,
        logger: LoggerWrapper,
    ): Single<PhotoItemListDto>

    fun getPhotoContent(
        photoUuid: String,
        logger: LoggerWrapper,
    ): Single<MediaItemContentDto>

    fun getPhotoById(
        photoBackendId: String,
        logger: LoggerWrapper,
    ): Single<MediaItemDto>

    /**
     * Opens a filtered page of trash operations; getTrashPhotoOperationsNext takes only a URL, so
     * later pages get no separate filter arguments.
     */
    fun getTrashPhotoOperationsFirst(
        limit: Int,
        createdGte: Long,
        state: String,
        logger: LoggerWrapper,
    ): Single<PhotoOperationListDto>

    fun getTrashPhotoOperationsNext(
        url: String,
        logger: LoggerWrapper,
    ): Single<PhotoOperationListDto>

    fun getTrashedPhotoContent(
        photoUuid: String,
        logger: LoggerWrapper,
    ): Single<MediaItemContentDto>

    fun getPhotoDuplicates(
        photoUuid: String,
        logger: LoggerWrapper,
    ): Single<PhotoDuplicateListDto>

    /**
     * Paged overload whose offset and limit match the queries of the path-based
     * TimelineService.getPhotoFaces.
     */
    fun getPhotosFaces(
        faceUuid: String,
        offset: Int,
        limit: Int,
        logger: LoggerWrapper,
    ): Single<FaceListDto>

    /**
     * Takes no offset or limit; the service also has a getPhotoFaces that takes only a full URL.
     */
    fun getPhotosFaces(
        faceUuid: String,
        logger: LoggerWrapper,
    ): Single<FaceListDto>

    fun getFacePhotos(
        faceUuid: String,
        logger: LoggerWrapper,
    ): Single<PhotoItemListDto>

    fun getExtensions(
        photoUuid: String,
        logger: LoggerWrapper,
    ): Single<PhotoExtensionsDto>

    fun getExtension(
        photoUuid: String,
        logger: LoggerWrapper,
    ): Single<PhotoExtensionDto>

    fun getExtensionContent(
        photoUuid: String,
        logger: LoggerWrapper,
    ): Single<PhotoExtensionContent>

    /**
     * isSafeMode defaults to true but sits before the required logger, so a caller that omits it
     * must pass logger by name.
     */
    fun executeGlobalOperation(
        operation: GlobalOperationCreateRequest,
        isSafeMode: Boolean = true,
        logger: LoggerWrapper,
    ): Single<OperationResult>

    /**
     * Takes many requests and a PublishSubject of Long and answers with a Flowable, while
     * TimelineService.postClientEvents sends one ClientEventsCreateRequest per call.
     */
    fun postMediaEvent(
        items: Iterable<ClientEventsCreateRequest>,
        subject: PublishSubject<Long>,
        logger: LoggerWrapper,
    ): Flowable<Unit>
}
