/*
 * Room DAO over the local_node table, offering single-row lookups, bulk writes, trash and
 * open-time bookkeeping, and filtered child listings. The listings come as two parallel families,
 * Flows and PagingSources, that differ within each family only in ORDER BY; the PagingSource
 * family omits the isSearchResult filter. A folder refresh is a three-call sequence:
 * markNodesForDeletionByParentId first, then the node writes, then deleteNotExistingNodes. Rows
 * are written either by whole-row replacement (insertNodes) or by insert-then-update
 * (insertOrUpdateNode).
 */
package com.evsatro.sdk.files.internal.data.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.data.entity.LocalNodeKit
import com.evsatro.sdk.files.internal.data.entity.LocalNodeWithDownload
import com.evsatro.sdk.files.internal.rest.dto.Links
import kotlinx.coroutines.flow.Flow

/**
 * The list queries share one filter set: a null parentId or isShared disables that filter, isMyOwn
 * always applies, isOpened keeps only opened nodes and puts the latest opened first, and
 * isSearchResult keeps only nodes listed in file_search_result. Trashed nodes are always hidden.
 */
@Dao
abstract class LocalNodeDao {
    /**
     * Passing null matches no row, because id = NULL is never true in SQL, so the result is null.
     */
    @Query(
        """
        SELECT *
        FROM local_node
        WHERE id = :id
    """
    )
    abstract suspend fun getNodeById(id: String?): LocalNodeEntity?

    @Query(
        """
        SELECT *
        FROM local_node
        WHERE id IN (:ids)
    """
    )
    /**
     * An empty ids list returns an empty list. Ids without a row are skipped, and the result order
     * is SQLite's, not the order of ids.
     */
    abstract suspend fun getNodesByIds(ids: List<String>): List<LocalNodeEntity>

    @Transaction
    @Query("SELECT * FROM local_node WHERE id IN (:ids)")
    abstract fun getNodesByIdsAsFlow(ids: List<String>): Flow<List<LocalNodeWithDownload>>

    /**
     * Unlike the list queries, this includes trashed children and has no shared or opened filter;
     * only own nodes match.
     */
    @Query(
        """
        SELECT *
        FROM local_node
        WHERE
            parent_id = :parentId
            AND is_my_own = 1
    """
    )
    abstract suspend fun getAllNodesOfParent(
        parentId: String,
    ): List<LocalNodeEntity>

    /**
     * If several rows share this shareId and parentId pair, Room returns the first row SQLite
     * yields; if none match, it returns null.
     */
    @Query(
        """
        SELECT *
        FROM local_node
        WHERE share_id = :shareId
        AND parent_id = :parentId
    """
    )
    abstract suspend fun getNodeByShareId(
        shareId: String,
        parentId: String,
    ): LocalNodeEntity?

    @Transaction
    @Query(
        """
        SELECT *
        FROM local_node
        WHERE is_trashed = 0
        AND (:parentId IS NULL OR parent_id = :parentId)
        AND (:isShared IS NULL OR is_shared = :isShared)
        AND (:isOpened IS NULL OR :isOpened = 0 OR open_time > 0)
        AND (:isSearchResult = 0 OR id IN (SELECT node_id FROM file_search_result))
        AND is_my_own = :isMyOwn
        ORDER BY 
        CASE WHEN :isOpened THEN open_time END DESC
        LIMIT :limit
    """
    )
    /**
     * Ordering uses only the open_time CASE. With isOpened true and open times 9, 5 and 0, the 0
     * row is filtered out and 9 comes before 5. With isOpened false the CASE is NULL for every
     * row, so the rows have no defined order. isOpened is non-null here, so its IS NULL branch
     * never applies, and the Int.MAX_VALUE default for limit in effect removes the cap.
     */
    abstract fun getNodesOfParentAsFlow(
        parentId: String? = null,
        isShared: Boolean? = null,
        isMyOwn: Boolean,
        isOpened: Boolean = false,
        isSearchResult: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): Flow<List<LocalNodeKit>>

