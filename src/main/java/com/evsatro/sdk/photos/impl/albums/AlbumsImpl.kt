/*
 * Builds the album feature for one account scope by handing every call to a database repository,
 * the network repository or a newly created operation object. Reads and live queries go straight
 * to one database repository, picked once from isFamily when the object is built. Writes and
 * server fetches are created through each operation's create factory, with this object as
 * operationBuffer plus the shared network, session manager and logger. Album types from callers
 * pass through replaceFakeBackendTypes or mapToNonFakeBackendType before they reach a repository,
 * except in fetchAlbums, where the list is passed as given.
 */
package com.evsatro.sdk.photos.impl.albums

import android.net.Uri
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.features.Feature
import com.evsatro.sdk.photos.features.albums.Albums
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.features.albums.data.AlbumsSummary
import com.evsatro.sdk.photos.features.albums.data.AlbumsSummaryQuery
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.albums.operations.OperationAddPhotos
import com.evsatro.sdk.photos.impl.albums.operations.OperationCreateAlbum
import com.evsatro.sdk.photos.impl.albums.operations.OperationDeleteAlbums
import com.evsatro.sdk.photos.impl.albums.operations.OperationDeletePhotos
import com.evsatro.sdk.photos.impl.albums.operations.OperationEditAlbum
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchAlbumContent
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchAlbums
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchAlbumsSharedWithMe
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchFavoriteAlbum
import com.evsatro.sdk.photos.impl.albums.operations.OperationFetchSeasonalAlbums
import com.evsatro.sdk.photos.impl.albums.operations.create
import com.evsatro.sdk.photos.impl.albums.operations.internal.AddPhotosToAlbum
import com.evsatro.sdk.photos.impl.albums.operations.internal.DeleteAlbumLocally
import com.evsatro.sdk.photos.impl.albums.operations.internal.DeletePhotosFromAlbumLocally
import com.evsatro.sdk.photos.impl.albums.operations.internal.create
import com.evsatro.sdk.photos.impl.albums.repositories.database.AlbumsDatabaseRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumsNetworkRepository
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.photos.impl.albums.utils.ExtensionsKt.mapToNonFakeBackendType
import com.evsatro.sdk.photos.impl.albums.utils.ExtensionsKt.replaceFakeBackendTypes
import com.evsatro.sdk.photos.impl.upload.UploadManager
import kotlin.ranges.LongRange

