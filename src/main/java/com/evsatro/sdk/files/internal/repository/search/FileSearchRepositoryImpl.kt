/*
 * Stores the results of a file search in the local Room database and serves them back as paging
 * sources in a chosen order. addToResult maps each network node to a local entity and upserts it,
 * then records a result row for that node's id. clearSearchResult calls the search DAO's
 * deleteAll. getSearchResultPagingSource picks one DAO query per sort type, so adding a sort type
 * needs a matching query here.
 */
package com.evsatro.sdk.files.internal.repository.search

import androidx.room.withTransaction
import com.evsatro.sdk.core.network.services.files.data.NodeSchema
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.data.entity.FileSearchResultEntity
import com.evsatro.sdk.files.internal.di.FilesScope
import com.evsatro.sdk.files.internal.mapper.NodeItemToLocalNodeEntityMapper
import com.evsatro.sdk.files.internal.usecase.repo.FileSearchRepository
import com.evsatro.sdk.files.usecase.FileListUseCase
import javax.inject.Inject

@FilesScope
internal class FileSearchRepositoryImpl @Inject constructor(
    private val database: FileDatabase,
    private val nodeItemMapper: NodeItemToLocalNodeEntityMapper,
) : FileSearchRepository {
    private val dao = database.fileSearchDao()

    /**
     * The whole batch runs in one transaction, so if any mapping or insert throws, the node and
     * result rows already written for this batch roll back.
     */
    override suspend fun addToResult(nodes: List<NodeSchema>) = database.withTransaction {
        nodes.forEach {
            val entity = nodeItemMapper.map(it)
            dao.addOrUpdateNode(entity)
            dao.addFileSearchResult(FileSearchResultEntity(0L, it.id))
        }
    }

    override suspend fun clearSearchResult() {
        dao.deleteAll()
    }

    /**
     * Any sort type without a dedicated branch falls through to the plain getFileSearchResult
     * query.
     */
    override fun getSearchResultPagingSource(sortType: FileListUseCase.SortType) = when (sortType) {
        FileListUseCase.SortType.NAME_ASC_DIR_FIRST -> dao.getFileSearchResultSortedByName()
        FileListUseCase.SortType.CREATED_DESC_DIR_FIRST -> dao.getFileSearchResultCreatedDescDirFirst()
        FileListUseCase.SortType.MODIFIED_DESC_DIR_FIRST -> dao.getFileSearchResultModifiedDescDirFirst()
        FileListUseCase.SortType.TYPE_ASC_DIR_FIRST -> dao.getFileSearchResultTypeAscDirFirst()
        FileListUseCase.SortType.SIZE_DESC_DIR_FIRST -> dao.getFileSearchResultSizeDescDirFirst()
        else -> dao.getFileSearchResult()
    }
}
