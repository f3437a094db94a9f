/*
 * Reads and writes the local node list: paging sources and flows of LocalNodeKit for each parent,
 * sort type and list type, plus suspend calls that save, update, stamp open times on and delete
 * LocalNodeEntity rows.
 */
package com.evsatro.sdk.files.internal.usecase.repo

import androidx.paging.PagingSource
import com.evsatro.sdk.files.data.FileListType
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.data.entity.LocalNodeKit
import com.evsatro.sdk.files.internal.data.entity.LocalNodeWithDownload
import com.evsatro.sdk.files.usecase.FileListUseCase
import kotlinx.coroutines.flow.Flow

interface NodeListRepository {

    /**
     * Pages the nodes under parentId as LocalNodeKit items keyed by Int, in sortType order, for
     * the given listType.
     */
    fun getNodesPagingSource(
        parentId: String,
        sortType: FileListUseCase.SortType,
        listType: FileListType,
    ): PagingSource<Int, LocalNodeKit>

    /**
     * Pages recently opened nodes in sortType order; limit bounds the set, and no parent id is
     * taken.
     */
    fun getRecentOpenedNodesPagingSource(
        sortType: FileListUseCase.SortType,
        limit: Int,
    ): PagingSource<Int, LocalNodeKit>

    /**
     * This returns a Flow directly without suspending, unlike getDownloadStateChangesAsFlow.
     */
    fun getNodesAsFlow(
        parentId: String,
        sortType: FileListUseCase.SortType,
        listType: FileListType,
    ): Flow<List<LocalNodeKit>>

    suspend fun resetOldOpenTimeNodes()

    /**
     * Both the id and the result are nullable, so callers must handle a null node.
     */
    suspend fun getNodeById(id: String?): LocalNodeEntity?

    suspend fun getNodesByIds(ids: List<String>): List<LocalNodeEntity>

    suspend fun saveNode(entity: LocalNodeEntity)

    /**
     * Batch form of saveNode; updateNodes is likewise the batch form of updateNode.
     */
    suspend fun saveNodes(entities: List<LocalNodeEntity>)

    suspend fun updateNode(entity: LocalNodeEntity)

    suspend fun updateNodes(entities: List<LocalNodeEntity>)

    suspend fun updateNodeOpenTime(id: String)

    suspend fun getNodeKitById(id: String): LocalNodeKit?

    suspend fun getRootNodeByShareId(shareId: String): LocalNodeEntity?

    /**
     * This one suspends before handing back the Flow, so it can only be obtained from a coroutine.
     */
    suspend fun getDownloadStateChangesAsFlow(ids: List<String>): Flow<List<LocalNodeWithDownload>>

    suspend fun deleteNodesByIds(ids: List<String>)

    suspend fun deleteNodeById(id: String)

    suspend fun deleteNodesWithActiveUpload()

    suspend fun markNodesForDeletionByParentId(parentId: String)

    suspend fun deleteNotExistingNodes()

    /**
     * This takes no sort type or list type, unlike the other paging sources here.
     */
    fun getTrashedNodesPagingSource(): PagingSource<Int, LocalNodeEntity>
}
