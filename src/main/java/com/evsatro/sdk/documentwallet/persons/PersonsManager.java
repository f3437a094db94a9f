package com.evsatro.sdk.documentwallet.persons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * createPerson and editPerson complete with the resulting Person. Fetching, deleting and
 * reordering complete without one.
 */
public interface PersonsManager {
    Object createPerson(String name, String description, Continuation<? super Person> continuation);

    Object deletePerson(String personId, Continuation<? super Unit> continuation);

    Object editPerson(String personId, String name, String description, Continuation<? super Person> continuation);

    Object fetchPersons(Continuation<? super Unit> continuation);

    Flow getPersonsFlow();

    Object setPersonsOrder(List<String> personIds, Continuation<? super Unit> continuation);
}
