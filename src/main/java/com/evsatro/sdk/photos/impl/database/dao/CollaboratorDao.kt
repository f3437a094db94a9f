/*
 * Room access to CollaboratorEntity rows, which are tied to an album through the albumPath column.
 * Sync follows a mark-and-sweep pattern: markCollaboratorsAsNonExistByAlbumIds sets exist to 0 for
 * the given albums, and deleteNonExistingCollaborators removes every row still at 0 in any album.
 * Rows meant to survive must get exist back to 1 between those two calls. Per-album lists come as
 * an RxJava Observable, a coroutine Flow or a plain list, all sorted by email.
 */
package com.evsatro.sdk.photos.impl.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.evsatro.sdk.photos.impl.database.entities.share.EntityCollaborator
import kotlinx.coroutines.flow.Flow
import io.reactivex.Observable

@Dao
internal abstract class CollaboratorDao {

    @Query("SELECT * FROM CollaboratorEntity WHERE collaboratorId = :collaboratorId")
    abstract fun getCollaboratorById(collaboratorId: String): EntityCollaborator?

    @Query("SELECT * FROM CollaboratorEntity WHERE collaboratorId IN (:idList)")
    abstract fun getCollaboratorsByIds(idList: List<String>): List<EntityCollaborator>

    /**
     * ABORT makes the insert fail if any collaborator key is already stored, so rows that already
     * exist go through updateCollaborators instead.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertCollaborators(collaborators: List<EntityCollaborator>): List<Long>

    @Update
    abstract fun updateCollaborators(collaborators: List<EntityCollaborator>)

    @Query("UPDATE CollaboratorEntity SET exist = 0 WHERE albumPath IN (:albumIds)")
    abstract fun markCollaboratorsAsNonExistByAlbumIds(albumIds: List<String>)

    @Query("DELETE FROM CollaboratorEntity WHERE exist = 0")
    abstract fun deleteNonExistingCollaborators()

    /**
     * Reached through deleteCollaboratorsByIdList, which hands it one chunk of ids per call and
     * adds up the row counts it returns.
     */
    @Query("DELETE FROM CollaboratorEntity WHERE collaboratorId IN (:collaboratorIdList)")
    abstract fun _deleteCollaboratorsByIdList(collaboratorIdList: List<String>): Int

    // Deletes chunk by chunk and sums the deleted row counts
    open fun deleteCollaboratorsByIdList(collaboratorIdList: List<String>): Int {
        return collaboratorIdList.split { chunk -> _deleteCollaboratorsByIdList(chunk) }.sum()
    }

    /**
     * The Observable and Flow variants re-run this query and emit a fresh sorted list each time
     * CollaboratorEntity changes; the plain-list variant reads once.
     */
    @Query("SELECT * FROM CollaboratorEntity WHERE albumPath = :albumId ORDER BY email;")
    abstract fun getCollaboratorEntityListObservable(albumId: String): Observable<List<EntityCollaborator>>

    @Query("SELECT * FROM CollaboratorEntity WHERE albumPath = :albumId ORDER BY email;")
    abstract fun getCollaboratorEntityListFlow(albumId: String): Flow<List<EntityCollaborator>>

    @Query("SELECT * FROM CollaboratorEntity WHERE albumPath = :albumId ORDER BY email;")
    abstract fun getCollaboratorEntityList(albumId: String): List<EntityCollaborator>
}
