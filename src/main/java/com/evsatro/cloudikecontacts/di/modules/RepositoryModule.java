/*
 * Maps the database and contact-account repository interfaces to their implementations. Both
 * bindings are ContactScope, so within one component each interface resolves to one shared
 * instance.
 */
package com.evsatro.cloudikecontacts.di.modules;

import com.evsatro.cloudikecontacts.core.repositories.ContactAccountRepository;
import com.evsatro.cloudikecontacts.core.repositories.ContactAccountRepositoryImpl;
import com.evsatro.cloudikecontacts.core.repositories.DataBaseRepository;
import com.evsatro.cloudikecontacts.core.repositories.DataBaseRepositoryImpl;
import com.evsatro.cloudikecontacts.di.ContactScope;

public interface RepositoryModule {
    @ContactScope
    DataBaseRepository bindDataBaseRepository(final DataBaseRepositoryImpl p0);

    @ContactScope
    ContactAccountRepository bindContactAccountRepository(final ContactAccountRepositoryImpl p0);
}