internal class AlbumsImpl(
	private val isFamily: Boolean,
	override val featureTag: String,
	private val personalDatabase: AlbumsDatabaseRepository,
	private val familyDatabase: AlbumsDatabaseRepository,
	private val network: AlbumsNetworkRepository,
	private val uploadManager: UploadManager,
	private val sessionManager: SessionManager,
	private val logger: LoggerWrapper,
) : Feature(), Albums, AlbumsInternal {

	/**
	 * Fixed for the object's lifetime, so each read and each single-database operation works on
	 * the same scope; addPhotos and createAlbum get both repositories instead of this one.
	 */
	private val database: AlbumsDatabaseRepository = if (isFamily) {
		familyDatabase
	} else {
		personalDatabase
	}

	/**
	 * Forwards the id to the inherited cancel; every operation built in this class is given this
	 * object as its operationBuffer.
	 */
	override fun cancelOperation(operationId: String) {
		cancel(operationId)
	}

	/**
	 * The id set becomes a list in the set's iteration order, and withSync is handed over as
	 * ownerFlow; both databases are passed so the operation gets the personal and the family store
	 * together with isFamily.
	 */
	override fun addPhotos(
		albumId: String,
		mediaIds: Set<Long>,
		mediaUris: List<Uri>,
		withSync: Boolean
	): OperationAddPhotos =
		OperationAddPhotos.create(
			isFamily = isFamily,
			albumId = albumId,
			photosIds = mediaIds.toList(),
			mediaUris = mediaUris,
			ownerFlow = withSync,
			network = network,
			personalDatabase = personalDatabase,
			familyDatabase = familyDatabase,
			uploadManager = uploadManager,
			operationBuffer = this,
			sessionManager = sessionManager,
			logger = logger.createChild(TAG)
		)

	/**
	 * The created operation is not returned, so callers cannot cancel it by reference; unlike the
	 * public operations it gets the plain logger, not a child tagged with TAG.
	 */
	override fun addPhotosToAlbum(albumId: String, photoLinks: List<String>) {
		AddPhotosToAlbum.create(
			albumId = albumId,
			photosLinks = photoLinks,
			network = network,
			database = database,
			operationBuffer = this,
			sessionManager = sessionManager,
			logger = logger,
		)
	}

	/**
	 * isFamily goes in as forPublic and sync as forPrivate, so the two flags come from different
	 * sources; the type is mapped before creation, and mediaIds stays a Set here, unlike in
	 * addPhotos.
	 */
	override fun createAlbum(
		name: String,
		type: AlbumType,
		mediaIds: Set<Long>,
		mediaUris: List<Uri>,
		sync: Boolean
	): OperationCreateAlbum =
		OperationCreateAlbum.create(
			forPublic = isFamily,
			forPrivate = sync,
			albumName = name,
			albumType = mapToNonFakeBackendType(type),
			mediaIds = mediaIds,
			mediaUris = mediaUris,
			uploadManager = uploadManager,
			network = network,
			personalDatabase = personalDatabase,
			familyDatabase = familyDatabase,
			operationBuffer = this,
			sessionManager = sessionManager,
			logger = logger.createChild(TAG)
		)

	/**
	 * Live queries below return whatever the chosen repository returns, with no session check and
	 * no network call.
	 */
	override fun createAlbumContentFlow(albumId: String, limit: Int) =
		database.createAlbumContentFlow(albumId, limit)

	override fun createAlbumItemFlow(albumId: String) =
		database.createAlbumFlowById(albumId)

	/**
	 * Type lists are replaced before the query so the repository sees the same types it stores;
	 * limit and offset, including a null offset, pass through unchanged.
	 */
	override fun createAlbumsFlow(albumTypes: List<AlbumType>, limit: Int, offset: Int?) =
		database.createAlbumsFlow(replaceFakeBackendTypes(albumTypes), limit, offset)

	override fun createMonthlySectionsGroupedByYearsFlow(albumId: String) =
		database.getMonthlySectionsGroupedByYearsFlow(albumId)

	override fun createPagingAlbumContentFlow(albumId: String) =
		database.createPagingAlbumContentFlow(albumId)

	override fun createPagingAlbumContentObservable(albumId: String) =
		database.createPagingAlbumContentObservable(albumId)

	override fun createPagingAlbumsFlow(albumTypes: List<AlbumType>, limit: Int, offset: Int?) =
		database.createPagingAlbumsFlow(replaceFakeBackendTypes(albumTypes), limit, offset)

	override fun createPagingAlbumsFlowFilteredByViewed(
		albumTypes: List<AlbumType>,
		filterViewed: Boolean
	) =
		database.createPagingAlbumsFlowFilteredByViewed(
			replaceFakeBackendTypes(albumTypes),
			// filtering the viewed ones out leaves the albums not viewed yet
			!filterViewed
		)

	/**
	 * These paging queries take no type list, so no type replacement happens on this path.
	 */
	override fun createPagingAlbumsObservable() =
		database.createPagingAlbumsObservable()

	override fun createPagingMemoriesAlbumsFlow(offset: Int?) =
		database.createPagingMemoriesAlbumsFlow(offset)

	override fun createPagingSeasonalAlbumsFlow(offset: Int?) =
		database.createPagingSeasonsAlbumsFlow(offset)

	override fun createPagingSharedAlbumsFlow() =
		database.createPagingSharedAlbumsFlow()

	override fun createPagingSharedWithMeAlbumsFlow() =
		database.createPagingSharedWithMeAlbumsFlow()

	/**
	 * Wraps the single id in a one-element list and builds the same operation that deleteAlbums
	 * builds.
	 */
	override fun deleteAlbum(albumId: String): OperationDeleteAlbums =
		OperationDeleteAlbums.create(
			albumIds = listOf(albumId),
			network = network,
			database = database,
			operationBuffer = this,
			sessionManager = sessionManager,
			logger = logger.createChild(TAG)
		)

	/**
	 * The list is passed as given, so an empty list or duplicate ids reach the operation
	 * unchanged.
	 */
	override fun deleteAlbums(albumIdList: List<String>): OperationDeleteAlbums =
		OperationDeleteAlbums.create(
			albumIds = albumIdList,
			network = network,
			database = database,
			operationBuffer = this,
			sessionManager = sessionManager,
			logger = logger.createChild(TAG)
		)

	/**
	 * Given only the database repository, so this path removes the album from local storage
	 * without a network repository; the created operation is not returned.
	 */
	override fun deleteAlbumLocally(albumId: String) {
		DeleteAlbumLocally.create(
			albumId = albumId,
			databaseRepository = database,
			operationBuffer = this,
			sessionManager = sessionManager,
			logger = logger
		)
	}

	/**
	 * Only each PhotoItem's id is kept, in list order; an empty photo list yields an empty id
	 * list.
	 */
	override fun deletePhotos(
		albumId: String,
		photos: List<PhotoItem>
	): OperationDeletePhotos =
		OperationDeletePhotos.create(
			albumId = albumId,
			photosIds = photos.map { it.id },
			network = network,
			database = database,
			operationBuffer = this,
			sessionManager = sessionManager,
			logger = logger.createChild(TAG)
		)

	/**
	 * The photo ids are handed over as the operation's photoBackendIds, so callers must pass values of
	 * that kind.
	 */
	override fun deletePhotosFromAlbumLocally(albumId: String, photoIds: List<String>) {
		// Unlike deleteAlbumLocally, this local helper also receives the network repository; its
		// result is dropped, as with the other helpers that return Unit.
		DeletePhotosFromAlbumLocally.create(
			albumId = albumId,
			photoBackendIds = photoIds,
			networkRepository = network,
			databaseRepository = database,
			operationBuffer = this,
			sessionManager = sessionManager,
			logger = logger,
		)
	}

	/**
	 * Each nullable argument passes through as null when absent; let maps the type only when one
	 * is given, and the isHidden value is handed over as isViewedByMe unchanged.
	 */
	override fun editAlbum(
		albumId: String,
		name: String?,
		type: AlbumType?,
		isHidden: Boolean?
	): OperationEditAlbum =
		OperationEditAlbum.create(
			albumId = albumId,
			newTitle = name,
			newType = type?.let { mapToNonFakeBackendType(it) },
			isViewedByMe = isHidden,
			network = network,
			database = database,
			operationBuffer = this,
			sessionManager = sessionManager,
			logger = logger.createChild(TAG)
		)

	override fun fetchAlbumContent(albumId: String): OperationFetchAlbumContent =
		OperationFetchAlbumContent.create(
			albumId = albumId,
			network = network,
			database = database,
			operationBuffer = this,
			session = sessionManager,
			logger = logger.createChild(TAG)
		)

	/**
	 * The type list goes to the operation as given, without replaceFakeBackendTypes, unlike the
	 * flow queries above.
	 */
	override fun fetchAlbums(albumTypes: List<AlbumType>): OperationFetchAlbums =
		OperationFetchAlbums.create(
			albumTypes = albumTypes,
			network = network,
			database = database,
			operationBuffer = this,
			session = sessionManager,
			logger = logger.createChild(TAG)
		)

	override fun fetchAlbumsSharedWithMe(): OperationFetchAlbumsSharedWithMe =
		OperationFetchAlbumsSharedWithMe.create(
			network = network,
			database = database,
			operationBuffer = this,
			session = sessionManager,
			logger = logger.createChild(TAG)
		)

	override fun fetchFavoriteAlbum(): OperationFetchFavoriteAlbum =
		OperationFetchFavoriteAlbum.create(
			3,
			network = network,
			database = database,
			operationBuffer = this,
			session = sessionManager,
			logger = logger.createChild(TAG)
		)

	override fun fetchSeasonalAlbums(): OperationFetchSeasonalAlbums =
		OperationFetchSeasonalAlbums.create(
			operationBuffer = this,
			network = network,
			database = database,
			session = sessionManager,
			logger = logger.createChild(TAG)
		)

	/**
	 * Synchronous lookups below read the chosen database directly, with no session check.
	 */
	override fun getAlbumItem(albumId: String) =
		database.getAlbumByIdSingle(albumId)

	override fun getAlbumsSummary(query: AlbumsSummaryQuery): AlbumsSummary =
		database.getAlbumSummary(query)

	override suspend fun getSectionAlbumPhotos(albumId: String, timelineRange: LongRange) =
		database.getSectionAlbumPhotos(albumId, timelineRange)

	/**
	 * True only when the repository finds a row for the id; any null result counts as no album.
	 */
	override fun hasAlbumWithId(albumId: String) =
		database.getAlbumById(albumId) != null

	/**
	 * With no active session the call returns before touching the database, so updates arriving
	 * after logout are dropped; the updated album returned by the repository is ignored.
	 */
	override fun updateAlbum(albumDto: AlbumDto) {
		if (!sessionManager.isSessionActive()) return
		database.updateAlbumAndGet(albumDto)
	}

	companion object {
		/**
		 * Name of the child logger given to each public operation; the local helpers log through
		 * the parent logger instead.
		 */
		private const val TAG = "Albums"
	}
}
