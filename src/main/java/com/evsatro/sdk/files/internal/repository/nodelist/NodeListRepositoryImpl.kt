/*
 * Serves the node-list repository from the local file database. Each call becomes one call on the
 * database's node DAO, and the class keeps no state besides the injected database. Single and
 * batch writes, lookups and clean-up calls pass their arguments through unchanged. The listing
 * methods first turn a parent id and list type into DAO filter values, then pick one of six DAO
 * queries by sort type. Open times are stamped in wall-clock milliseconds so that
 * resetOldOpenTimeNodes can compare them against a 30-day cutoff.
 */
package com.evsatro.sdk.files.internal.repository.nodelist

import androidx.paging.PagingSource
import com.evsatro.sdk.files.data.FileListType
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.data.entity.LocalNodeKit
import com.evsatro.sdk.files.internal.data.entity.LocalNodeWithDownload
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository
import com.evsatro.sdk.files.usecase.FileListUseCase
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Its only dependency is injected. Every method fetches localNodeDao() when it is called, so this
 * class caches nothing between calls.
 */
internal class NodeListRepositoryImpl @Inject constructor(
    private val db: FileDatabase
) : NodeListRepository {

    /**
     * Unlike updateNode below, which calls the DAO's updateNode, this goes through
     * insertOrUpdateNode. How an id that already exists is handled is decided by the DAO.
     */
    override suspend fun saveNode(entity: LocalNodeEntity) {
        db.localNodeDao().insertOrUpdateNode(entity)
    }

    override suspend fun updateNode(entity: LocalNodeEntity) {
        db.localNodeDao().updateNode(entity)
    }

    override suspend fun deleteNodeById(id: String) {
        db.localNodeDao().deleteNodeById(id)
    }

    override suspend fun deleteNodesByIds(ids: List<String>) {
        db.localNodeDao().deleteNodesByIds(ids)
    }

    /**
     * This is the batch write, and it goes to insertNodes rather than to the insertOrUpdateNode
     * that saveNode uses.
     */
    override suspend fun saveNodes(entities: List<LocalNodeEntity>) {
        db.localNodeDao().insertNodes(entities)
    }

    override suspend fun updateNodes(entities: List<LocalNodeEntity>) {
        db.localNodeDao().updateNodes(entities)
    }

    override suspend fun getNodeKitById(id: String): LocalNodeKit? {
        return db.localNodeDao().getNodeKitById(id)
    }

    /**
     * The id may be null and is handed to the DAO as is. What a null id matches is up to the DAO
     * query.
     */
    override suspend fun getNodeById(id: String?): LocalNodeEntity? {
        return db.localNodeDao().getNodeById(id)
    }

    override suspend fun getNodesByIds(ids: List<String>): List<LocalNodeEntity> {
        return db.localNodeDao().getNodesByIds(ids)
    }

    override fun getTrashedNodesPagingSource(): PagingSource<Int, LocalNodeEntity> {
        return db.localNodeDao().getTrashedNodesPagingSource()
    }

    /**
     * Returns the DAO's Flow directly, with no mapping added. The resulting list changes only when
     * the filter values below or the sort type change.
     */
    override fun getNodesAsFlow(
        parentId: String,
        sortType: FileListUseCase.SortType,
        listType: FileListType
    ): Flow<List<LocalNodeKit>> {
        // Traced examples: SHARED_WITH_ME with parentId "" gives parentId
        // "shared_with_me_root_id", isShared null and isMyOwn false. MY_PUBLIC_LINKS with "" gives
        // parentId null, isShared true and isMyOwn true. SEARCH with "" gives parentId null,
        // isShared null and isSearchResult true. Any type with "abc" keeps "abc" and isShared
        // null.
        val isLinkedListType = listType == FileListType.SHARED_WITH_ME
        val isSearchType = listType == FileListType.SEARCH
        val isMyPublicLinksType = listType == FileListType.MY_PUBLIC_LINKS
        // Only the root of MY_PUBLIC_LINKS (empty parent id) pins isShared to true. Every other
        // case passes null for it.
        val overrideIsPublic = if (isMyPublicLinksType && parentId.isEmpty()) true else null
        // An empty parent id means a virtual root: shared root, or no parent filter for links/search
        val overrideParentId = if (parentId.isEmpty() && isLinkedListType) {
            "shared_with_me_root_id"
        } else if (parentId.isEmpty() && (isMyPublicLinksType || isSearchType)) {
            null
        } else {
            parentId
        }

        // Only the DAO method changes with sortType. The filter values worked out above are the
        // same in every branch.
        val flow = when (sortType) {
            FileListUseCase.SortType.NAME_ASC_DIR_FIRST -> {
                // Every branch passes the same four arguments and differs only in the DAO query.
                // isMyOwn is false only for SHARED_WITH_ME.
                db.localNodeDao().getNodesOfParentSortByNameAsFlow(
                    parentId = overrideParentId,
                    isShared = overrideIsPublic,
                    isMyOwn = !isLinkedListType,
                    isSearchResult = isSearchType
                )
            }

            FileListUseCase.SortType.SIZE_DESC_DIR_FIRST -> {
                db.localNodeDao().getNodesOfParentSortBySizeAsFlow(
                    parentId = overrideParentId,
                    isShared = overrideIsPublic,
                    isMyOwn = !isLinkedListType,
                    isSearchResult = isSearchType
                )
            }

            FileListUseCase.SortType.TYPE_ASC_DIR_FIRST -> {
                db.localNodeDao().getNodesOfParentSortByTypeAsFlow(
                    parentId = overrideParentId,
                    isShared = overrideIsPublic,
                    isMyOwn = !isLinkedListType,
                    isSearchResult = isSearchType
                )
            }

            FileListUseCase.SortType.CREATED_DESC_DIR_FIRST -> {
                db.localNodeDao().getNodesOfParentSortByCreatedDateAsFlow(
                    parentId = overrideParentId,
                    isShared = overrideIsPublic,
                    isMyOwn = !isLinkedListType,
                    isSearchResult = isSearchType
                )
            }

            FileListUseCase.SortType.MODIFIED_DESC_DIR_FIRST -> {
                db.localNodeDao().getNodesOfParentSortByModifiedDateAsFlow(
                    parentId = overrideParentId,
                    isShared = overrideIsPublic,
                    isMyOwn = !isLinkedListType,
                    isSearchResult = isSearchType
                )
            }

            else -> {
                // Any sort type not listed above falls through to the query without a sort suffix.
                db.localNodeDao().getNodesOfParentAsFlow(
                    parentId = overrideParentId,
                    isShared = overrideIsPublic,
                    isMyOwn = !isLinkedListType,
                    isSearchResult = isSearchType
                )
            }
        }
        // Empty lists are passed through, so a query that matches nothing emits an empty list. When
        // a parent loses its last child, collectors receive an empty list instead of keeping the
        // last non-empty one.
        return flow
    }

    /**
     * Same sort-to-query mapping as getNodesPagingSource, but with no parent or public filter.
     * Only the user's own opened nodes are paged, at most limit of them.
     */
    override fun getRecentOpenedNodesPagingSource(
        sortType: FileListUseCase.SortType,
        limit: Int,
    ): PagingSource<Int, LocalNodeKit> {
        // The limit value is passed to every branch unchanged.
        return when (sortType) {
            FileListUseCase.SortType.NAME_ASC_DIR_FIRST -> {
                db.localNodeDao().getNodesOfParentPagingSourceSortByName(
                    isMyOwn = true,
                    isOpened = true,
                    limit = limit,
                )
            }

            FileListUseCase.SortType.SIZE_DESC_DIR_FIRST -> {
                db.localNodeDao().getNodesOfParentPagingSourceSortBySize(
                    isMyOwn = true,
                    isOpened = true,
                    limit = limit,
                )
            }

            FileListUseCase.SortType.TYPE_ASC_DIR_FIRST -> {
                db.localNodeDao().getNodesOfParentPagingSourceSortByType(
                    isMyOwn = true,
                    isOpened = true,
                    limit = limit,
                )
            }

            FileListUseCase.SortType.CREATED_DESC_DIR_FIRST -> {
                db.localNodeDao().getNodesOfParentPagingSourceSortByCreatedDate(
                    isMyOwn = true,
                    isOpened = true,
                    limit = limit,
                )
            }

            FileListUseCase.SortType.MODIFIED_DESC_DIR_FIRST -> {
                db.localNodeDao().getNodesOfParentPagingSourceSortByModifiedDate(
                    isMyOwn = true,
                    isOpened = true,
                    limit = limit,
                )
            }

            else -> {
                // Fallback for sort types not named above, with the same isMyOwn, isOpened and
                // limit values as the other branches.
                db.localNodeDao().getNodesOfParentPagingSource(
                    isMyOwn = true,
                    isOpened = true,
                    limit = limit,
                )
            }
        }
    }

    /**
     * Unlike getNodesAsFlow, this remaps an empty parent id only for SHARED_WITH_ME and
     * MY_PUBLIC_LINKS, and it passes no search flag. A SEARCH list with parentId "" therefore
     * reaches the DAO with parentId "".
     */
    override fun getNodesPagingSource(
        parentId: String,
        sortType: FileListUseCase.SortType,
        listType: FileListType,
    ): PagingSource<Int, LocalNodeKit> {
        val isLinkedListType = listType == FileListType.SHARED_WITH_ME
        val isMyPublicLinksType = listType == FileListType.MY_PUBLIC_LINKS
        val overrideIsPublic = if (isMyPublicLinksType && parentId.isEmpty()) true else null
        // This root id string matches the one in getNodesAsFlow and getRootNodeByShareId. All
        // three rely on the same virtual shared root.
        val overrideParentId = if (parentId.isEmpty() && isLinkedListType) {
            "shared_with_me_root_id"
        } else if (parentId.isEmpty() && isMyPublicLinksType) {
            null
        } else {
            parentId
        }

        // Each branch returns a fresh PagingSource from the DAO. A caller that needs a new source
        // after invalidation calls this method again.
        return when (sortType) {
            FileListUseCase.SortType.NAME_ASC_DIR_FIRST -> {
                db.localNodeDao().getNodesOfParentPagingSourceSortByName(
                    parentId = overrideParentId,
                    isShared = overrideIsPublic,
                    isMyOwn = !isLinkedListType,
                )
            }

            FileListUseCase.SortType.SIZE_DESC_DIR_FIRST -> {
                db.localNodeDao().getNodesOfParentPagingSourceSortBySize(
                    parentId = overrideParentId,
                    isShared = overrideIsPublic,
                    isMyOwn = !isLinkedListType,
                )
            }

            FileListUseCase.SortType.TYPE_ASC_DIR_FIRST -> {
                db.localNodeDao().getNodesOfParentPagingSourceSortByType(
                    parentId = overrideParentId,
                    isShared = overrideIsPublic,
                    isMyOwn = !isLinkedListType,
                )
            }

            FileListUseCase.SortType.CREATED_DESC_DIR_FIRST -> {
                db.localNodeDao().getNodesOfParentPagingSourceSortByCreatedDate(
                    parentId = overrideParentId,
                    isShared = overrideIsPublic,
                    isMyOwn = !isLinkedListType,
                )
            }

            FileListUseCase.SortType.MODIFIED_DESC_DIR_FIRST -> {
                db.localNodeDao().getNodesOfParentPagingSourceSortByModifiedDate(
                    parentId = overrideParentId,
                    isShared = overrideIsPublic,
                    isMyOwn = !isLinkedListType,
                )
            }

            else -> {
                db.localNodeDao().getNodesOfParentPagingSource(
                    parentId = overrideParentId,
                    isShared = overrideIsPublic,
                    isMyOwn = !isLinkedListType,
                )
            }
        }
    }

    /**
     * Although it is suspend, it only builds and returns the DAO's Flow of LocalNodeWithDownload
     * rows for the given ids. Rows are read only when the flow is collected.
     */
    override suspend fun getDownloadStateChangesAsFlow(ids: List<String>): Flow<List<LocalNodeWithDownload>> {
        return db.localNodeDao().getNodesByIdsAsFlow(ids)
    }

    /**
     * Looks up the share under "shared_with_me_root_id", the same parent id the listing methods
     * use for the SHARED_WITH_ME root. A share node stored under any other parent is not returned.
     */
    override suspend fun getRootNodeByShareId(shareId: String): LocalNodeEntity? {
        return db.localNodeDao().getNodeByShareId(
            shareId = shareId,
            parentId = "shared_with_me_root_id"
        )
    }

    /**
     * Uses System.currentTimeMillis(), the same clock resetOldOpenTimeNodes uses for its cutoff.
     * Changing the time source in only one of the two places would shift which nodes count as old.
     */
    override suspend fun updateNodeOpenTime(id: String) {
        db.localNodeDao().updateOpenTime(id, System.currentTimeMillis())
    }

    override suspend fun resetOldOpenTimeNodes() {
        // The cutoff is now minus 30 days, which is 2,592,000,000 ms. At now = 3,000,000,000 ms
        // the DAO receives 408,000,000.
        val timeThreshold =
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
        db.localNodeDao().resetOpenTimeNodes(timeThreshold)
    }

    /**
     * Passes the parent id straight to the DAO, which does the marking in its own query.
     */
    override suspend fun markNodesForDeletionByParentId(parentId: String) {
        db.localNodeDao().markNodesForDeletionByParentId(parentId)
    }

    override suspend fun deleteNodesWithActiveUpload() {
        // Passes the DONE upload status as the value to exclude. The DAO uses upload status to
        // decide which rows go.
        db.localNodeDao().deleteAllWithExclude(FileUploadEntity.UploadStatus.DONE)
    }

    /**
     * Takes no arguments. Which nodes count as not existing is decided entirely by the DAO query.
     */
    override suspend fun deleteNotExistingNodes() {
        db.localNodeDao().deleteNotExistingNodes()
    }
}
