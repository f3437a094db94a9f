package com.evsatro.sdk.files.internal.data.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.data.entity.LocalNodeKit
import com.evsatro.sdk.files.internal.rest.dto.Links
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class LocalNodeDao {
    @Query("SELECT * FROM localNode WHERE id = :id LIMIT 1")
    abstract suspend fun getNodeById(id: String): LocalNodeEntity?

    @Query("SELECT * FROM localNode WHERE id IN (:ids)")
    abstract suspend fun getNodesByIds(ids: List<String>): List<LocalNodeEntity?>

    /**
     * Room binds each id as its own parameter, and SQLite caps parameters per statement, so very
     * long lists can fail.
     */
    @Query("SELECT * FROM localNode WHERE id in (:ids)")
    abstract fun getNodesByIdsAsFlow(ids: List<String>): Flow<List<LocalNodeEntity?>>

    @Query("SELECT * FROM localNode WHERE parentId = :parentId")
    abstract suspend fun getAllNodesOfParent(
        parentId: String,
    ): List<LocalNodeEntity?>

    @Query(
        "SELECT * FROM localNode WHERE shareId = :shareId AND parentId = :parentId LIMIT 1"
    )
    /**
     * A shareId lookup is scoped to one parent, and at most one row is returned.
     */
    abstract suspend fun getNodeByShareId(
        shareId: String,
        parentId: String,
    ): LocalNodeEntity?

    @Query(
        "SELECT *, createdDate IS NULL as createdNull FROM localNode " +
                "WHERE shareId IS NULL AND (:withTrashed OR trashed IS NULL) AND (NOT deleted) AND " +
                "(:parentId IS NULL OR parentId = :parentId) AND (:isFolder IS NULL OR isFolder = :isFolder) " +
                "ORDER BY isFolder DESC, createdNull DESC, createdDate DESC, fileId LIMIT :limit"
    )
    /**
     * createdNull DESC puts rows with no createdDate first within each folder/file group, since
     * SQLite would otherwise sort NULLs last under DESC. fileId breaks ties so the order is
     * stable. Rows with a shareId and soft-deleted rows are always hidden. A null parentId or
     * isFolder disables that filter.
     */
    abstract fun getNodesOfParentSortByCreatedDateAsFlow(
        parentId: String? = null,
        isFolder: Boolean? = null,
        withShared: Boolean,
        withTrashed: Boolean = false,
        withExcluded: Boolean,
        limit: Int = Int.MAX_VALUE,
    ): Flow<List<LocalNodeEntity>>

    @Query(
        "SELECT * FROM localNode " +
                "WHERE shareId IS NULL AND (:withTrashed OR trashed IS NULL) AND (NOT deleted) AND " +
                "(:parentId IS NULL OR parentId = :parentId) AND (:isFolder IS NULL OR isFolder = :isFolder) " +
                "ORDER BY isFolder DESC, name COLLATE NOCASE ASC LIMIT :limit"
    )
    abstract fun getNodesOfParentSortByNameAsFlow(
        parentId: String? = null,
        isFolder: Boolean? = null,
        withShared: Boolean,
        withTrashed: Boolean = false,
        withExcluded: Boolean,
        limit: Int = Int.MAX_VALUE,
    ): Flow<List<LocalNodeEntity>>

    @Query(
        "SELECT * FROM localNode " +
                "WHERE shareId IS NULL AND (:withTrashed OR trashed IS NULL) AND (NOT deleted) AND " +
                "(:parentId IS NULL OR parentId = :parentId) AND (:isFolder IS NULL OR isFolder = :isFolder) " +
                "ORDER BY isFolder DESC, modifiedDate DESC LIMIT :limit"
    )
    abstract fun getNodesOfParentSortByModifiedDateAsFlow(
        parentId: String? = null,
        isFolder: Boolean? = null,
        withShared: Boolean,
        withTrashed: Boolean = false,
        withExcluded: Boolean,
        limit: Int = Int.MAX_VALUE,
    ): Flow<List<LocalNodeEntity>>

    @Query(
        "SELECT * FROM localNode " +
                "WHERE shareId IS NULL AND (:withTrashed OR trashed IS NULL) AND (NOT deleted) AND " +
                "(:parentId IS NULL OR parentId = :parentId) AND (:isFolder IS NULL OR isFolder = :isFolder) " +
                "ORDER BY isFolder DESC, size DESC LIMIT :limit"
    )
    abstract fun getNodesOfParentSortBySizeAsFlow(
        parentId: String? = null,
        isFolder: Boolean? = null,
        withShared: Boolean,
        withTrashed: Boolean = false,
        withExcluded: Boolean,
        limit: Int = Int.MAX_VALUE,
    ): Flow<List<LocalNodeEntity>>

    @Query(
        "SELECT * FROM localNode " +
                "WHERE shareId IS NULL AND (:withTrashed OR trashed IS NULL) AND (NOT deleted) AND " +
                "(:parentId IS NULL OR parentId = :parentId) AND (:isFolder IS NULL OR isFolder = :isFolder) " +
                "ORDER BY isFolder DESC, type LIMIT :limit"
    )
    abstract fun getNodesOfParentSortByTypeAsFlow(
        parentId: String? = null,
        isFolder: Boolean? = null,
        withShared: Boolean,
        withTrashed: Boolean = false,
        withExcluded: Boolean,
        limit: Int = Int.MAX_VALUE,
    ): Flow<List<LocalNodeEntity>>

    @Query(
        """
            SELECT * FROM localNode 
            WHERE shareId IS NULL AND (CASE WHEN :withTrashed = 0 THEN trashed IS NULL ELSE 1 END) 
            AND (NOT deleted)
            AND (CASE WHEN :parentId IS NULL THEN 1 ELSE parentId = :parentId END)
            AND (CASE WHEN :isFolder IS NULL THEN 1 ELSE isFolder = :isFolder END)
            AND (CASE WHEN :withExcluded = 0 THEN excluded IS NULL ELSE 1 END)
            ORDER BY isFolder DESC, name COLLATE NOCASE ASC, createdDate DESC, fileId 
            LIMIT :limit
        """
    )
    /**
     * The CASE forms make a NULL or false argument disable the matching filter. withExcluded =
     * false hides rows with a non-null excluded. The trailing createdDate and fileId keys give
     * equal names a fixed order, so paged loads do not shift or repeat rows between pages.
     */
    abstract fun getNodesOfParentPagingSource(
        parentId: String? = null,
        isFolder: Boolean? = null,
        withExcluded: Boolean,
        withTrashed: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): PagingSource<Int, LocalNodeEntity>

    @Query(
        """
            SELECT * FROM localNode 
            WHERE shareId IS NULL AND (CASE WHEN :withTrashed = 0 THEN trashed IS NULL ELSE 1 END) 
                AND (NOT deleted)
                AND (CASE WHEN :parentId IS NULL THEN 1 ELSE parentId = :parentId END)
                AND (CASE WHEN :isFolder IS NULL THEN 1 ELSE isFolder = :isFolder END)
                AND (CASE WHEN :withExcluded = 0 THEN excluded IS NULL ELSE 1 END)
            ORDER BY isFolder DESC, createdDate DESC, fileId 
            LIMIT :limit
        """
    )
    abstract fun getNodesOfParentPagingSourceSortByCreatedDate(
        parentId: String? = null,
        isFolder: Boolean? = null,
        withExcluded: Boolean,
        withTrashed: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): PagingSource<Int, LocalNodeEntity>

    @Query(
        """
            SELECT * FROM localNode 
            WHERE shareId IS NULL AND (CASE WHEN :withTrashed = 0 THEN trashed IS NULL ELSE 1 END) 
                AND (NOT deleted)
                AND (CASE WHEN :parentId IS NULL THEN 1 ELSE parentId = :parentId END)
                AND (CASE WHEN :isFolder IS NULL THEN 1 ELSE isFolder = :isFolder END)
                AND (CASE WHEN :withExcluded = 0 THEN excluded IS NULL ELSE 1 END)
            ORDER BY isFolder DESC, modifiedDate DESC 
            LIMIT :limit
        """
    )
    /**
     * Only modifiedDate orders rows within a group, so rows with equal dates have no fixed
     * relative order across page loads.
     */
    abstract fun getNodesOfParentPagingSourceSortByModifiedDate(
        parentId: String? = null,
        isFolder: Boolean? = null,
        withExcluded: Boolean,
        withTrashed: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): PagingSource<Int, LocalNodeEntity>

    @Query(
        """
            SELECT * FROM localNode 
            WHERE shareId IS NULL AND (CASE WHEN :withTrashed = 0 THEN trashed IS NULL ELSE 1 END) 
                AND (NOT deleted)
                AND (CASE WHEN :parentId IS NULL THEN 1 ELSE parentId = :parentId END)
                AND (CASE WHEN :isFolder IS NULL THEN 1 ELSE isFolder = :isFolder END)
                AND (CASE WHEN :withExcluded = 0 THEN excluded IS NULL ELSE 1 END)    
            ORDER BY isFolder DESC, size DESC, name COLLATE NOCASE ASC, createdDate DESC, fileId
            LIMIT :limit
        """
    )
    /**
     * Rows of equal size fall back to name, then createdDate, then fileId, so page boundaries stay
     * deterministic.
     */
    abstract fun getNodesOfParentPagingSourceSortBySize(
        parentId: String? = null,
        isFolder: Boolean? = null,
        withExcluded: Boolean,
        withTrashed: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): PagingSource<Int, LocalNodeEntity>

    @Query(
        """
            SELECT * FROM localNode 
            WHERE shareId IS NULL AND (CASE WHEN :withTrashed = 0 THEN trashed IS NULL ELSE 1 END) 
                AND (NOT deleted)
                AND (CASE WHEN :parentId IS NULL THEN 1 ELSE parentId = :parentId END)
                AND (CASE WHEN :isFolder IS NULL THEN 1 ELSE isFolder = :isFolder END) 
                AND (CASE WHEN :withExcluded = 0 THEN excluded IS NULL ELSE 1 END)   
            ORDER BY isFolder DESC, type, name COLLATE NOCASE ASC, createdDate DESC, fileId 
            LIMIT :limit
        """
    )
    abstract fun getNodesOfParentPagingSourceSortByType(
        parentId: String? = null,
        isFolder: Boolean? = null,
        withExcluded: Boolean,
        withTrashed: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): PagingSource<Int, LocalNodeEntity>

    @Query(
        """
            SELECT * FROM localNode 
            WHERE shareId IS NULL AND (CASE WHEN :withTrashed = 0 THEN trashed IS NULL ELSE 1 END) 
                AND (NOT deleted)
                AND (CASE WHEN :parentId IS NULL THEN 1 ELSE parentId = :parentId END)
                AND (CASE WHEN :isFolder IS NULL THEN 1 ELSE isFolder = :isFolder END)
                AND (CASE WHEN :withExcluded = 0 THEN excluded IS NULL ELSE 1 END)
            ORDER BY isFolder DESC, name COLLATE NOCASE ASC, createdDate DESC, fileId
            LIMIT :limit
        """
    )
    abstract fun getNodesOfParentPagingSourceSortByName(
        parentId: String? = null,
        isFolder: Boolean? = null,
        withExcluded: Boolean,
        withTrashed: Boolean = false,
        limit: Int = Int.MAX_VALUE,
    ): PagingSource<Int, LocalNodeEntity>

    /**
     * max() over an empty table yields SQL NULL.
     */
    @Query("SELECT max(updateTime) FROM localNode")
    abstract suspend fun getMaxUpdateTime(): Long

    /**
     * Soft delete only: the row stays in the table, drops out of the listing queries and shows in
     * the trash query until deleteNotExistingNodes removes it.
     */
    @Query(
        """
                UPDATE localNode
                SET deleted = 1
                WHERE id = :id
            """
    )
    abstract suspend fun deleteNodeById(id: String)

    @Query(
        """
            UPDATE localNode
            SET deleted = 1
            WHERE id IN (:ids)
    """
    )
    abstract suspend fun deleteNodesByIds(ids: List<String>)

    /**
     * Soft-deletes children of parentId whose updateTime is older than the newest updateTime in
     * the whole table, not just under this parent. Rows with any uploadStatus are kept. For
     * example, if the newest stamp is 200, a child stamped 150 is marked and one stamped 200 is
     * not.
     */
    @Query(
        """
                UPDATE localNode
                SET deleted = 1
                WHERE parentId = :parentId AND updateTime < (SELECT max(updateTime) FROM localNode) AND uploadStatus IS NULL
            """
    )
    abstract suspend fun markNodesForDeletionByParentId(parentId: String)

    /**
     * Hard-removes every row previously flagged by the soft-delete queries.
     */
    @Query("DELETE FROM localNode WHERE deleted")
    abstract suspend fun deleteNotExistingNodes()

    @Upsert
    abstract suspend fun insertNode(entity: LocalNodeEntity): Long

    @Upsert
    abstract suspend fun updateNode(entity: LocalNodeEntity)

    @Upsert
    abstract suspend fun insertNodes(nodes: List<LocalNodeEntity>)

    @Upsert
    abstract suspend fun updateNodes(nodes: List<LocalNodeEntity>)

    suspend fun insertOrUpdateNode(entity: LocalNodeEntity) {
        val key = insertNode(entity)
        if (key == -1L) {
            updateNode(entity)
        }
    }

    @Query("DELETE FROM localNode")
    abstract suspend fun deleteAll()

    /**
     * Deletes every row except those whose uploadStatus is in except, and by default keeps only
     * DONE rows. The explicit IS NULL test is needed because NULL NOT IN (...) is NULL rather than
     * true, so rows with no upload status would otherwise survive.
     */
    @Query("DELETE FROM localNode WHERE uploadStatus IS NULL or uploadStatus NOT IN(:except)")
    abstract suspend fun deleteAllWithExclude(
        except: FileUploadEntity.UploadStatus = FileUploadEntity.UploadStatus.DONE
    )

    @Query("UPDATE localNode SET openTime = :openTime WHERE id = :id")
    abstract suspend fun updateOpenTime(id: String, openTime: Long)

    /**
     * Every node opened before the cutoff gets openTime 0, so only opens at or after time keep
     * their timestamp.
     */
    @Query("UPDATE localNode SET openTime = 0 WHERE openTime < :time")
    abstract suspend fun resetOpenTimeNodes(time: Long)

    @Query("SELECT * FROM localNode WHERE id = :id LIMIT 1")
    abstract suspend fun getNodeKitById(id: String): LocalNodeKit?

    @Query(
        "SELECT links FROM localNode WHERE id IN (:ids)"
    )
    abstract suspend fun getNodeLinksByIds(
        ids: List<String>
    ): List<Links>

    /**
     * Returns 1 when no sibling matches, so the result is usable as the next free suffix. For
     * example, siblings "a", "a (1)" and "ab" with name "a" give 4. GLOB is case-sensitive and
     * treats *, ? and [ in name as wildcards. Deleted and trashed rows are counted, and rows with
     * a NULL name are not.
     */
    @Query(
        "SELECT COUNT(localNode.name) + 1 FROM localNode WHERE name GLOB :name || '*' AND parentId = :uuid"
    )
    abstract suspend fun countByNameAndParentId(
        uuid: String,
        name: String,
    ): Int

    /*#########  TRASH  ###########*/

    @Query(
        """
            SELECT * FROM localNode WHERE deleted OR trashed IS NOT NULL 
            ORDER BY isFolder DESC, name COLLATE NOCASE ASC 
        """
    )
    /**
     * Unlike the listing queries, this includes soft-deleted rows as well as trashed ones, and
     * shared rows are not filtered out.
     */
    abstract fun getTrashedNodesPagingSource(): PagingSource<Int, LocalNodeEntity>

}
