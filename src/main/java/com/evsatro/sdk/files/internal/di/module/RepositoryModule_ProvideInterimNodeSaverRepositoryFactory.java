/*
 * Provides a NodeSaverRepository: get() takes a FileDatabase from dbProvider and passes it, with
 * the stored RepositoryModule, to the static provideInterimNodeSaverRepository. That method asks
 * the module for the repository and throws NullPointerException if it gets null.
 */
package com.evsatro.sdk.files.internal.di.module;

import com.evsatro.sdk.files.internal.core.sync.repo.NodeSaverRepository;
import com.evsatro.sdk.files.internal.data.db.FileDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideInterimNodeSaverRepositoryFactory implements Factory {
    private final Provider<FileDatabase> dbProvider;
    private final RepositoryModule module;

    public RepositoryModule_ProvideInterimNodeSaverRepositoryFactory(RepositoryModule repositoryModule, Provider<FileDatabase> dbProvider) {
        this.module = repositoryModule;
        this.dbProvider = dbProvider;
    }

    public static RepositoryModule_ProvideInterimNodeSaverRepositoryFactory create(RepositoryModule repositoryModule, Provider<FileDatabase> dbProvider) {
        return new RepositoryModule_ProvideInterimNodeSaverRepositoryFactory(repositoryModule, dbProvider);
    }

    /**
     * Static entry point for callers that already hold a database, which is the module's only
     * input for this repository.
     */
    public static NodeSaverRepository provideInterimNodeSaverRepository(RepositoryModule repositoryModule, FileDatabase fileDatabase) {
        NodeSaverRepository provideInterimNodeSaverRepository = repositoryModule.provideInterimNodeSaverRepository(fileDatabase);
        Preconditions.checkNotNull(provideInterimNodeSaverRepository);
        return provideInterimNodeSaverRepository;
    }

    @Override
    public NodeSaverRepository get() {
        // dbProvider is read on every call, so each returned repository gets whatever database the
        // provider yields at that moment.
        return provideInterimNodeSaverRepository(this.module, this.dbProvider.get());
    }
}
