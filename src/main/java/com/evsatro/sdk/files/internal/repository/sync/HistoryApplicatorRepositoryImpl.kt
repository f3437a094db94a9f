/*
 * Applies a page of backend history records to the local node table inside one Room transaction.
 * applyHistoryRecords walks the records in list order and sends each one to the changed, created
 * or deleted handler based on its action string. Each handler first looks up the node by id
 * through the same DAO, then writes or removes that row. A missing or already existing row is
 * logged and skipped rather than failing the batch. beginUpdateNodes and endUpdateNodes do nothing
 * in this implementation.
 */
package com.evsatro.sdk.files.internal.repository.sync

import androidx.room.withTransaction
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.core.links.LinksProvider
import com.evsatro.sdk.files.internal.core.sync.repo.HistoryApplicatorRepository
import com.evsatro.sdk.files.internal.data.dao.LocalNodeDao
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.mapper.BackendNodeTypeToNodeEntryTypeMapper
import com.evsatro.sdk.files.internal.mapper.ClientDataDtoToClientDataEmbMapper
import com.evsatro.sdk.files.internal.mapper.FileInfoDtoToFileInfoEmbMapper
import com.evsatro.sdk.files.internal.mapper.StrTimeToMillisMapper
import com.evsatro.sdk.files.internal.mapper.ThumbnailsDtoToInternalThumbnailsMapper
import com.evsatro.sdk.files.internal.rest.dto.HistoryRecordDto
import com.evsatro.sdk.files.internal.rest.dto.HistoryRecordListDto
import com.evsatro.sdk.files.internal.rest.dto.Links
import javax.inject.Inject

