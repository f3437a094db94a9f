/*
 * Declares operations to create, edit, delete, fetch and reorder person entries, plus
 * getPersonsFlow; every other method takes a trailing typed parameter and returns Object.
 */
package com.evsatro.sdk.documentwallet.persons;

import Pb.g_2;

import Sb.c_2;

import java.util.List;

import oc.f_2;

public interface PersonsManager {
    Object createPerson(String name, String description, c_2<? super Person> continuation);

    Object deletePerson(String personId, c_2<? super g_2> continuation);

    Object editPerson(String personId, String name, String description, c_2<? super Person> continuation);

    Object fetchPersons(c_2<? super g_2> continuation);

    f_2 getPersonsFlow();

    Object setPersonsOrder(List<String> personIds, c_2<? super g_2> continuation);
}