    /**
     * After the open_time key, rows group by ascending entry_type, then newest created_at first.
     * With isOpened false the first key ties for every row, so two nodes of one entry_type created
     * at 200 and 100 come out 200 then 100.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM local_node 
        WHERE is_trashed = 0 
        AND (:parentId IS NULL OR parent_id = :parentId)
        AND (:isShared IS NULL OR is_shared = :isShared)
        AND (:isOpened IS NULL OR :isOpened = 0 OR open_time > 0)
        AND (:isSearchResult = 0 OR id IN (SELECT node_id FROM file_search_result))
        AND is_my_own = :isMyOwn
        ORDER BY CASE WHEN :isOpened THEN open_time END DESC, 
        entry_type ASC, created_at DESC
        LIMIT :limit
    """
    )
    abstract fun getNodesOfParentSortByCreatedDateAsFlow(
        parentId: String? = null,
        isShared: Boolean? = null,
        isMyOwn: Boolean,
        isOpened: Boolean = false,
        isSearchResult: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): Flow<List<LocalNodeKit>>

    /**
     * Same filters as the other Flow queries. After the open_time key and entry_type, names ascend
     * under the column's collation.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM local_node 
        WHERE is_trashed = 0 
        AND (:parentId IS NULL OR parent_id = :parentId)
        AND (:isShared IS NULL OR is_shared = :isShared)
        AND (:isOpened IS NULL OR :isOpened = 0 OR open_time > 0)
        AND (:isSearchResult = 0 OR id IN (SELECT node_id FROM file_search_result))
        AND is_my_own = :isMyOwn
        ORDER BY 
        CASE WHEN :isOpened THEN open_time END DESC,
        entry_type ASC, name ASC
        LIMIT :limit
    """
    )
    abstract fun getNodesOfParentSortByNameAsFlow(
        parentId: String? = null,
        isShared: Boolean? = null,
        isMyOwn: Boolean,
        isOpened: Boolean = false,
        isSearchResult: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): Flow<List<LocalNodeKit>>

    /**
     * Within each entry_type, ties are broken by updated_at, latest first.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM local_node 
        WHERE is_trashed = 0 
        AND (:parentId IS NULL OR parent_id = :parentId)
        AND (:isShared IS NULL OR is_shared = :isShared)
        AND (:isOpened IS NULL OR :isOpened = 0 OR open_time > 0)
        AND (:isSearchResult = 0 OR id IN (SELECT node_id FROM file_search_result))
        AND is_my_own = :isMyOwn
        ORDER BY CASE WHEN :isOpened THEN open_time END DESC, 
        entry_type ASC, updated_at DESC
        LIMIT :limit
    """
    )
    abstract fun getNodesOfParentSortByModifiedDateAsFlow(
        parentId: String? = null,
        isShared: Boolean? = null,
        isMyOwn: Boolean,
        isOpened: Boolean = false,
        isSearchResult: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): Flow<List<LocalNodeKit>>

    /**
     * Sizes descend within each entry_type. SQLite sorts NULL last in a DESC order, so nodes
     * without a size end each group.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM local_node 
        WHERE is_trashed = 0 
        AND (:parentId IS NULL OR parent_id = :parentId)
        AND (:isShared IS NULL OR is_shared = :isShared)
        AND (:isOpened IS NULL OR :isOpened = 0 OR open_time > 0)
        AND (:isSearchResult = 0 OR id IN (SELECT node_id FROM file_search_result))
        AND is_my_own = :isMyOwn 
        ORDER BY CASE WHEN :isOpened THEN open_time END DESC, 
        entry_type ASC, file_info__size DESC  
        LIMIT :limit
    """
    )
    abstract fun getNodesOfParentSortBySizeAsFlow(
        parentId: String? = null,
        isShared: Boolean? = null,
        isMyOwn: Boolean,
        isOpened: Boolean = false,
        isSearchResult: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): Flow<List<LocalNodeKit>>

    /**
     * Within an entry_type, rows order by file_info__mime ascending, with NULL mime first in
     * SQLite. Name then breaks ties between nodes of the same mime.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM local_node 
        WHERE is_trashed = 0 
        AND (:parentId IS NULL OR parent_id = :parentId)
        AND (:isShared IS NULL OR is_shared = :isShared)
        AND (:isOpened IS NULL OR :isOpened = 0 OR open_time > 0)
        AND (:isSearchResult = 0 OR id IN (SELECT node_id FROM file_search_result))
        AND is_my_own = :isMyOwn 
        ORDER BY 
        CASE WHEN :isOpened THEN open_time END DESC, 
        entry_type ASC, file_info__mime ASC, name ASC
        LIMIT :limit
    """
    )
    abstract fun getNodesOfParentSortByTypeAsFlow(
        parentId: String? = null,
        isShared: Boolean? = null,
        isMyOwn: Boolean,
        isOpened: Boolean = false,
        isSearchResult: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): Flow<List<LocalNodeKit>>

    /**
     * PagingSource counterpart of getNodesOfParentAsFlow, with the same open_time-only ordering.
     * Room pages over this query, so limit caps the total rows that can be loaded across all
     * pages.
     */
    @Transaction
    @Query(
        """
        SELECT * 
        FROM local_node 
        WHERE is_trashed = 0
        AND (:parentId IS NULL OR parent_id = :parentId)
        AND (:isShared IS NULL OR is_shared = :isShared)
        AND (:isOpened IS NULL OR :isOpened = 0 OR open_time > 0)
        AND is_my_own = :isMyOwn
        ORDER BY CASE WHEN :isOpened THEN open_time END DESC
        LIMIT :limit
    """
    )
    abstract fun getNodesOfParentPagingSource(
        parentId: String? = null,
        isShared: Boolean? = null,
        isMyOwn: Boolean,
        isOpened: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): PagingSource<Int, LocalNodeKit>

