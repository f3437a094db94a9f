/*
 * Wraps a Retrofit TimelineService to run photo timeline reads, photo edits, global operations and
 * media event posting, and exposes each as an Rx stream. Every public method first calls
 * createService with the caller's logger, so each call gets its own OkHttp client and service
 * instance. Most methods then resolve the profile id from the credential repository for the
 * isFamily flag and hand both to one service endpoint. Edits and global operations can either wait
 * for the server operations to finish, through the Single.create callbacks in the operations
 * package, or return at once with a summary. The only state shared between calls is the three
 * constructor dependencies.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.network

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.photos.features.timeline.data.OperationResult
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.ClientEventsCreateRequest
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.FaceListDto
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.GlobalOperationCreateRequest
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.PhotoExtensionContent
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.PhotoExtensionDto
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.PhotoExtensionsDto
import com.evsatro.sdk.photos.features.timeline.reposotory.network.operations.MediaEventPost
import com.evsatro.sdk.photos.features.timeline.reposotory.network.operations.WaitForGlobalOperationOnSubs
import com.evsatro.sdk.photos.features.timeline.reposotory.network.operations.WaitForOperationsOnSubs
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.network.data.MediaItemContentDto
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import com.evsatro.sdk.photos.impl.network.data.PhotoDuplicateListDto
import com.evsatro.sdk.photos.impl.network.data.PhotoItemListDto
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationCreateRequest
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationDto
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationListDto
import com.evsatro.sdk.photos.impl.network.data.PhotosSummaryDto
import com.evsatro.sdk.photos.impl.network.withRetry
import com.evsatro.sdk.photos.impl.utils.StringUtilKt.excludeJwt
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

internal class TimelineNetworkRepositoryImpl(
    private val isFamily: Boolean,
    private val credentialRepository: PhotosCredentialRepository,
    private val networkManager: NetworkManager,
) : TimelineNetworkRepository {

    /**
     * Builds a new OkHttp client and Retrofit instance on every call, so interceptors and the
     * timeout apply per repository call and nothing is cached between calls. The authentication
     * interceptor is added before the logging interceptor, so it runs first on each outgoing
     * request.
     */
    private fun createService(logger: LoggerWrapper): TimelineService {
        val loggingInterceptor = networkManager.createHttpLoggingInterceptor { msg ->
            logger.logV(TAG, msg)
        }.apply {
            // BASIC level writes only request and response lines to logger.logV under TAG.
            level = HttpLoggingInterceptor.Level.BASIC
        }

        val okHttpClient = networkManager.createHttpClientBuilder().run {
            addInterceptor(networkManager.authenticationInterceptor)
            addInterceptor(loggingInterceptor)
            // Only the read timeout is overridden here; connect and write timeouts stay as the
            // builder from networkManager sets them.
            readTimeout(30, TimeUnit.SECONDS)
            build()
        }

        val retrofit = networkManager.createRetrofitBuilder().run {
            // The RxJava2 adapter lets TimelineService methods return Single, which every method
            // below relies on.
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            client(okHttpClient)
            build()
        }

        return retrofit.run {
            create(TimelineService::class.java)
        }
    }

    /**
     * Creates the global operation with retries, then either waits for it to finish through
     * WaitForGlobalOperationOnSubs or completes at once with OperationResult.default().
     */
    override fun executeGlobalOperation(request: GlobalOperationCreateRequest, isWaitForOperationsToComplete: Boolean, logger: LoggerWrapper): Single<OperationResult> {
        val service = createService(logger)
        // The not-null assertion runs when the method is called, not on subscription, so a missing
        // profile id throws here instead of reaching the Single's error path.
        val profileId = credentialRepository.getProfileId(isFamily)!!
        return service.createGlobalOperation(profileId, request).withRetry().flatMap { operation ->
            if (isWaitForOperationsToComplete) {
                Single.create(
                    WaitForGlobalOperationOnSubs(
                        isFamily,
                        operation,
                        credentialRepository,
                        service,
                        logger,
                    )
                )
            } else {
                Single.just(
                    OperationResult.default()
                )
            }
        }
    }

    /**
     * Overload for callers that already know the profile id; the credential repository is not
     * consulted.
     */
    override fun editPhotos(
        profileId: String,
        action: String,
        photoSourceUrls: List<String>,
        sourcesType: String,
        isPostToTrashOperations: Boolean,
        isWaitForOperationsToComplete: Boolean,
        logger: LoggerWrapper
    ): Single<OperationResult> {
        return editPhotosInternal(
            profileId = profileId,
            action = action,
            photoSourceUrls = photoSourceUrls,
            sourcesType = sourcesType,
            isPostToTrashOperations = isPostToTrashOperations,
            isWaitForOperationsToComplete = isWaitForOperationsToComplete,
            logger = logger,
        )
    }

    /**
     * Overload that resolves the profile id for isFamily at call time and throws at once if it is
     * null.
     */
    override fun editPhotos(
        action: String,
        photoSourceUrls: List<String>,
        sourcesType: String,
        isPostToTrashOperations: Boolean,
        isWaitForOperationsToComplete: Boolean,
        logger: LoggerWrapper
    ): Single<OperationResult> {
        val profileId = credentialRepository.getProfileId(isFamily)!!
        return editPhotosInternal(
            profileId = profileId,
            action = action,
            photoSourceUrls = photoSourceUrls,
            sourcesType = sourcesType,
            isPostToTrashOperations = isPostToTrashOperations,
            isWaitForOperationsToComplete = isWaitForOperationsToComplete,
            logger = logger,
        )
    }

    /**
     * Splits the URLs into chunks of 100 and sends one request per chunk, at most 4 in flight. For
     * example, 250 URLs give chunks of 100, 100 and 50, so 3 requests run together. With
     * delayErrors set to false, the first failing chunk fails the whole Single and the rest are
     * cancelled. flatMapSingle emits in completion order, so the collected operations need not
     * match chunk order. An empty URL list sends no request, so either an empty list reaches the
     * waiter or the result is SUCCESS with zero ids.
     */
    private fun editPhotosInternal(
        profileId: String,
        action: String,
        photoSourceUrls: List<String>,
        sourcesType: String,
        isPostToTrashOperations: Boolean,
        isWaitForOperationsToComplete: Boolean,
        logger: LoggerWrapper
    ): Single<OperationResult> {
        val service = createService(logger)
        // Send the URLs in chunks of 100, at most 4 requests at a time
        return Flowable.fromIterable(photoSourceUrls.chunked(100))
            .flatMapSingle({ urlChunk ->
                service.run {
                    // isPostToTrashOperations picks the trash endpoint over the regular one; the
                    // same flag is passed to WaitForOperationsOnSubs below.
                    if (isPostToTrashOperations) {
                        editTrashPhotoItems(
                            profileId,
                            body = PhotoOperationCreateRequest(
                                action = action,
                                sources = urlChunk,
                                sourcesType = sourcesType,
                            )
                        )
                    } else {
                        editPhotoItems(
                            profileId,
                            body = PhotoOperationCreateRequest(
                                action = action,
                                sources = urlChunk,
                                sourcesType = sourcesType,
                            )
                        )
                    }
                }.withRetry()
            }, false, 4)
            .collect({ mutableListOf<PhotoOperationDto>() }) { list, operation ->
                list.add(operation!!)
            }
            .flatMap { operations ->
                if (isWaitForOperationsToComplete) {
                    // The waiter gets the same service and profile id that sent the edits, so its
                    // polling uses the same client setup.
                    Single.create(
                        WaitForOperationsOnSubs(
                            profileId,
                            isPostToTrashOperations,
                            operations,
                            service,
                            logger,
                        )
                    )
                } else {
                    // Counts the item ids found in the operation outputs, skipping operations with
                    // no outputs and outputs with no detail or itemId. The reported count can
                    // therefore be lower than the number of URLs sent.
                    val ids = operations.flatMap { operation ->
                        operation.outputs?.mapNotNull { it.detail?.itemId } ?: emptyList()
                    }
                    Single.just(
                        OperationResult(
                            OperationResult.Code.SUCCESS,
                            ids.size,
                            ids,
                        )
                    )
                }
            }
    }

    /**
     * Fetches one media item by backend id under the resolved profile, with no retry.
     */
    override fun getPhotoById(photoBackendId: String, logger: LoggerWrapper): Single<MediaItemDto> {
        val service = createService(logger)
        val profileId = credentialRepository.getProfileId(isFamily)!!
        return service.getPhotoById(profileId, photoBackendId)
    }

    /**
     * Returns the server's duplicate list for one photo; no retry is applied.
     */
    override fun getPhotoDuplicates(photoId: String, logger: LoggerWrapper): Single<PhotoDuplicateListDto> {
        val service = createService(logger)
        val profileId = credentialRepository.getProfileId(isFamily)!!
        return service.getPhotoDuplicateList(profileId, photoId)
    }

    /**
     * Unlike readPhotoItems, the page size comes from the caller and no retry or JWT stripping is
     * applied.
     */
    override fun getPhotoFirst(
        pageSize: Int,
        cursor: Long?,
        logger: LoggerWrapper
    ): Single<PhotoItemListDto> {
        val service = createService(logger)
        val profileId = credentialRepository.getProfileId(isFamily)!!
        return service.getPhotosFirst(profileId, pageSize, cursor)
    }

    /**
     * Fetches the profile's photo summary as a single request.
     */
    override fun getPhotoSummary(logger: LoggerWrapper): Single<PhotosSummaryDto> {
        val service = createService(logger)
        val profileId = credentialRepository.getProfileId(isFamily)!!
        return service.getPhotosSummary(profileId)
    }

    /**
     * Delegates batching and posting to MediaEventPost, which also gets the network monitor. The
     * force-post subject is turned into a Flowable with LATEST backpressure, so if force requests
     * arrive faster than they are consumed, only the newest waiting one is kept.
     */
    override fun postMediaEvent(
        eventStorage: Iterable<ClientEventsCreateRequest>,
        forcePostEventsSubject: PublishSubject<Long>,
        logger: LoggerWrapper
    ): Flowable<Unit> {
        val service = createService(logger)
        val profileId = credentialRepository.getProfileId(isFamily)!!

        val flowable = MediaEventPost.run {
            createFlowable(
                eventStorage,
                profileId,
                service,
                forcePostEventsSubject.toFlowable(BackpressureStrategy.LATEST),
                networkManager.networkMonitor,
                logger,
            )
        }
        return flowable
    }

    /**
     * Picks one of four endpoints: trash or regular, and first page or next page. A first page
     * always asks for 500 items from the cursor, and only the regular first page passes
     * sourceUrls. A next page follows nextPageUrl as given, ignoring cursor and sourceUrls, and
     * does not need the profile id.
     */
    override fun readPhotoItems(
        isTrash: Boolean,
        cursor: Long?,
        sourceUrls: List<String>?,
        nextPageUrl: String?,
        logger: LoggerWrapper
    ): Single<PhotoItemListDto> {
        val service = createService(logger)
        val request = when {
            nextPageUrl == null -> {
                if (isTrash) {
                    val profileId = credentialRepository.getProfileId(isFamily)!!
                    service.getTrashPhotosFirst(profileId, 500, cursor)
                } else {
                    val profileId = credentialRepository.getProfileId(isFamily)!!
                    service.getPhotosFirst(
                        profileId,
                        500,
                        cursor,
                        sourceUrls
                    )
                }
            }

            else -> {
                if (isTrash) {
                    service.getTrashPhotosNext(nextPageUrl)
                } else {
                    service.getPhotosNext(nextPageUrl)
                }
            }
        }
        // Retries are applied before the rewrite, so the hrefs are changed only once, on the
        // successful response.
        return request.withRetry().flatMap { photoItemList ->
            // Strip the JWT from the preview links
            for (item in photoItemList.embedded.items) {
                // Each of the three preview sizes is handled on its own; a missing link object or
                // null href is skipped.
                item.links?.imagePreview?.href?.let { href ->
                    item.links?.imagePreview?.run {
                        this.href = excludeJwt(href)
                    }
                }
                item.links?.imageMiddle?.href?.let { href ->
                    item.links?.imageMiddle?.run {
                        this.href = excludeJwt(href)
                    }
                }
                item.links?.imageSmall?.href?.let { href ->
                    item.links?.imageSmall?.run {
                        this.href = excludeJwt(href)
                    }
                }
            }
            Single.just(photoItemList)
        }
    }

    /**
     * Reads content from a full query URL, so no profile id is resolved.
     */
    override fun getPhotoContent(
        queryUrl: String,
        logger: LoggerWrapper
    ): Single<MediaItemContentDto> {
        val service = createService(logger)
        return service.getPhotoItemContent(queryUrl)
    }

    /**
     * Trashed items are looked up by item id under the resolved profile instead of by URL.
     */
    override fun getTrashedPhotoContent(
        itemId: String,
        logger: LoggerWrapper
    ): Single<MediaItemContentDto> {
        val service = createService(logger)
        val profileId = credentialRepository.getProfileId(isFamily)!!
        return service.getTrashedPhotoItemContent(profileId, itemId)
    }

    /**
     * The extension getters below each take a full query URL and return the service result
     * unchanged.
     */
    override fun getExtension(
        queryUrl: String,
        logger: LoggerWrapper
    ): Single<PhotoExtensionDto> {
        val service = createService(logger)
        return service.getPhotoExtension(queryUrl)
    }

    override fun getExtensions(
        queryUrl: String,
        logger: LoggerWrapper
    ): Single<PhotoExtensionsDto> {
        val service = createService(logger)
        return service.getPhotoExtensions(queryUrl)
    }

    override fun getExtensionContent(
        queryUrl: String,
        logger: LoggerWrapper
    ): Single<PhotoExtensionContent> {
        val service = createService(logger)
        return service.getPhotoExtensionContent(queryUrl)
    }

    /**
     * Pages faces by offset and limit under the resolved profile; the URL overload below follows a
     * ready-made link instead.
     */
    override fun getPhotosFaces(itemId: String, offset: Int, limit: Int, logger: LoggerWrapper): Single<FaceListDto> {
        val service = createService(logger)
        val profileId = credentialRepository.getProfileId(isFamily)!!
        return service.getPhotoFaces(profileId, itemId, offset = offset, limit = limit)
    }

    /**
     * Used with a URL the server supplied, so no profile id is looked up.
     */
    override fun getPhotosFaces(url: String, logger: LoggerWrapper): Single<FaceListDto> {
        val service = createService(logger)
        return service.getPhotoFaces(url)
    }

    /**
     * Reuses the timeline next-page endpoint for a face's photo list; unlike readPhotoItems,
     * neither retry nor JWT stripping is applied.
     */
    override fun getFacePhotos(url: String, logger: LoggerWrapper): Single<PhotoItemListDto> {
        val service = createService(logger)
        return service.getPhotosNext(url)
    }

    /**
     * First page of trash operations filtered by state, starting from the given cursor.
     */
    override fun getTrashPhotoOperationsFirst(
        pageSize: Int,
        cursor: Long,
        state: String,
        logger: LoggerWrapper
    ): Single<PhotoOperationListDto> {
        val service = createService(logger)
        val profileId = credentialRepository.getProfileId(isFamily)!!
        return service.getTrashPhotoOperationsFirst(
            profileId,
            pageSize,
            cursor,
            state,
        )
    }

    /**
     * Follows the next-page URL from a previous trash operations page.
     */
    override fun getTrashPhotoOperationsNext(
        nextPageUrl: String,
        logger: LoggerWrapper
    ): Single<PhotoOperationListDto> {
        val service = createService(logger)
        return service.getTrashPhotoOperationsNext(nextPageUrl)
    }

    companion object {
        /**
         * Tag for the verbose HTTP log lines written by the interceptor in createService.
         */
        private const val TAG = "Net"
    }
}
