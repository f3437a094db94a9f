/*
 * Dagger factory that builds PersonsDatabaseRepositoryImpl from a single DocumentWalletDatabase
 * provider. create stores the provider, newInstance calls the constructor, and get ties the two
 * together.
 */
package com.evsatro.sdk.documentwallet.impl.persons.database;

import com.evsatro.sdk.documentwallet.impl.database.DocumentWalletDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PersonsDatabaseRepositoryImpl_Factory implements Factory<PersonsDatabaseRepositoryImpl> {
    private final Provider<DocumentWalletDatabase> databaseProvider;

    public PersonsDatabaseRepositoryImpl_Factory(Provider<DocumentWalletDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static PersonsDatabaseRepositoryImpl_Factory create(Provider<DocumentWalletDatabase> databaseProvider) {
        return new PersonsDatabaseRepositoryImpl_Factory(databaseProvider);
    }

    public static PersonsDatabaseRepositoryImpl newInstance(DocumentWalletDatabase database) {
        return new PersonsDatabaseRepositoryImpl(database);
    }

    @Override
    public PersonsDatabaseRepositoryImpl get() {
        // Resolves the database provider again on every call, so each get yields a new repository
        // instance; whether they share one database depends on the provider's scope.
        return newInstance(databaseProvider.get());
    }
}