    /**
     * Same order as getNodesOfParentSortByCreatedDateAsFlow and the same filters, minus
     * isSearchResult.
     */
    @Transaction
    @Query(
        """
        SELECT * 
        FROM local_node 
        WHERE is_trashed = 0
        AND (:parentId IS NULL OR parent_id = :parentId)
        AND (:isShared IS NULL OR is_shared = :isShared)
        AND (:isOpened IS NULL OR :isOpened = 0 OR open_time > 0)
        AND is_my_own = :isMyOwn
        ORDER BY CASE WHEN :isOpened THEN open_time END DESC, 
        entry_type ASC, created_at DESC
        LIMIT :limit
    """
    )
    abstract fun getNodesOfParentPagingSourceSortByCreatedDate(
        parentId: String? = null,
        isShared: Boolean? = null,
        isMyOwn: Boolean,
        isOpened: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): PagingSource<Int, LocalNodeKit>

    /**
     * Same order as getNodesOfParentSortByModifiedDateAsFlow, without the isSearchResult filter.
     */
    @Transaction
    @Query(
        """
        SELECT * 
        FROM local_node 
        WHERE is_trashed = 0
        AND (:parentId IS NULL OR parent_id = :parentId)
        AND (:isShared IS NULL OR is_shared = :isShared)
        AND (:isOpened IS NULL OR :isOpened = 0 OR open_time > 0)
        AND is_my_own = :isMyOwn
        ORDER BY CASE WHEN :isOpened THEN open_time END DESC, 
        entry_type ASC, updated_at DESC
        LIMIT :limit
    """
    )
    abstract fun getNodesOfParentPagingSourceSortByModifiedDate(
        parentId: String? = null,
        isShared: Boolean? = null,
        isMyOwn: Boolean,
        isOpened: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): PagingSource<Int, LocalNodeKit>

