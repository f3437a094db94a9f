/*
 * Dagger factory for LocalHistoryFetchRepositoryImpl: create stores a FileDatabase provider,
 * newInstance builds the repository straight from a database, and get joins them.
 */
package com.evsatro.sdk.files.internal.repository.sync;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;

import dagger.internal.Factory;

public final class LocalHistoryFetchRepositoryImpl_Factory implements Factory {
    private final javax.inject.Provider<FileDatabase> dbProvider;

    public LocalHistoryFetchRepositoryImpl_Factory(javax.inject.Provider<FileDatabase> provider) {
        this.dbProvider = provider;
    }

    public static LocalHistoryFetchRepositoryImpl_Factory create(javax.inject.Provider<FileDatabase> provider) {
        return new LocalHistoryFetchRepositoryImpl_Factory(provider);
    }

    public static LocalHistoryFetchRepositoryImpl newInstance(FileDatabase fileDatabase) {
        return new LocalHistoryFetchRepositoryImpl(fileDatabase);
    }

    @Override
    public LocalHistoryFetchRepositoryImpl get() {
        // The database is read from the provider on each call and wrapped in a new repository, so
        // no instance is kept here.
        return newInstance(this.dbProvider.get());
    }
}
