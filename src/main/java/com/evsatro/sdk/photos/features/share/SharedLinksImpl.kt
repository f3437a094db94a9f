/*
 * Exposes the sharing feature: each write or fetch call builds an operation through its companion
 * create factory, wired with the share repositories, the session manager, the logger and this
 * object as the operation buffer. Read calls turn the share database's entity streams into public
 * item types, offered both as a coroutine Flow and as an RxJava Observable with the same mapping.
 * cancelOperation finds a registered operation by id and cancels it. For a cancelled photo share,
 * it then hands the photos back to the automatic uploader. getCollaborator and cancelOperation
 * check the session before doing anything.
 */
package com.evsatro.sdk.photos.features.share

import io.reactivex.schedulers.Schedulers
import com.evsatro.sdk.core.exceptions.share.CollaboratorNotFoundException
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionIsNotInitializedException
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.albums.Albums
import com.evsatro.sdk.photos.features.share.data.CollaboratorItem
import com.evsatro.sdk.photos.features.share.data.SharedLinkItem
import com.evsatro.sdk.photos.features.share.operations.OperationDeleteCollaborators
import com.evsatro.sdk.photos.features.share.operations.OperationDeleteSharedLinks
import com.evsatro.sdk.photos.features.share.operations.OperationEditCollaborator
import com.evsatro.sdk.photos.features.share.operations.OperationEditSharedLink
import com.evsatro.sdk.photos.features.share.operations.OperationFetchCollaborators
import com.evsatro.sdk.photos.features.share.operations.OperationFetchSharedLink
import com.evsatro.sdk.photos.features.share.operations.OperationOpenSharedLink
import com.evsatro.sdk.photos.features.share.operations.OperationShareAlbum
import com.evsatro.sdk.photos.features.share.operations.OperationSharePhotos
import com.evsatro.sdk.photos.features.share.operations.create
import com.evsatro.sdk.photos.features.share.repositories.database.ShareDatabaseRepository
import com.evsatro.sdk.photos.features.share.repositories.network.ShareNetworkRepository
import com.evsatro.sdk.photos.features.share.utils.ExtensionsKt.toCollaborator
import com.evsatro.sdk.photos.features.share.utils.ExtensionsKt.toCollaboratorItem
import com.evsatro.sdk.photos.features.share.utils.ExtensionsKt.toSharedLinkItem
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository
import com.evsatro.sdk.photos.impl.upload.UploadManager
import com.evsatro.sdk.photos.upload.data.UploaderType
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The albums repositories are used only by openSharedLink, albumsFeature only by the photo-share
 * operations, and uploadManager only when a photo share is cancelled.
 */
