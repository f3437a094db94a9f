/*
 * Room DAO over sharedLink that also deletes the localNode rows tied to links being removed.
 * Removal runs in two phases: mark methods set notExist = 1, then deleteSharedLinksAndLocalNodes
 * reads those ids, deletes localNode rows carrying them as shareId, and drops every link no node
 * still references. Marking must come first, or the purge finds no ids and returns early.
 */
package com.evsatro.sdk.files.internal.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SharedLinkDao {
    /**
     * Nodes are deleted first because that leaves the flagged links unreferenced. For example, a
     * flagged link L with node N (shareId L) loses N, and deleteNonExistingSharedLinks then
     * removes L along with any unflagged link no node references.
     */
    @Transaction
    suspend fun deleteSharedLinksAndLocalNodes() {
        val ids = selectIdsForDeletion()
        if (ids.isEmpty()) return
        deleteLocalNodesWithShareIds(ids)
        deleteNonExistingSharedLinks()
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSharedLinks(links: List<SharedLinkEntity>): List<Long?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSharedLinks(links: List<SharedLinkEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSharedLink(link: SharedLinkEntity)

    @Query("DELETE FROM sharedLink WHERE nodeId IN (:nodeIds)")
    suspend fun deleteSharedLinkForNodes(nodeIds: List<String>)

    @Query("DELETE FROM sharedLink WHERE nodeId NOT IN (SELECT id FROM localNode)")
    suspend fun deleteSharedLinksForNonExistedNodes()

    @Query("SELECT * FROM sharedLink WHERE entityType = 0 ")
    fun getSharedLinkEntityListFlow(): Flow<List<SharedLinkEntity>>

    @Query("SELECT * FROM sharedLink WHERE nodeId IN (:nodeIds)")
    suspend fun getLinksByNodeIds(nodeIds: List<String>): List<SharedLinkEntity?>?

    @Query("SELECT * FROM sharedLink WHERE id = :id")
    suspend fun getLinkById(id: String): SharedLinkEntity?

    @Query("SELECT * FROM sharedLink WHERE nodeId = :nodeId")
    suspend fun getLinkByNodeId(nodeId: String): SharedLinkEntity?

    @Query("DELETE FROM localNode WHERE shareId IN (:ids)")
    suspend fun deleteLocalNodesWithShareIds(ids: List<String>)

    @Query("DELETE FROM sharedLink")
    suspend fun deleteAllSharedLinks()

    /**
     * The shareId IS NOT NULL filter is needed: NOT IN over a set containing NULL is never true,
     * so a single node without a share id would block every deletion.
     */
    @Query(
        "DELETE FROM sharedLink WHERE id NOT IN ( SELECT shareId FROM localNode WHERE shareId IS NOT NULL)"
    )
    suspend fun deleteNonExistingSharedLinks()

    @Query(
        "UPDATE sharedLink SET notExist = 1 WHERE id NOT IN ( SELECT shareId FROM localNode WHERE shareId IS NOT NULL)"
    )
    suspend fun markSharedLinksNotExistForNotExistedNodes()

    @Query("UPDATE sharedLink SET notExist = 1 WHERE entityType = 1")
    suspend fun markSharedWithMeNotExist()

    @Query("SELECT id FROM sharedLink WHERE notExist = 1")
    suspend fun selectIdsForDeletion(): List<String>
}
