/*
 * Keeps shared-link and collaborator records in the Room database in step with data from the
 * network, and runs DAO calls on the injected IO dispatcher, with multi-step writes inside one
 * transaction. A bulk sync starts from a list of SharedLinkMeta: it is deduplicated by node,
 * mapped into link entities and flattened collaborator entities, and each list is then written
 * with the same pattern of inserting first and updating the rows that were not inserted. In force
 * mode, collaborators of the synced nodes are marked before the collaborator upsert, and whatever
 * is still marked afterwards is deleted. Observers read the tables through the Flows returned
 * straight from the DAOs.
 */
package com.evsatro.sdk.files.internal.repository.share

import androidx.room.withTransaction
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.files.data.Collaborator
import com.evsatro.sdk.files.data.share.CollaboratorItem
import com.evsatro.sdk.files.internal.core.share.data.SharedLinkMeta
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.data.entity.share.CollaboratorEntity
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity
import com.evsatro.sdk.files.internal.di.FilesScope
import com.evsatro.sdk.files.internal.mapper.CollaboratorEntityToCollaboratorItemMapper
import com.evsatro.sdk.files.internal.mapper.SharedLinkDtoToCollaboratorEntityMapper
import com.evsatro.sdk.files.internal.mapper.SharedLinkMetaToEntityMapper
import com.evsatro.sdk.files.internal.usecase.repo.ShareRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Scoped to FilesScope, so all callers inside that scope share one instance and its injected
 * database and dispatcher.
 */
