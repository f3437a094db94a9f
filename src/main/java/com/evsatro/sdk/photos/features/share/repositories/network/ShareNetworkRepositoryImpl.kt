/*
 * Implements the sharing network repository by turning each call into a Retrofit request on a
 * ShareService built for that call with the caller's logger. Single-link reads and writes are
 * wrapped with withRetry. Batch deletes and collaborator edits walk their input lists one request
 * at a time. Adding and listing collaborators are handed to subscribe handlers that also receive
 * the family flag and the credential repository. Nothing is cached between calls, and the Retrofit
 * requests go out when the returned stream is subscribed.
 */
package com.evsatro.sdk.photos.features.share.repositories.network

import okhttp3.MediaType.Companion.toMediaType
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import com.evsatro.sdk.photos.features.share.repositories.network.data.AddingCollaboratorsResult
import com.evsatro.sdk.photos.features.share.repositories.network.data.EditCollaboratorDto
import com.evsatro.sdk.photos.features.share.repositories.network.data.PublicShareSchema
import com.evsatro.sdk.photos.features.share.repositories.network.data.SharedLink
import com.evsatro.sdk.photos.features.share.repositories.network.data.SharedLinkConfigurationBody
import com.evsatro.sdk.photos.features.share.repositories.network.data.SharedLinkJwtDto
import com.evsatro.sdk.photos.features.share.repositories.network.operations.AddCollaboratorsOnSub
import com.evsatro.sdk.photos.features.share.repositories.network.operations.GetCollaboratorsOnSub
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.network.data.CollaboratorDto
import com.evsatro.sdk.photos.impl.network.withRetry

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

import retrofit2.HttpException
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