internal class HistoryApplicatorRepositoryImpl @Inject constructor(
    private val db: FileDatabase,
    private val backendNodeTypeMapper: BackendNodeTypeToNodeEntryTypeMapper,
    private val clientDataDtoToClientDataEmbMapper: ClientDataDtoToClientDataEmbMapper,
    private val fileInfoDtoToFileInfoEmbMapper: FileInfoDtoToFileInfoEmbMapper,
    private val thumbnailsDtoToInternalThumbnailsMapper: ThumbnailsDtoToInternalThumbnailsMapper,
    private val strTimeToMillisMapper: StrTimeToMillisMapper,
    private val linksProvider: LinksProvider,
    private val logger: LoggerWrapper,
) : HistoryApplicatorRepository {

    companion object {
        private const val TAG = "HistApplierRepo"
    }

    /**
     * Merges one change record into the stored row: each field in changedFields replaces the
     * stored value only when it is non-null, so a null in the record keeps what is already stored.
     */
    private suspend fun applyChanged(dto: HistoryRecordDto, dao: LocalNodeDao) {
        logger.logV(TAG, "Applying $dto")
        val existingNode = dao.getNodeById(dto.nodeId)
        if (existingNode == null) {
            logger.logE(TAG, "Node ${dto.nodeId} not found in the interim table")
            return
        }
        // A record with no changedFields is logged as an error and leaves the row untouched.
        val changed = dto.changedFields
        if (changed == null) {
            logger.logE(TAG, "No changed fields in history record $dto")
            return
        }

        val name = changed.name ?: existingNode.name
        val parentId = changed.parentId ?: existingNode.parentId
        val isTrashed = changed.isTrashed ?: existingNode.isTrashed
        val clientData = changed.clientData?.let { clientDataDtoToClientDataEmbMapper.map(it) }
            ?: existingNode.clientData
        val fileInfo = changed.fileInfo?.let { fileInfoDtoToFileInfoEmbMapper.map(it) }
            ?: existingNode.fileInfo
        // The row's updatedAt becomes the time the history record was created, converted to
        // millis. It is not taken from the node's own modification time.
        val recordCreatedAt = strTimeToMillisMapper.map(dto.recordCreatedAt)
        // Times are taken from the changed client data when present, else from the existing one
        val createdAt = clientData?.createdAt
            ?: existingNode.createdAtOrdered
        val updatedAt = clientData?.modifiedAt
            ?: existingNode.modifiedAtOrdered
        val updatedNode = existingNode.copy(
            name = name,
            parentId = parentId,
            updatedAt = recordCreatedAt,
            isTrashed = isTrashed,
            clientData = clientData,
            fileInfo = fileInfo,
            createdAtOrdered = createdAt,
            modifiedAtOrdered = updatedAt,
        )
        dao.updateNode(updatedNode)
    }

    /**
     * Builds a new row from the record alone. If a row with this id already exists, it is kept as
     * is and only a warning is logged.
     */
    private suspend fun applyCreated(dto: HistoryRecordDto, dao: LocalNodeDao, shareId: String?) {
        logger.logV(TAG, "Applying $dto")
        val existingNode = dao.getNodeById(dto.nodeId)
        if (existingNode != null) {
            logger.logW(TAG, "Node already exists $existingNode")
            return
        }
        // New nodes get the root links for the given share. A null or empty shareId marks the node
        // as the user's own.
        val rootLinks: Links = linksProvider.getRootLinks(shareId)
        val isRoot = shareId.isNullOrEmpty()
        // Falls back to the record's creation time string when the client data has no time. Both
        // strings are converted to millis when the entity is built.
        val createdAt = dto.changedFields?.clientData?.createdAt ?: dto.recordCreatedAt
        val updatedAt = dto.changedFields?.clientData?.modifiedAt ?: dto.recordCreatedAt
        val node = LocalNodeEntity(
            id = dto.nodeId,
            entryType = backendNodeTypeMapper.map(dto.nodeType),
            name = dto.nodeName,
            parentId = dto.nodeParentId,
            links = rootLinks,
            createdAt = strTimeToMillisMapper.map(dto.recordCreatedAt),
            updatedAt = strTimeToMillisMapper.map(dto.recordUpdatedAt),
            isTrashed = dto.changedFields?.isTrashed ?: false,
            isShared = dto.changedFields?.isShared ?: false,
            isMyOwn = isRoot,
            shareId = shareId,
            isExplicitlyTrashed = false,
            clientData = dto.changedFields?.clientData?.let {
                clientDataDtoToClientDataEmbMapper.map(it)
            },
            fileInfo = dto.changedFields?.fileInfo?.let {
                fileInfoDtoToFileInfoEmbMapper.map(it)
            },
            thumbnails = dto.thumbnails?.let {
                thumbnailsDtoToInternalThumbnailsMapper.map(it)
            },
            createdAtOrdered = strTimeToMillisMapper.map(createdAt),
            modifiedAtOrdered = strTimeToMillisMapper.map(updatedAt),
            openTime = 0L,
        )
        dao.insertOrUpdateNode(node)
    }

    /**
     * A delete for an unknown id is logged as an error and nothing is removed.
     */
    private suspend fun applyDeleted(dto: HistoryRecordDto, dao: LocalNodeDao) {
        logger.logV(TAG, "Applying $dto")
        val existingNode = dao.getNodeById(dto.nodeId)
        if (existingNode == null) {
            logger.logE(TAG, "Node ${dto.nodeId} not found in the interim table")
            return
        }
        dao.deleteNodeById(dto.nodeId)
    }

    /**
     * All records in the list are applied in one transaction, so an exception from any mapper or
     * DAO call rolls back every row written by this call.
     */
    override suspend fun applyHistoryRecords(historyDtoList: HistoryRecordListDto, shareId: String?) {
        db.withTransaction {
            val dao = db.localNodeDao()
            // Order matters: for example, a created record followed by a changed record for the
            // same node works, because the created record inserts the row before the change looks
            // it up. An action other than the three handled strings is ignored without logging.
            historyDtoList.embedded.records.forEach { record ->
                when (record.action) {
                    "changed" -> applyChanged(record, dao)
                    "created" -> applyCreated(record, dao, shareId)
                    "deleted" -> applyDeleted(record, dao)
                }
            }
        }
    }

    /**
     * No setup is needed before applying records, because applyHistoryRecords opens its own
     * transaction.
     */
    override suspend fun beginUpdateNodes() {
        // do nothing
    }

    override suspend fun endUpdateNodes() {
        // do nothing
    }
}