@FilesScope
internal class ShareRepositoryImpl @Inject constructor(
    private val database: FileDatabase,
    private val ioDispatcher: CoroutineDispatcher,
    private val logger: LoggerWrapper,
    private val sharedLinkMetaToEntityMapper: SharedLinkMetaToEntityMapper,
    private val sharedLinkDtoToCollaboratorEntityMapper: SharedLinkDtoToCollaboratorEntityMapper,
    private val collaboratorEntityToCollaboratorItemMapper: CollaboratorEntityToCollaboratorItemMapper,
) : ShareRepository {

    // shared link
    override fun createSharedLinkEntityListFlow(): Flow<List<SharedLinkEntity>> =
        database.sharedLinkDao().getSharedLinkEntityListFlow()

    override suspend fun updateSharedLink(entity: SharedLinkEntity) {
        database.sharedLinkDao().updateSharedLink(entity)
    }

    /**
     * All link and collaborator writes for one sync run inside a single outer transaction, so
     * observers never see links updated without their collaborators.
     */
    override suspend fun updateSharedLinks(
        isForce: Boolean,
        sharedLinkMetaList: List<SharedLinkMeta>
    ) = withContext(ioDispatcher) {
        val collaboratorDao = database.collaboratorDao()
        // one entry per node, the first one wins
        val nodeIds = sharedLinkMetaList
            .distinctBy { it.nodeId }
        // All three lists come from the same deduplicated list, so nodeIdList and
        // sharedLinkEntityList line up with each other index by index.
        val nodeIdList = nodeIds.map { it.nodeId }
        val sharedLinkEntityList = nodeIds.map { sharedLinkMetaToEntityMapper.map(it) }
        // Each meta can yield several collaborators. For example, two nodes with two and three
        // collaborators give a flattened list of five.
        val collaboratorEntitiesLists = nodeIds.map { sharedLinkDtoToCollaboratorEntityMapper.map(it) }
        val collaboratorEntityList = collaboratorEntitiesLists.flatten()

        logger.logV(TAG, "Update shared links. Force mode is $isForce.")
        database.withTransaction {
            // This calls the public list overload, which opens its own withTransaction; that
            // nested call runs within the outer transaction started here.
            updateSharedLinks(sharedLinkEntityList)
            if (isForce) {
                // Marking must come before updateCollaborators and deletion after it. The delete
                // then removes the marked rows that this sync's upsert left marked, and skipping
                // either step keeps collaborators that are missing from the new data.
                collaboratorDao.markCollaboratorsNonExistByNodeIds(nodeIdList)
            }
            updateCollaborators(collaboratorEntityList)
            if (isForce) {
                collaboratorDao.deleteNonExistingCollaborators()
            }
        }
    }

    /**
     * Rows are inserted in a batch. Insert results match the inputs by index, and a result of -1
     * means that entity was not inserted, so it goes into the update batch. For example, results
     * [5, -1, 7] update only the second entity.
     */
    private suspend fun updateSharedLinksInternal(sharedLinkEntities: List<SharedLinkEntity>) {
        val dao = database.sharedLinkDao()
        database.withTransaction {
            val insertResults = dao.insertSharedLinks(sharedLinkEntities)
            val toUpdate = mutableListOf<SharedLinkEntity>()
            for (i in insertResults.indices) {
                val insertResult = insertResults[i]
                val sharedLink = sharedLinkEntities[i]
                if (insertResult == -1L) {
                    toUpdate.add(sharedLink)
                }
            }
            dao.updateSharedLinks(toUpdate)
            // Runs after every upsert, inside the same transaction as the insert and update.
            dao.deleteSharedLinksAndLocalNodes()
        }
    }

    override suspend fun updateSharedLinks(sharedLinkEntities: List<SharedLinkEntity>) = withContext(ioDispatcher) {
        updateSharedLinksInternal(sharedLinkEntities)
    }

    override suspend fun getSharedLinkByNodeId(nodeId: String): SharedLinkEntity? =
        withContext(ioDispatcher) { database.sharedLinkDao().getLinkByNodeId(nodeId) }

    override suspend fun getSharedLinkByeId(shareId: String): SharedLinkEntity? =
        withContext(ioDispatcher) { database.sharedLinkDao().getLinkById(shareId) }

    override suspend fun getSharedLinksByNodeIds(nodeIds: List<String>) =
        withContext(ioDispatcher) { database.sharedLinkDao().getLinksByNodeIds(nodeIds) }

    /**
     * Both deletions commit or roll back together: collaborators first, then the links for the
     * same node ids.
     */
    override suspend fun deleteSharedLinksByNodeIds(nodeIds: List<String>) {
        val dao = database.sharedLinkDao()
        val daoCollaborator = database.collaboratorDao()
        database.withTransaction {
            daoCollaborator.deleteCollaboratorsForNodes(nodeIds)
            dao.deleteSharedLinkForNodes(nodeIds)
        }
    }

    // collaborator
    override fun createCollaboratorEntityListFlow(nodeId: String): Flow<List<CollaboratorEntity>> =
        database.collaboratorDao().getCollaboratorEntityListFlow(nodeId)

    /**
     * The network Collaborator is converted for the given node and upserted like the bulk path. It
     * is then read back by id and mapped to a CollaboratorItem, and the result is null if no row
     * with that id is found.
     */
    override suspend fun updateCollaboratorAndGet(
        nodeId: String,
        collaborator: Collaborator
    ): CollaboratorItem? = withContext(ioDispatcher) {
        val dao = database.collaboratorDao()
        val collaboratorEntityList = listOf(collaborator.toCollaboratorEntity(nodeId))
        val collaboratorEntity = database.withTransaction {
            val insertResults = dao.insertCollaborators(collaboratorEntityList)
            val toUpdate = mutableListOf<CollaboratorEntity>()
            for (i in insertResults.indices) {
                val insertResult = insertResults[i]
                val sharedLink = collaboratorEntityList[i]
                // The variable holds a collaborator despite its name; a -1 result sends it to the
                // update batch.
                if (insertResult == -1L) {
                    toUpdate.add(sharedLink)
                }
            }
            dao.updateCollaborators(toUpdate)

            // Reading back inside the transaction returns the row as just written, rather than any
            // change that commits after it.
            dao.getCollaboratorById(collaborator.id)
        }
        collaboratorEntity?.let {
            collaboratorEntityToCollaboratorItemMapper.map(it)
        }
    }

    /**
     * Same insert-then-update pattern as updateSharedLinksInternal, but with no cleanup delete
     * afterwards. An empty list still opens a transaction, and both batch calls then receive empty
     * lists.
     */
    override suspend fun updateCollaborators(
        collaboratorEntities: List<CollaboratorEntity>
    ) = withContext(ioDispatcher) {
        val dao = database.collaboratorDao()
        database.withTransaction {
            val insertResults = dao.insertCollaborators(collaboratorEntities)
            val toUpdate = mutableListOf<CollaboratorEntity>()
            for (i in insertResults.indices) {
                val insertResult = insertResults[i]
                val collaboratorEntity = collaboratorEntities[i]
                if (insertResult == -1L) {
                    toUpdate.add(collaboratorEntity)
                }
            }
            dao.updateCollaborators(toUpdate)
        }
    }

    override suspend fun getCollaboratorEntityList(nodeId: String) =
        withContext(ioDispatcher) { database.collaboratorDao().getCollaboratorEntityList(nodeId) }

    override suspend fun getCollaboratorById(collaboratorId: String) =
        withContext(ioDispatcher) { database.collaboratorDao().getCollaboratorById(collaboratorId) }

    override suspend fun markSharedWithMeNotExist() {
        withContext(ioDispatcher) { database.sharedLinkDao().markSharedWithMeNotExist() }
    }

    override suspend fun getCollaboratorsByIds(collaboratorIds: List<String>): List<CollaboratorEntity> = withContext(ioDispatcher) {
        database.collaboratorDao().getCollaboratorsByIds(collaboratorIds)
    }

    override suspend fun deleteCollaboratorsByIds(collaboratorsIds: List<String>) {
        withContext(ioDispatcher) {
            database.collaboratorDao().deleteCollaboratorsByIdList(collaboratorsIds)
        }
    }

    /**
     * The nodeId comes from the caller, and firstOpened is stored as firstOpenedAt; all other
     * fields are copied as they are.
     */
    private fun Collaborator.toCollaboratorEntity(nodeId: String) = CollaboratorEntity(
        id = id,
        nodeId = nodeId,
        createdAt = createdAt,
        updatedAt = updatedAt,
        phoneOrEmail = phoneOrEmail,
        permission = permission,
        firstOpenedAt = firstOpened,
        selfLink = selfLink,
    )

    companion object {
        // Log tag used for the force-mode message in updateSharedLinks.
        private const val TAG = "Database"
    }
}