internal class ShareNetworkRepositoryImpl(
    private val isFamily: Boolean,
    private val networkManager: NetworkManager,
    private val credentialRepository: PhotosCredentialRepository,
) : ShareNetworkRepository {
    companion object {
        /**
         * Tag for every log line this class writes, both the HTTP traces and the 404 notices.
         */
        private const val TAG = "Net"
    }

    /**
     * Builds a new client and Retrofit service on every call, so each request logs through the
     * caller's logger. Interceptors run in the order added, so the logging interceptor sees
     * requests after the authentication interceptor has handled them. BASIC level logs only request
     * and response lines, without headers or bodies.
     */
    private fun createService(logger: LoggerWrapper): ShareService {
        // The interceptor forwards each log line to the caller's logger at verbose level under the
        // Net tag.
        val httpLoggingInterceptor = networkManager.createHttpLoggingInterceptor { message ->
            logger.logV(TAG, message)
        }.apply { level = HttpLoggingInterceptor.Level.BASIC }

        val okHttpClient = networkManager.createHttpClientBuilder().apply {
            addInterceptor(networkManager.authenticationInterceptor)
            addInterceptor(httpLoggingInterceptor)
        }.build()

        return networkManager.createRetrofitBuilder().apply {
            // create() gives synchronous calls, so each request runs on whatever thread subscribes
            // to the returned stream.
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            client(okHttpClient)
        }.build()
            .create(ShareService::class.java)
    }

    override fun editSharedLink(
        sharedLinkSelfLink: String, body: RequestBody, logger: LoggerWrapper,
    ): Single<SharedLink> {
        // The service is built as soon as this method is called, but the request itself goes out
        // only on subscription; withRetry is applied to the Single that the service returns.
        return with(createService(logger)) {
            editSharedLink(sharedLinkSelfLink, body)
        }.withRetry()
    }

    override fun getSharedLink(
        sharedLinkUrl: String, logger: LoggerWrapper,
    ): Single<SharedLink> {
        return with(createService(logger)) {
            getSharedLink(sharedLinkUrl)
        }.withRetry()
    }

    override fun getPublicShare(
        sharedLinkId: String, logger: LoggerWrapper,
    ): Single<PublicShareSchema> {
        return with(createService(logger)) {
            // The link id is passed to the service's getSharedLinkMeta call, and the result is the
            // public share schema rather than a SharedLink.
            getSharedLinkMeta(sharedLink = sharedLinkId)
        }.withRetry()
    }

    override fun forceCreateSharedLink(
        setShareLink: String,
        configuration: SharedLinkConfigurationBody,
        logger: LoggerWrapper,
    ): Single<SharedLink> {
        return with(createService(logger)) {
            forceCreateSharedLink(setShareLink, configuration)
        }.withRetry()
    }

    override fun getJwtToken(
        tokenLink: String,
        password: String,
        logger: LoggerWrapper,
    ): Single<SharedLinkJwtDto> {
        val service = createService(logger)
        // JSONObject escapes the password, so quotes or backslashes in it cannot break the body,
        // whose only key is password.
        val json = JSONObject().put("password", password).toString()
        val body = RequestBody.create("application/json; charset=utf-8".toMediaType(), json)
        return with(service) {
            getJwtToken(tokenLink, body)
        }.withRetry()
    }

    override fun deleteSharedLinks(
        sharedLinkSelfLinks: List<String>,
        logger: LoggerWrapper,
    ): Completable {
        val service = createService(logger)
        // concatMapCompletable deletes the links strictly one after another, in list order. An
        // empty list completes at once. The first error other than a 404 ends the Completable,
        // which leaves the later links untouched while earlier deletions stay done.
        return Observable.fromIterable(sharedLinkSelfLinks).concatMapCompletable { sharedLinkSelfLink ->
            service.deleteSharedLink(sharedLinkSelfLink)
                // A 404 means the link is already gone, so the deletion counts as done.
                .onErrorComplete { throwable ->
                    if (throwable is HttpException && throwable.code() == 404) {
                        logger.logV(TAG, "Shared link is not exist on backend")
                        true
                    } else {
                        false
                    }
                }
        }
    }

    override fun editCollaborators(
        collaboratorsForEdit: List<EditCollaboratorDto>,
        logger: LoggerWrapper,
    ): Single<List<CollaboratorDto>> {
        val shareService = createService(logger)
        // Edits run one at a time, and toList emits the updated collaborators in the same order as
        // the input. An empty input yields an empty list. A failure that survives withRetry fails
        // the whole Single without undoing edits already applied.
        return Observable.fromIterable(collaboratorsForEdit)
            .concatMapSingle { editCollaboratorDto ->
                shareService.editCollaborator(
                    editCollaboratorDto.selfLink,
                    editCollaboratorDto.permission.value,
                ).withRetry()
            }
            .toList()
    }

    override fun deleteCollaborators(
        collaboratorSelfLinks: List<String>,
        logger: LoggerWrapper,
    ): Completable {
        val service = createService(logger)
        // Follows the same sequential, 404-tolerant pattern as deleteSharedLinks, so any other
        // error stops the remaining deletions.
        return Observable.fromIterable(collaboratorSelfLinks).concatMapCompletable { collaboratorSelfLink ->
            service.deleteSharedLinkCollaborator(collaboratorSelfLink)
                // A 404 means the collaborator is already gone, so the deletion counts as done.
                .onErrorComplete { throwable ->
                    if (throwable is HttpException && throwable.code() == 404) {
                        logger.logV(TAG, "Collaborator not exist on backend")
                        true
                    } else {
                        false
                    }
                }
        }
    }

    override fun addCollaborators(
        albumId: String, collaborators: List<SharedLinkItem.Collaborator>, logger: LoggerWrapper
    ): Single<AddingCollaboratorsResult> {
        // Single.create runs the handler's logic on each subscription, so subscribing twice
        // repeats the work. The service and its client are built once, here, and shared by those
        // runs.
        return AddCollaboratorsOnSub(
            isFamily = isFamily,
            albumId = albumId,
            collaborators = collaborators,
            service = createService(logger),
            credentialRepository = credentialRepository,
            logger = logger,
        ).let { Single.create(it) }
    }

    override fun getCollaborators(
        albumId: String, logger: LoggerWrapper,
    ): Single<List<CollaboratorDto>> {
        // This is built the same way as in addCollaborators, so each subscription runs the handler
        // again with the same service.
        return GetCollaboratorsOnSub(
            albumId = albumId,
            isFamily = isFamily,
            credentialRepository = credentialRepository,
            service = createService(logger),
            logger = logger,
        ).let { Single.create(it) }
    }
}