internal class SharedLinksImpl(
    override val featureTag: String,
    private val uploadManager: UploadManager,
    private val albumsFeature: Albums,
    private val albumsNetworkRepository: AlbumsNetworkRepository,
    private val albumsDatabaseRepository: AlbumsDatabaseRepository,
    private val shareNetworkRepository: ShareNetworkRepository,
    private val shareDatabaseRepository: ShareDatabaseRepository,
    private val sessionManager: SessionManager,
    private val logger: LoggerWrapper,
) : Feature(), SharedLinks {

    /**
     * With no active session this returns without cancelling anything. An id with no matching
     * operation is also a no-op. The operation is looked up before cancel so its type and mediaIds
     * are still at hand afterwards.
     */
    override fun cancelOperation(operationId: String) {
        if (!sessionManager.isSessionActive()) return
        get(operationId)?.let { operation ->
            cancel(operationId)

            // Photos of a cancelled share go back to the auto uploader
            when (operation) {
                is OperationSharePhotos -> {
                    // runBlocking makes the calling thread wait until uploadMedia finishes, so
                    // cancelling a photo share returns only after the media has been queued again.
                    runBlocking {
                        uploadManager.uploadMedia(operation.mediaIds, UploaderType.AUTO)
                    }
                }

            }
        }
    }

    /**
     * Each list the database emits is mapped element by element, so an empty entity list becomes
     * an empty collaborator list. Unlike getCollaborator, this has no session check.
     */
    override fun createCollaboratorListFlow(albumId: String): Flow<List<SharedLinkItem.Collaborator>> {
        return shareDatabaseRepository.createCollaboratorEntityListFlow(albumId).map { collaborators ->
            collaborators.map { collaboratorEntity ->
                toCollaborator(collaboratorEntity)
            }
        }
    }

    /**
     * Uses the same toCollaborator mapping as the Flow variant, so both streams emit equal lists
     * for the same database state.
     */
    override fun createCollaboratorListObservable(albumId: String): Observable<List<SharedLinkItem.Collaborator>> {
        return shareDatabaseRepository.createCollaboratorEntityListObservable(albumId).map { collaborators ->
            collaborators.map { collaboratorEntity ->
                toCollaborator(collaboratorEntity)
            }
        }
    }

    /**
     * Shares the given photos, identified by their [PhotoItem.id], with the given
     * [SharedLinkItem.Configuration] and returns the [OperationSharePhotos] doing it.
     */
    override fun createSharedLink(
        photos: List<PhotoItem>,
        configuration: SharedLinkItem.Configuration
    ) = OperationSharePhotos.create(
        mediaIds = photos.map { it.id }.toSet(),
        configuration = configuration,
        albumsFeature = albumsFeature,
        networkRepository = shareNetworkRepository,
        databaseRepository = shareDatabaseRepository,
        operationBuffer = this,
        sessionManager = sessionManager,
        logger = logger
    )


    /**
     * No album filter is passed here, so the stream carries whatever entity list the repository
     * emits, mapped one to one.
     */
    override fun createSharedLinkItemListFlow(): Flow<List<SharedLinkItem>> {
        return shareDatabaseRepository.createSharedLinkEntityListFlow().map { sharedLinks ->
            sharedLinks.map { sharedLinkEntity ->
                toSharedLinkItem(sharedLinkEntity)
            }
        }
    }

    /**
     * Observable counterpart of the Flow above, using the same toSharedLinkItem conversion.
     */
    override fun createSharedLinkItemListObservable(): Observable<List<SharedLinkItem>> {
        return shareDatabaseRepository.createSharedLinkEntityListObservable().map { sharedLinks ->
            sharedLinks.map { sharedLinkEntity ->
                toSharedLinkItem(sharedLinkEntity)
            }
        }
    }

    /**
     * The id list is passed on unchanged, so duplicates are not removed here. This differs from
     * the photo shares, which collapse ids into a set.
     */
    override fun deleteCollaborators(collaboratorIdList: List<String>): OperationDeleteCollaborators {
        return OperationDeleteCollaborators.create(
            collaboratorIds = collaboratorIdList,
            networkRepository = shareNetworkRepository,
            databaseRepository = shareDatabaseRepository,
            operationBuffer = this,
            sessionManager = sessionManager,
            logger = logger,
        )
    }

    /**
     * Shared links are identified by album id, the same key that editSharedLink, fetchSharedLink
     * and createSharedLink(albumId, …) take.
     */
    override fun deleteSharedLinks(albumIds: List<String>): OperationDeleteSharedLinks {
        return OperationDeleteSharedLinks.create(
            albumIds = albumIds,
            networkRepository = shareNetworkRepository,
            databaseRepository = shareDatabaseRepository,
            operationBuffer = this,
            sessionManager = sessionManager,
            logger = logger,
        )
    }

    override fun editCollaborator(
        collaboratorId: String,
        permission: SharedLinkItem.Permission
    ): OperationEditCollaborator {
        // Arguments are positional, so their order must match the parameter order of
        // OperationEditCollaborator.create.
        return OperationEditCollaborator.create(
            collaboratorId,
            permission,
            shareNetworkRepository,
            shareDatabaseRepository,
            this,
            sessionManager,
            logger,
        )
    }

    override fun editSharedLink(
        albumId: String,
        configuration: SharedLinkItem.Configuration
    ): OperationEditSharedLink {
        // Positional arguments as well: album id, configuration, repositories, buffer, session
        // manager, logger.
        return OperationEditSharedLink.create(
            albumId,
            configuration,
            shareNetworkRepository,
            shareDatabaseRepository,
            this,
            sessionManager,
            logger,
        )
    }

    /**
     * Builds the operation that refreshes the album's collaborators. Its results reach callers
     * through createCollaboratorListFlow and createCollaboratorListObservable, which read the same
     * share database repository.
     */
    override fun fetchCollaborators(albumId: String): OperationFetchCollaborators {
        return OperationFetchCollaborators.create(
            albumId,
            shareNetworkRepository,
            shareDatabaseRepository,
            this,
            sessionManager,
            logger,
        )
    }

    override fun fetchSharedLink(albumId: String): OperationFetchSharedLink {
        return OperationFetchSharedLink.create(
            albumId,
            shareNetworkRepository,
            shareDatabaseRepository,
            this,
            sessionManager,
            logger,
        )
    }

    /**
     * The session is checked when this method is called, not when the Single is subscribed. A
     * Single built while the session was active still reads the database later.
     */
    override fun getCollaborator(id: String): Single<CollaboratorItem> {
        return if (sessionManager.isSessionActive()) {
            // The database read runs on the io scheduler at subscription time, not on the caller's
            // thread.
            Single.create { emitter ->
                shareDatabaseRepository.getCollaboratorById(id)?.let { toCollaboratorItem(it) }?.let {
                    // onSuccess returns Unit, so the elvis branch runs only when the lookup or the
                    // conversion yields null. Either case is reported as
                    // CollaboratorNotFoundException carrying the id.
                    emitter.onSuccess(it)
                } ?: emitter.onError(
                    CollaboratorNotFoundException(
                        "Collaborator with id - '$id' was not found in the database",
                        id
                    )
                )
            }.subscribeOn(Schedulers.io())
        } else {
            // With no session, the error is emitted without touching the database.
            Single.error(SessionIsNotInitializedException())
        }
    }

    override fun openSharedLink(sharedLink: String, password: String?): OperationOpenSharedLink {
        // The part after the last '/' is taken, or the whole string if there is none: "a/b/xyz"
        // gives "xyz", "xyz" gives "xyz", and "a/xyz/" gives "", which is then rejected.
        val shareId = sharedLink.substringAfterLast('/', sharedLink)
        // The extracted id is checked for blankness, which also covers blank input. A blank id
        // throws before any operation is created.
        if (shareId.isBlank()) throw IllegalArgumentException("Invalid shared link format! Inputted shared link - '$sharedLink'")

        // This is the only operation here that also receives the albums repositories.
        return OperationOpenSharedLink.create(
            sharedLinkId = shareId,
            password = password,
            networkRepository = shareNetworkRepository,
            databaseRepository = shareDatabaseRepository,
            albumsNetworkRepository = albumsNetworkRepository,
            albumsDatabaseRepository = albumsDatabaseRepository,
            operationBuffer = this,
            sessionManager = sessionManager,
            logger = logger
        )
    }

    /**
     * Same operation as createSharedLink(photos, …), but it takes raw media ids, so callers that
     * already hold the ids skip the PhotoItem mapping.
     */
    override fun shareMedia(
        mediaIds: Set<Long>,
        configuration: SharedLinkItem.Configuration
    ): OperationSharePhotos = OperationSharePhotos.create(
        mediaIds = mediaIds,
        configuration = configuration,
        albumsFeature = albumsFeature,
        networkRepository = shareNetworkRepository,
        databaseRepository = shareDatabaseRepository,
        operationBuffer = this,
        sessionManager = sessionManager,
        logger = logger
    )


    /**
     * The album overload passes no albumsFeature and no media ids. The album is shared by id
     * alone.
     */
    override fun createSharedLink(
        albumId: String,
        configuration: SharedLinkItem.Configuration
    ): OperationShareAlbum {
        return OperationShareAlbum.create(
            albumId = albumId,
            configuration = configuration,
            networkRepository = shareNetworkRepository,
            databaseRepository = shareDatabaseRepository,
            operationBuffer = this,
            sessionManager = sessionManager,
            logger = logger
        )
    }
}
