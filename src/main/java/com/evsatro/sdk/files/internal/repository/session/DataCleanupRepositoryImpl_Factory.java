/*
 * Dagger factory that builds a DataCleanupRepositoryImpl from a FileDatabase provider: create
 * wraps the provider, newInstance builds the repository straight from a database, and get joins
 * the two.
 */
package com.evsatro.sdk.files.internal.repository.session;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;

import dagger.internal.Factory;

public final class DataCleanupRepositoryImpl_Factory implements Factory {
    private final javax.inject.Provider<FileDatabase> dbProvider;

    public DataCleanupRepositoryImpl_Factory(javax.inject.Provider<FileDatabase> provider) {
        this.dbProvider = provider;
    }

    public static DataCleanupRepositoryImpl_Factory create(javax.inject.Provider<FileDatabase> provider) {
        return new DataCleanupRepositoryImpl_Factory(provider);
    }

    public static DataCleanupRepositoryImpl newInstance(FileDatabase fileDatabase) {
        return new DataCleanupRepositoryImpl(fileDatabase);
    }

    @Override
    public DataCleanupRepositoryImpl get() {
        // The provider is asked for a database on every call, and every call returns a new
        // repository object.
        return newInstance(this.dbProvider.get());
    }
}
