/*
 * Suspend calls that create, edit, delete, fetch and reorder persons by id; create and edit return
 * a Person, and personsFlow emits lists of persons.
 */
package com.evsatro.sdk.documentwallet.persons

import kotlinx.coroutines.flow.Flow

interface PersonsManager {
    suspend fun createPerson(name: String, description: String): Person

    suspend fun deletePerson(personId: String)

    suspend fun editPerson(personId: String, name: String, description: String): Person

    suspend fun fetchPersons()

    val personsFlow: Flow<List<Person>>

    suspend fun setPersonsOrder(personIds: List<String>)
}