    /**
     * Same order as getNodesOfParentSortByNameAsFlow, without the isSearchResult filter.
     */
    @Transaction
    @Query(
        """
        SELECT * 
        FROM local_node 
        WHERE is_trashed = 0
        AND (:parentId IS NULL OR parent_id = :parentId)
        AND (:isShared IS NULL OR is_shared = :isShared)
        AND (:isOpened IS NULL OR :isOpened = 0 OR open_time > 0)
        AND is_my_own = :isMyOwn
        ORDER BY 
        CASE WHEN :isOpened THEN open_time END DESC,
        entry_type ASC, name ASC
        LIMIT :limit
    """
    )
    abstract fun getNodesOfParentPagingSourceSortByName(
        parentId: String? = null,
        isShared: Boolean? = null,
        isMyOwn: Boolean,
        isOpened: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): PagingSource<Int, LocalNodeKit>

    /**
     * Same order as getNodesOfParentSortBySizeAsFlow, so NULL sizes still end each entry_type
     * group.
     */
    @Transaction
    @Query(
        """
        SELECT * 
        FROM local_node 
        WHERE is_trashed = 0
        AND (:parentId IS NULL OR parent_id = :parentId)
        AND (:isShared IS NULL OR is_shared = :isShared)
        AND (:isOpened IS NULL OR :isOpened = 0 OR open_time > 0)
        AND is_my_own = :isMyOwn
        ORDER BY CASE WHEN :isOpened THEN open_time END DESC, 
        entry_type ASC, file_info__size DESC
        LIMIT :limit
    """
    )
    abstract fun getNodesOfParentPagingSourceSortBySize(
        parentId: String? = null,
        isShared: Boolean? = null,
        isMyOwn: Boolean,
        isOpened: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): PagingSource<Int, LocalNodeKit>

    /**
     * Same order as getNodesOfParentSortByTypeAsFlow, without the isSearchResult filter.
     */
    @Transaction
    @Query(
        """
        SELECT * 
        FROM local_node 
        WHERE is_trashed = 0
        AND (:parentId IS NULL OR parent_id = :parentId)
        AND (:isShared IS NULL OR is_shared = :isShared)
        AND (:isOpened IS NULL OR :isOpened = 0 OR open_time > 0)
        AND is_my_own = :isMyOwn
        ORDER BY 
        CASE WHEN :isOpened THEN open_time END DESC,
        entry_type ASC, file_info__mime ASC, name ASC
        LIMIT :limit
    """
    )
    abstract fun getNodesOfParentPagingSourceSortByType(
        parentId: String? = null,
        isShared: Boolean? = null,
        isMyOwn: Boolean,
        isOpened: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): PagingSource<Int, LocalNodeKit>

    /**
     * Reads interim_node; max() over an empty table yields SQL NULL.
     */
    @Query(
        """
        SELECT MAX(updated_at) FROM interim_node
    """
    )
    abstract suspend fun getMaxUpdateTime(): Long?

    @Query("DELETE FROM local_node WHERE id = :id")
    abstract suspend fun deleteNodeById(id: String)

    /**
     * An empty list deletes nothing.
     */
    @Query("DELETE FROM local_node WHERE id IN (:ids)")
    abstract suspend fun deleteNodesByIds(ids: List<String>)

    /**
     * Flags the direct children of parentId that have no file_upload row; a refresh saves the
     * nodes it still finds with isForDeletion false, and deleteNotExistingNodes removes the rest.
     */
    @Query(
        """
        UPDATE local_node SET is_for_deletion = 1 
        WHERE parent_id = :parentId
        AND id NOT IN (SELECT node_id FROM file_upload)
    """
    )
    abstract suspend fun markNodesForDeletionByParentId(parentId: String)

    /**
     * Hard-removes every row previously flagged by markNodesForDeletionByParentId.
     */
    @Query("DELETE FROM local_node WHERE is_for_deletion = 1")
    abstract suspend fun deleteNotExistingNodes()

    /**
     * Returns -1 when a row with the same id already exists; the stored row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertNode(entity: LocalNodeEntity): Long

    @Update
    abstract suspend fun updateNode(entity: LocalNodeEntity)

    /**
     * REPLACE deletes any row with a conflicting key and inserts the new one. Every column,
     * including open_time and is_for_deletion, therefore takes the value from the given entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertNodes(nodes: List<LocalNodeEntity>)

    /**
     * Entities with no matching primary key are skipped.
     */
    @Update
    abstract suspend fun updateNodes(nodes: List<LocalNodeEntity>)

