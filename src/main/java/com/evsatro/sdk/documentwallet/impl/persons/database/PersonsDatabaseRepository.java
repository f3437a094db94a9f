/*
 * Declares the storage contract for persons: one observable stream of the person list, plus
 * suspending reads, writes, deletions and reordering. Each suspending method takes a Continuation
 * and returns Object, which is either the result or a suspension marker.
 */
package com.evsatro.sdk.documentwallet.impl.persons.database;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.documentwallet.persons.Person;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface PersonsDatabaseRepository {
    /**
     * Not suspending: it returns a Flow that emits a new list whenever it is collected.
     */
    Flow<List<Person>> createPersonsFlow();

    Object deletePerson(String personId, Continuation<? super Unit> continuation);

    Object deletePersonsForDeletion(Continuation<? super Unit> continuation);

    Object getPerson(String personId, Continuation<? super Person> continuation);

    Object getTaskIdsForPersonsDocuments(String personId, Continuation<? super List<Long>> continuation);

    Object insertOrUpdatePerson(Person person, Continuation<? super Unit> continuation);

    /**
     * Writes a batch of persons together with an integer offset; how the offset is applied depends
     * on the implementation.
     */
    Object insertOrUpdatePersons(List<Person> persons, int offset, Continuation<? super Unit> continuation);

    Object markAllPersonsAsForDeletion(Continuation<? super Unit> continuation);

    Object updatePersonsOrder(List<String> personIds, Continuation<? super Unit> continuation);
}
