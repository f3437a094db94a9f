/*
 * Maps persons between the domain Person model and Room EntityPerson rows, and keeps a position on
 * each row for ordering. Reads go through the DAO and are mapped back to Person. Writes that touch
 * positions run inside a Room transaction, so each lookup and the writes based on it commit
 * together. A single insert keeps an existing position or appends after the highest one. Batch
 * inserts and reordering assign consecutive positions from list indices.
 */
package com.evsatro.sdk.documentwallet.impl.persons.database

import androidx.room.withTransaction
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase
import com.evsatro.sdk.documentwallet.impl.database.entities.persons.EntityPerson
import com.evsatro.sdk.documentwallet.persons.Person
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

@DocumentWalletScope
internal class PersonsDatabaseRepositoryImpl @Inject constructor(
    private val database: DocumentWalletDatabase,
) : PersonsDatabaseRepository {

    internal val dao = database.personsDao()

    /**
     * Every write made through this mapper passes isForDeletion as false unless a caller sets it.
     */
    private fun Person.toEntity(orderValue: Int, forDeletion: Boolean = false) = EntityPerson(
        id = id,
        position = orderValue,
        isForDeletion = forDeletion,
        createdAt = createdAt,
        updatedAt = updatedAt,
        name = name,
        colorId = colorId,
        linkSelf = linkSelf,
    )

    /**
     * The position and deletion flag are dropped, so Person carries no ordering of its own.
     */
    internal fun EntityPerson.toPerson() = Person(
        id = id,
        createdAt = createdAt,
        updatedAt = updatedAt,
        name = name,
        colorId = colorId,
        linkSelf = linkSelf,
    )

    override fun createPersonsFlow(): Flow<List<Person>> {
        // distinctUntilChanged compares the entity lists before mapping, so a repeated identical
        // emission is not mapped or delivered again.
        return dao.createPersonsFlow().distinctUntilChanged().map { list -> list.map { it.toPerson() } }
    }

    override suspend fun getPerson(personId: String): Person? {
        return dao.getPerson(personId)?.toPerson()
    }

    override suspend fun getTaskIdsForPersonsDocuments(id: String): List<Long> {
        return dao.getTaskIdsForPersonsDocuments(id)
    }

    override suspend fun insertOrUpdatePerson(person: Person) {
        database.withTransaction {
            // An existing person keeps its current position, so editing a person does not move it
            // in the list.
            val currentPosition = dao.getPersonPosition(person.id)
            if (currentPosition != null) {
                dao.insertOrUpdatePerson(person.toEntity(orderValue = currentPosition))
            } else {
                // For example, a highest position of 4 gives 5, and an empty table (null) gives 0.
                val maxPosition = dao.getMaxPersonPosition()?.let { it + 1 } ?: 0
                dao.insertOrUpdatePerson(person.toEntity(orderValue = maxPosition))
            }
        }
    }

    override suspend fun insertOrUpdatePersons(
        persons: List<Person>,
        positionOffset: Int,
    ) {
        database.withTransaction {
            // Positions run from the offset upward. With offset 10 and three persons, they get
            // positions 10, 11 and 12.
            persons.forEachIndexed { index, person ->
                dao.insertOrUpdatePerson(
                    person.toEntity(
                        orderValue = positionOffset + index,
                    )
                )
            }
        }
    }

    override suspend fun markAllPersonsAsForDeletion() {
        dao.markAllPersonAsForDeletion()
    }

    override suspend fun deletePersonsForDeletion() {
        dao.deletePersonsForDeletion()
    }

    override suspend fun deletePerson(personId: String) {
        dao.deletePerson(personId)
    }

    override suspend fun updatePersonsOrder(personIds: List<String>) {
        database.withTransaction {
            // Each id's index in the list becomes its new position, starting at 0.
            personIds.forEachIndexed { index, personId ->
                dao.updatePersonOrder(personId, index)
            }
        }
    }
}