    /**
     * IGNORE makes insertNode return -1 instead of failing on a duplicate key, and only then is
     * the row rewritten by primary key. For an id already stored, insertNode gives -1 and
     * updateNode writes the entity over that row; for a new id, the insert succeeds and no update
     * runs. Unlike insertNodes, an existing row is updated in place rather than deleted and
     * re-inserted.
     */
    suspend fun insertOrUpdateNode(entity: LocalNodeEntity) {
        val key = insertNode(entity)
        if (key == -1L) {
            updateNode(entity)
        }
    }

    @Query(
        """
        DELETE FROM local_node
    """
    )
    /**
     * Removes every row, including nodes that still have file_upload rows; deleteAllWithExclude
     * keeps those.
     */
    abstract suspend fun deleteAll()

    /**
     * Keeps only nodes that have a file_upload row whose status differs from except; every other
     * node is deleted.
     */
    @Query(
        """
        DELETE FROM local_node 
        WHERE id NOT IN (
        SELECT id FROM local_node 
        INNER JOIN file_upload 
        WHERE node_id = id 
        AND upload_status != :except)
    """
    )
    /**
     * With the default DONE, a node with any upload row in another status survives, even if it
     * also has a DONE row. A node whose only upload rows are DONE is deleted, and so is a node
     * with no file_upload row at all.
     */
    abstract suspend fun deleteAllWithExclude(
        except: FileUploadEntity.UploadStatus = FileUploadEntity.UploadStatus.DONE
    )

    /**
     * The isOpened filter treats open_time > 0 as opened, so writing 0 here drops the node from
     * opened listings.
     */
    @Query("UPDATE local_node SET open_time = :openTime WHERE id = :id")
    abstract suspend fun updateOpenTime(id: String, openTime: Long)

    /**
     * With time 1000, an open_time of 500 becomes 0 and 1500 is left alone; rows already at 0 stay
     * 0. Each reset row then drops out of every isOpened result.
     */
    @Query("UPDATE local_node SET open_time = 0 WHERE open_time < :time")
    abstract suspend fun resetOpenTimeNodes(time: Long)

    @Transaction
    @Query(
        """
        SELECT *
        FROM local_node
        WHERE id = :id
    """
    )
    /**
     * Unlike the list queries, this still returns a trashed node; it returns null when the id is
     * absent.
     */
    abstract suspend fun getNodeKitById(id: String): LocalNodeKit?

    @Query(
        "SELECT _links FROM local_node WHERE id IN (:ids)"
    )
    /**
     * Returns one Links per matching row. Ids without a row add nothing, so the list can be
     * shorter than ids and is not aligned with their order.
     */
    abstract suspend fun getNodeLinksByIds(
        ids: List<String>
    ): List<Links>

    /**
     * LIKE compares ASCII letters without regard to case; %, _ and \ in name are escaped (in
     * LocalNodeDao_Impl) so they match only themselves. Trashed rows are not counted.
     */
    @Query(
        "SELECT COUNT(*) FROM local_node WHERE name LIKE :name ESCAPE '\\' AND parent_id = :parentId AND is_trashed = 0"
    )
    /**
     * When name contains no wildcards, this counts non-trashed siblings whose name equals it
     * ignoring ASCII case. For example, 'a.txt' also counts 'A.TXT', while letters outside ASCII
     * must match case exactly.
     */
    abstract suspend fun countByNameAndParentId(
        name: String,
        parentId: String,
    ): Int

    /*#########  TRASH  ###########*/

    /**
     * Trashed nodes owned by the user.
     */
    @Query(
        """
        SELECT *
        FROM local_node
        WHERE
            is_trashed != 0
            AND is_my_own = 1
    """
    )
    /**
     * There is no ORDER BY, so rows come in SQLite's order as plain entities. With no parent
     * filter, trashed nodes from every folder appear.
     */
    abstract fun getTrashedNodesPagingSource(): PagingSource<Int, LocalNodeEntity>

}
