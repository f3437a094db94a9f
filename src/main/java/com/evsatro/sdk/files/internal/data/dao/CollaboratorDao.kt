/*
 * Maps the collaborators table through Room: reads by shared node or id, a Flow that re-emits on
 * table changes, and several delete paths. Stale rows are swept in two steps:
 * markCollaboratorsNonExistByNodeIds sets exist to null, and deleteNonExistingCollaborators later
 * removes the rows that are still null.
 */
package com.evsatro.sdk.files.internal.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.evsatro.sdk.files.internal.data.entity.share.CollaboratorEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CollaboratorDao {
    /**
     * With IGNORE, rows whose key already exists are left untouched and their slot in the result
     * is -1, so those entities need updateCollaborators.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCollaborators(collaborators: List<CollaboratorEntity>): List<Long>

    @Update
    suspend fun updateCollaborators(collaborators: List<CollaboratorEntity>)

    @Query("SELECT * FROM collaborators WHERE shared_node_id = :nodeId")
    suspend fun getCollaboratorEntityList(nodeId: String): List<CollaboratorEntity>

    @Query("SELECT * FROM collaborators WHERE shared_node_id = :nodeId")
    fun getCollaboratorEntityListFlow(nodeId: String): Flow<List<CollaboratorEntity>>

    /**
     * A null id matches no row, since = never equals NULL in SQL.
     */
    @Query("SELECT * FROM collaborators WHERE id = :id")
    suspend fun getCollaboratorById(id: String?): CollaboratorEntity

    @Query("SELECT * FROM collaborators WHERE id in (:ids)")
    suspend fun getCollaboratorsByIds(ids: List<String>): List<CollaboratorEntity>

    @Query("DELETE FROM collaborators WHERE shared_node_id in (:nodeId)")
    suspend fun deleteCollaboratorsForNodes(nodeId: List<String?>)

    /**
     * Sweeps by the parent's flag: drops collaborators whose shared_node row has exist null,
     * whatever their own exist value is.
     */
    @Query("DELETE FROM collaborators WHERE shared_node_id in (SELECT shared_node_id FROM shared_node WHERE exist is null)")
    suspend fun deleteCollaboratorsForNotExistedNodes()

    // Deletes in chunks and returns the total number of removed rows
    suspend fun deleteCollaboratorsByIdList(idList: List<String?>) =
        idList.chunked(999).sumOf { _deleteCollaboratorsByIdList(it) }

    /**
     * Returns one DELETE's affected-row count. The wrapper above slices ids into groups of 999, so
     * 2500 ids run as 999, 999 and 502, and the three counts are summed.
     */
    @Query("DELETE FROM collaborators WHERE id in (:idList)")
    fun _deleteCollaboratorsByIdList(idList: List<String?>): Int

    @Query("UPDATE collaborators SET exist = null WHERE shared_node_id in (:nodeIds)")
    suspend fun markCollaboratorsNonExistByNodeIds(nodeIds: List<String?>)

    @Query("DELETE FROM collaborators where exist is null")
    suspend fun deleteNonExistingCollaborators()

    @Query("DELETE FROM collaborators")
    suspend fun deleteAllCollaborators()
}
