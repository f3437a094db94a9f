/*
 * Reads and writes album sharing data (collaborators and shared links) in the photo database,
 * passing each query to a DAO taken from the database at call time. Reads are single lookups,
 * lists, or Flow and Observable streams that the DAOs produce. Writes are batch upserts: the code
 * inserts the entities and then updates those whose insert result is -1. Writes that touch several
 * tables run inside one database transaction, so their changes go in together.
 */
package com.evsatro.sdk.photos.features.share.repositories.database

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.share.data.CollaboratorItem
import com.evsatro.sdk.photos.features.share.repositories.database.data.SharedLinkMetaDto
import com.evsatro.sdk.photos.features.share.repositories.network.data.SharedLink
import com.evsatro.sdk.photos.features.share.utils.ExtensionsKt.toCollaboratorItem
import com.evsatro.sdk.photos.impl.albums.repositories.database.operators.UpdateAlbumOperator
import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.entities.albums.EntityAlbum
import com.evsatro.sdk.photos.impl.database.entities.share.EntityCollaborator
import com.evsatro.sdk.photos.impl.database.entities.share.EntitySharedLink
import com.evsatro.sdk.photos.impl.network.data.CollaboratorDto
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow

/**
 * Holds only the database, and each method gets a fresh DAO from it, so the class keeps no cache
 * or state of its own.
 */
