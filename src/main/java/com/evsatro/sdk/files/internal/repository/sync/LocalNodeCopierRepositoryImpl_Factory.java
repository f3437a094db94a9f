/*
 * Dagger factory for LocalNodeCopierRepositoryImpl with one FileDatabase provider: create wraps
 * the provider and newInstance takes a ready database.
 */
package com.evsatro.sdk.files.internal.repository.sync;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;

import dagger.internal.Factory;

public final class LocalNodeCopierRepositoryImpl_Factory implements Factory {
    private final javax.inject.Provider<FileDatabase> dbProvider;

    public LocalNodeCopierRepositoryImpl_Factory(javax.inject.Provider<FileDatabase> provider) {
        this.dbProvider = provider;
    }

    public static LocalNodeCopierRepositoryImpl_Factory create(javax.inject.Provider<FileDatabase> provider) {
        return new LocalNodeCopierRepositoryImpl_Factory(provider);
    }

    public static LocalNodeCopierRepositoryImpl newInstance(FileDatabase fileDatabase) {
        return new LocalNodeCopierRepositoryImpl(fileDatabase);
    }

    @Override
    public LocalNodeCopierRepositoryImpl get() {
        // Every call resolves the provider again and builds a fresh LocalNodeCopierRepositoryImpl;
        // this factory holds no instance between calls.
        return newInstance(this.dbProvider.get());
    }
}
