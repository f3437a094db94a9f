/*
 * Dagger factory for NodeSaverRepositoryImpl that turns a FileDatabase provider into repository
 * instances through create, get and newInstance.
 */
package com.evsatro.sdk.files.internal.repository.sync;

import com.evsatro.sdk.files.internal.data.db.FileDatabase;

import dagger.internal.Factory;

public final class NodeSaverRepositoryImpl_Factory implements Factory {
    private final javax.inject.Provider<FileDatabase> dbProvider;

    public NodeSaverRepositoryImpl_Factory(javax.inject.Provider<FileDatabase> provider) {
        this.dbProvider = provider;
    }

    public static NodeSaverRepositoryImpl_Factory create(javax.inject.Provider<FileDatabase> provider) {
        return new NodeSaverRepositoryImpl_Factory(provider);
    }

    public static NodeSaverRepositoryImpl newInstance(FileDatabase fileDatabase) {
        return new NodeSaverRepositoryImpl(fileDatabase);
    }

    @Override
    public NodeSaverRepositoryImpl get() {
        // Each get reads the database from the provider and calls newInstance, returning a new
        // repository every time.
        return newInstance(this.dbProvider.get());
    }
}