internal class ShareDatabaseRepositoryImpl(val database: PhotoDatabase) :
    ShareDatabaseRepository {

    // create list

    override fun createCollaboratorEntityListFlow(
        idAlbum: String,
    ): Flow<List<EntityCollaborator>> =
        database.collaboratorDao().getCollaboratorEntityListFlow(idAlbum)

    override fun createCollaboratorEntityListObservable(
        idAlbum: String,
    ): Observable<List<EntityCollaborator>> =
        database.collaboratorDao().getCollaboratorEntityListObservable(idAlbum)

    override fun createSharedLinkEntityListFlow(): Flow<List<EntitySharedLink>> =
        database.sharedLinkDao().getSharedLinkEntityListFlow()

    override fun createSharedLinkEntityListObservable(): Observable<List<EntitySharedLink>> =
        database.sharedLinkDao().getSharedLinkEntityListObservable()

    // delete

    override fun deleteCollaboratorsByIds(
        collaboratorsIds: List<String>,
    ) {
        database.collaboratorDao().deleteCollaboratorsByIdList(collaboratorsIds)
    }

    override fun deleteSharedLinksByAlbumIds(
        albumIds: List<String>,
    ) {
        database.sharedLinkDao().apply {
            // Both deletes run on the shared-link DAO, which is the apply receiver, and inside one
            // transaction, so an album's link and its collaborators are removed together.
            database.runInTransaction {
                deleteSharedLinksForAlbums(albumIds)
                deleteCollaborators(albumIds)
            }
        }
    }

    // get

    override fun getAlbumById(albumId: String): EntityAlbum? {
        return database.albumsDao().getAlbumById(albumId)
    }

    override fun getCollaboratorById(collaboratorId: String): EntityCollaborator? =
        database.collaboratorDao().getCollaboratorById(collaboratorId)

    override fun getCollaboratorEntityList(albumId: String): List<EntityCollaborator> {
        return database.collaboratorDao().getCollaboratorEntityList(albumId)
    }

    override fun getCollaboratorsByIds(
        collaboratorIds: List<String>,
    ): List<EntityCollaborator> =
        database.collaboratorDao().getCollaboratorsByIds(collaboratorIds)

    override fun getSharedLinkByAlbumId(albumId: String): EntitySharedLink? {
        return database.sharedLinkDao().getLinkByAlbumId(albumId)
    }

    override fun getSharedLinksByAlbumIds(
        albumIds: List<String>,
    ): List<EntitySharedLink> =
        database.sharedLinkDao().getLinksByAlbumIds(albumIds)

    // update

    override fun updateAlbumWithSharedLinkAndGet(
        album: AlbumDto, sharedLink: SharedLink?,
    ): AlbumItem {
        // The value of the lambda, the album read back after the writes, is the value the
        // transaction returns.
        return database.runInTransaction {
            // The album row is written first, because the read at the end of this block needs it
            // to exist.
            UpdateAlbumOperator(database).update(album, true)

            if (sharedLink != null) {
                val dao = database.sharedLinkDao()
                val sharedLinkEntity = sharedLink.toSharedLinkEntity(album.id)
                // -1 means the row already exists, so update it instead
                if (dao.insertSharedLinks(sharedLink.toSharedLinkEntity(album.id)) == -1L) {
                    dao.updateSharedLink(sharedLinkEntity)
                }
            }

            // The !! throws if no album kit is found for the id, and the exception aborts the
            // transaction.
            database.albumsDao()
                .getAlbumKitById(album.id)!!.toAlbumItem()
        }
    }

    override fun updateCollaboratorAndGet(
        albumId: String, collaboratorDto: CollaboratorDto,
    ): CollaboratorItem? {
        val dao = database.collaboratorDao()
        val list = listOf(collaboratorDto.toCollaboratorEntity(albumId))
        // The block's last expression, the collaborator read back, becomes the value of the
        // transaction.
        val collaborator = database.runInThrottledTransaction {
            // For a one-element list, an insert result of [-1] sends that entity to update, and a
            // new row id leaves an empty list for update.
            dao.insertCollaborators(list)
                .mapIndexedNotNull { i, v -> if (v == -1L) list[i] else null }.apply {
                    dao.updateCollaborators(this)
                }
            // The read runs after the upsert so the returned item reflects the stored row, and a
            // missing row makes the whole method return null.
            dao.getCollaboratorById(collaboratorDto.id)
        }
        return collaborator?.let { toCollaboratorItem(it) }
    }

    override fun updateCollaborators(collaboratorEntities: List<EntityCollaborator>) {
        val dao = database.collaboratorDao()
        // If inserting [a, b, c] returns [5, -1, 7], only b is passed to updateCollaborators.
        database.runInThrottledTransaction {
            dao.insertCollaborators(collaboratorEntities)
                .mapIndexedNotNull { i, v -> if (v == -1L) collaboratorEntities[i] else null }.apply {
                    dao.updateCollaborators(this)
                }
        }
    }

    override fun updateSharedLink(entitySharedLink: EntitySharedLink) {
        // Wraps the single entity in a list and hands it to the private batch upsert.
        updateSharedLinks(listOf(entitySharedLink))
    }

    override fun updateSharedLinks(
        isForce: Boolean,
        sharedLinkMetaList: List<SharedLinkMetaDto>,
        logger: LoggerWrapper,
    ) {
        val dao = database.collaboratorDao()

        // Only the first entry for each albumId is kept. Given two metas for album "x", the second
        // one is dropped along with its collaborators.
        val sharedLinksMetaListDistinct = sharedLinkMetaList.distinctBy {
            it.albumId
        }
        // A meta with a null sharedLink produces no link entity, but its collaborators are still
        // collected below.
        val sharedLinkEntityList = sharedLinksMetaListDistinct.mapNotNull {
            it.sharedLink?.toSharedLinkEntity(it.albumId)
        }
        val collaboratorEntityList = sharedLinksMetaListDistinct.map {
            it.collaborators.map { dto -> dto.toCollaboratorEntity(it.albumId) }
        }.flatten()

        logger.logV(TAG, "Update shared links. Force mode is $isForce.")

        // The steps run in a fixed order: links are upserted, collaborators are marked,
        // collaborators are upserted, then marked ones are deleted. The helper calls open their
        // own throttled transactions nested in this one.
        database.runInThrottledTransaction {
            updateSharedLinks(sharedLinkEntityList)
            if (isForce) {
                // Only albums that have a link entity are marked, so albums whose meta has a null
                // sharedLink keep their collaborators unmarked.
                dao.markCollaboratorsAsNonExistByAlbumIds(sharedLinkEntityList.map {
                    it.idAlbum
                })
            }
            updateCollaborators(collaboratorEntityList)
            if (isForce) {
                // This call takes no album ids, so which rows it removes is decided entirely by
                // the DAO.
                dao.deleteNonExistingCollaborators()
            }
        }
    }

    /**
     * A private overload chosen by its single list argument. It upserts the link entities: it
     * inserts them all, then updates those whose insert result was -1.
     */
    private fun updateSharedLinks(sharedLinkEntities: List<EntitySharedLink>) {
        val dao = database.sharedLinkDao()
        database.runInThrottledTransaction {
            dao.insertSharedLinks(sharedLinkEntities)
                .mapIndexedNotNull { i, v -> if (v == -1L) sharedLinkEntities[i] else null }.apply {
                    dao.updateSharedLinks(this)
                }
        }
    }

    companion object {
        /**
         * Used as the log tag for the force-mode message in updateSharedLinks.
         */
        private const val TAG = "Database"
    }
}
