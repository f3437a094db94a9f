/*
 * Room data access for the persons table. It upserts by id, clears stale rows in two steps through
 * the isForDeletion flag, reads and writes positions for ordering, and exposes a Flow that emits
 * the full row list again whenever the table changes.
 */
package com.evsatro.sdk.documentwallet.impl.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.evsatro.sdk.documentwallet.impl.database.entities.persons.EntityPerson
import kotlinx.coroutines.flow.Flow

@Dao
internal interface PersonsDao {

    /**
     * Runs the count check and the insert or update in one transaction, so no other write can add
     * the same id between the check and the write.
     */
    @Transaction
    suspend fun insertOrUpdatePerson(entity: EntityPerson) {
        if (getPersonCountById(entity.id) > 0) {
            updatePerson(entity)
        } else {
            insertPerson(entity)
        }
    }

    @Insert
    suspend fun insertPerson(entity: EntityPerson)

    @Update
    suspend fun updatePerson(entity: EntityPerson)

    @Query("DELETE FROM persons WHERE id = :id")
    suspend fun deletePerson(id: String)

    @Query("SELECT * FROM persons WHERE id = :id")
    suspend fun getPerson(id: String): EntityPerson?

    @Query("SELECT COUNT(*) FROM persons WHERE id = :id")
    suspend fun getPersonCountById(id: String): Int

    /**
     * Flags every row. deletePersonsForDeletion then removes the rows still flagged, so rows to
     * keep must be written back with the flag cleared between these two calls.
     */
    @Query("UPDATE persons SET isForDeletion = 1")
    suspend fun markAllPersonAsForDeletion()

    @Query("DELETE FROM persons WHERE isForDeletion = 1")
    suspend fun deletePersonsForDeletion()

    @Query("SELECT idTask FROM persons LEFT JOIN person_documents ON persons.id = person_documents.idPerson LEFT JOIN documents ON documents.id = person_documents.idDocument WHERE person_documents.idPerson = :id GROUP BY idTask")
    suspend fun getTaskIdsForPersonsDocuments(id: String): List<Long>

    @Query("SELECT position FROM persons WHERE id = :id")
    suspend fun getPersonPosition(id: String): Int?

    @Query("SELECT MAX(position)+1 FROM persons")
    suspend fun getMaxPersonPosition(): Int?

    @Query("UPDATE persons SET position = :position WHERE id = :id")
    suspend fun updatePersonOrder(id: String, position: Int)

    @Query("SELECT * from persons")
    fun createPersonsFlow(): Flow<List<EntityPerson>>

}
